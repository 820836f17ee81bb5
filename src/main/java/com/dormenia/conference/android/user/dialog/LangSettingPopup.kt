/*
 * Shows a bottom sheet that lists languages for the user to pick from. The list and the caller's
 * listener come in through the constructor and are kept in fields. onCreate sets up a vertical
 * list whose adapter sends each selection straight on to that listener. Tapping the cancel row or
 * the outer root view only closes the sheet. The sheet's height is capped at 85% of the app
 * height.
 */
package com.dormenia.conference.android.user.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dormenia.conference.android.base.adpater.LanguageAdapter
import com.dormenia.conference.android.base.filepicker.adapter.OnSelectStateListener
import com.dormenia.conference.android.base.http.LanguageMessage
import com.dormenia.conference.android.user.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class LangSettingPopup(
    context: Context,
    languageList: ArrayList<LanguageMessage>,
    //语言选择 点击事件
    onClickListener: OnSelectStateListener<LanguageMessage>,
) : BottomPopupView(context) {

    private var mOnClickListener: OnSelectStateListener<LanguageMessage> = onClickListener
    private var mLanguageList: ArrayList<LanguageMessage> = languageList

    /**
     * 语言设置弹窗布局
     */
    override fun getImplLayoutId(): Int {
        return R.layout.lang_setting_dialog
    }


    /**
     * 创建适配器
     */
    private fun createAdapter(): LanguageAdapter {
        // Wraps the caller's listener so that each state and item the adapter reports reach it
        // unchanged. The popup itself keeps no selection.
        return LanguageAdapter(context, mLanguageList, object : OnSelectStateListener<LanguageMessage> {
            override fun OnSelectStateChanged(state: Boolean, file: LanguageMessage) {
                mOnClickListener.OnSelectStateChanged(state, file)
            }
        })
    }

    /**
     * 创建布局
     */
    private fun buildLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        return layoutManager
    }

    /**
     * 控件初始化
     */
    override fun onCreate() {
        super.onCreate()
        val tvCancel: LinearLayout = findViewById(R.id.ll_edit_cancel)
        val rvLanguageList: RecyclerView = findViewById(R.id.rv_language_list)
        val rlView: RelativeLayout = findViewById(R.id.root_language)

        tvCancel.setOnClickListener {
            dismiss()
        }
        // A tap on the root container that no child view handles also closes the sheet.
        rlView.setOnClickListener {
            dismiss()
        }
        rvLanguageList.layoutManager = buildLayoutManager()
        rvLanguageList.adapter = createAdapter()
    }

    /**
     * 获取屏幕高度的最大值
     */
    override fun getMaxHeight(): Int {
        // For example, an app height of 2000 px gives a cap of 1700 px. toInt truncates any
        // fraction.
        return (XPopupUtils.getAppHeight(context) * .85f).toInt()
    }

}
