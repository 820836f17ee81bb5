/*
 * Used as an (Intent) -> Unit callback, it puts a role flag, an open/close flag, the activity's
 * meetingId and a body into the Intent's extras.
 */
package com.dormenia.conference.android.video

import android.content.Intent

import kotlin.jvm.internal.Ref

class TranscriptionRealIntentBuilder(
    private val isManagerOrPresenter: Ref.BooleanRef,
    private val isOpenOrClose: Boolean,
    private val activity: UnityActivity,
    private val body: String?,
) : (Intent) -> Unit {
    override fun invoke(intentV: Intent) {
        with(intentV) {
            // The Ref is read on each invoke, so a change to its element after construction is
            // picked up.
            putExtra("role", isManagerOrPresenter.element)
            putExtra("isOpenOrClose", isOpenOrClose)
            putExtra("meetingId", activity.meetingId)
            // A null or empty body is stored as "", so the "body" extra is always a non-null
            // String.
            if (body.isNullOrEmpty()){
                putExtra("body", "")
            }else{
                putExtra("body", body)
            }
        }
    }
}
