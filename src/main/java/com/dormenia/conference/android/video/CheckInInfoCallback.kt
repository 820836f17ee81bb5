/*
 * Function object given a CheckList result; it passes checkInUserInfos, or null for a null list,
 * to the activity's check-in popup.
 */
package com.dormenia.conference.android.video

import com.dormenia.conference.android.base.http.CheckList
import kotlin.jvm.internal.Lambda

internal class CheckInInfoCallback(
    val activity: UnityActivity
) : Lambda<Unit>(1),
    Function1<CheckList?, Unit> {
    override operator fun invoke(checkList: CheckList?) {
        activity.showCheckInPopup(checkList?.checkInUserInfos)
    }
}
