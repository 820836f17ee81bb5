/*
 * Shows a centered dialog with a left and a right button. Both buttons first close the dialog and
 * then pass the tapped view to the one listener given at construction. The caller tells the two
 * buttons apart by the view it receives.
 */
package com.dormenia.conference.android.user.dialog

import android.content.Context
import android.view.View

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.widget.CustomText
import com.dormenia.conference.android.user.R
import com.lxj.xpopup.core.CenterPopupView

class UnRegisterUserPopup(
    context: Context,
    onClickListener: View.OnClickListener,
) : CenterPopupView(context) {

    private var mOnClickListener: View.OnClickListener = onClickListener

    /**
     * 最外层的view
     */
    override fun getImplLayoutId(): Int {
        return R.layout.un_register_dialog
    }

    /**
     * 控件初始化
     */
    override fun onCreate() {
        super.onCreate()
        val tvCanCel: CustomText = findViewById(R.id.tv_left_button)
        val tvConfirm: CustomText = findViewById(R.id.tv_right_button)
        val tvTips: CustomText = findViewById(R.id.tv_common_title)
        // When cEnd holds any text, the title becomes the localized value for key_home_website.
        // Otherwise the layout's own title stays.
        if (AppLocalData.instance.cEnd.isNotEmpty()) {
            tvTips.text = LanguageManager.instance.getValueByKey("key_home_website")
        }
        tvCanCel.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(tvCanCel)
        }
        tvConfirm.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(tvConfirm)
        }
    }

}
