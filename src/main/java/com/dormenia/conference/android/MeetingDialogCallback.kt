/*
 * Links OrderMeetingPop to the activity's title state. Showing the popup calls
 * setSelectTitleDown(false). Dismissing it destroys the popup and then calls
 * setSelectTitleDown(true).
 */
package com.dormenia.conference.android

import com.dormenia.conference.android.dialog.OrderMeetingPop
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

//会议弹窗显示与关闭回调
class MeetingDialogCallback(
    private val pop: OrderMeetingPop,
    private val activity: OrderMeetingActivity
) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        pop.onDestroy()
        activity.setSelectTitleDown(true)
    }

    override fun onShow(popupView: BasePopupView?) {
        super.onShow(popupView)
        activity.setSelectTitleDown(false)
    }
}
