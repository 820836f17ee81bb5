/*
 * Receives the all-humans info for DigitalPeopleFigureAIActivity. It stores the info on the
 * activity, clears isRequestingHumans and then refreshes the list for the given type.
 */
package com.dormenia.conference.android.video.ui

import com.dormenia.conference.android.base.http.IdiotAllHumansInfo

internal class AIHumansInfoCallback(
    private val isShowLoading: Boolean,
    private val activity: DigitalPeopleFigureAIActivity,
    private val type: Int
) :
    Function1<IdiotAllHumansInfo?, Unit> {
    override fun invoke(info: IdiotAllHumansInfo?) {
        // The loading dialog is hidden before the destroyed check, so it is closed even when the
        // rest is skipped.
        if (isShowLoading) activity.hideLoadingDialog()
        if (activity.isDestroyed) return  //Activity已销毁
        activity.isRequestingHumans = false
        activity.allHumansInfo = info
        // The refresh is posted to the main handler, and an empty or null listData is left
        // untouched.
        activity.mHandler.post {
            if (!activity.listData.isNullOrEmpty()) {
                activity.updateListDatas(type)
            }
        }
    }

}
