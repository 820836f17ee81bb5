/*
 * Confirm handler for the AI hosting popup. If the shared isPresenter flag is set, the role must
 * first pass to someone else. Candidates are all attendees except the current user and anyone
 * already AI-hosting. No candidates gives a not-under-hosting toast, one gets the role at once,
 * and more open a picker. Without the flag, AI hosting opens directly.
 */
package com.dormenia.conference.android.video

import com.hjq.toast.ToastUtils
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.LogUtils
import com.dormenia.conference.android.video.dialog.AiHostChangePresenterPopup
import com.dormenia.conference.android.video.dialog.OpenAiHostingPopup
import com.lxj.xpopup.XPopup
import kotlin.jvm.internal.Ref

internal class OpenAiHostingClickListener(
    val isPresenter: Ref.BooleanRef,
    val activity: UnityActivity
) :  OpenAiHostingPopup.OnClickListener{
    override fun okClick() {
        if (isPresenter.element) {
            // A null myUserInfo compares a null userId, which keeps every attendee that has a
            // non-null userId.
            val allList = (activity.meeterUtil.allList.filter {it.userId != activity.myUserInfo?.userInfo?.userId}).filter { !it.isAIHosting }.toList()
            val changePresenterList = allList.takeIf { it.isNotEmpty() }
            changePresenterList?.apply {
                // Example: three attendees, one being me and one AI-hosting, leave one candidate,
                // who gets the role with no picker.
                if (this.size == 1) {
                    LogUtils.log("调用SDK 转让主持人transferPresenter")
                    activity.aiHostingTransferPresenter(get(0).userId ?: "")
                    return@apply
                }
                // 清除之前的选中状态，默认选中第一位
                filter {
                    // Old checks are cleared so that exactly one item, the first, starts selected
                    // in the picker.
                    it.isChecked
                }.takeIf {
                    it.isNotEmpty()
                }?.onEach {
                    it.isChecked = false
                }
                get(0).isChecked = true
                // The picker receives this filtered list; its selection then goes through
                // AiHostChangePresenterSelectListener to aiHostingTransferPresenter.
                val changePopup = AiHostChangePresenterPopup(
                    activity,
                    this,
                    AiHostingViewClickListener(),
                    AiHostChangePresenterSelectListener(
                        activity
                    )
                )
                // Outside taps, back presses and auto-dismiss are all off, so only the popup's own
                // controls can close it.
                XPopup.Builder(activity)
                    .autoDismiss(false)
                    .hasNavigationBar(false)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(changePopup)
                    .show()
            } ?: ToastUtils.show(LanguageManager.getInstance().getValueByKey("key_not_under_hosting"))
        } else {
            activity.openOrCloseAIHosting(true)
        }
    }

    override fun cancleClick() {
    }
}
