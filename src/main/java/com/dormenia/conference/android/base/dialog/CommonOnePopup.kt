/*
 * A centered confirm dialog with a title and two buttons. The constructor texts replace the
 * layout's texts only when they are non-empty. Either button dismisses the popup and then calls
 * the single shared listener with the tapped TextView. The listener tells the two buttons apart by
 * that view.
 */
package com.dormenia.conference.android.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.base.R
import com.dormenia.conference.android.base.manager.LanguageManager
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class CommonOnePopup(
    context: Context, private val mTitle: String?,
    private val mRightBtn: String?, private val mLeftBtn: String? =  "取消",
    private val mOnClickListener: View.OnClickListener
) :
        CenterPopupView(context) {
        override fun getImplLayoutId(): Int = R.layout.common_one_dialog

    override fun onCreate() {
        super.onCreate()
        val tvLeftButton = findViewById<TextView>(R.id.tv_left_button)
        val tvRightButton = findViewById<TextView>(R.id.tv_right_button)
        val tvMsg = findViewById<TextView>(R.id.tv_common_title)
        if (!mTitle.isNullOrEmpty()) {
            tvMsg.text = mTitle
        }

        if (!mRightBtn.isNullOrEmpty()) {
            tvRightButton.text = mRightBtn
        }
        // Comparing against the default text means the default label, or any caller passing that
        // exact text, shows the localized "key_cancel" value. A null or empty value keeps the
        // layout's own text.
        if(mLeftBtn == "取消"){
            tvLeftButton.text= LanguageManager.getInstance().getValueByKey("key_cancel")
        }else{
            if (!mLeftBtn.isNullOrEmpty()) {
                tvLeftButton.text = mLeftBtn
            }
        }

        tvLeftButton.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(tvLeftButton)
        }
        tvRightButton.setOnClickListener {
            dismiss()
            mOnClickListener.onClick(tvRightButton)
        }
    }

}
