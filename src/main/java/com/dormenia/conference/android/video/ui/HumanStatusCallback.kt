/*
 * Handles one status-poll response for the video processing of DigitalPeopleFigureActivity.
 * Statuses 0 and 1 post progress 1 and another getHumanStatus call after requestInterval, 2
 * completes with the URLs and 3 completes without them. Each response also clears the isTimeout
 * BooleanRef that it shares with its creator.
 */
package com.dormenia.conference.android.video.ui

import com.dormenia.conference.android.base.http.IdiotQueryStatusRsp
import kotlin.jvm.internal.Ref

internal class HumanStatusCallback(
    private val isTimeout: Ref.BooleanRef,
    private val activity: DigitalPeopleFigureActivity,
    private val handler: DigitalPeopleFigureActivity.VideoProcessHandler
) :
    Function1<IdiotQueryStatusRsp?, Unit> {
    override fun invoke(rsp: IdiotQueryStatusRsp?) {
        // The flag is cleared before the destroyed check, so the holder of the shared ref sees
        // that a response arrived even after destruction.
        isTimeout.element = false
        if (activity.isDestroyed) return

        // A null rsp or an unknown status matches nothing, which ends polling without any
        // completion callback.
        when (rsp?.status) {
            0 -> {
                activity.mHandler.postDelayed({
                    handler.onProgress(handler.srcPictureUrl, 1)
                    handler.getHumanStatus()
                }, handler.requestInterval)
            }

            // Status 1 behaves exactly like status 0 and schedules the next poll.
            1 -> {
                activity.mHandler.postDelayed({
                    handler.onProgress(handler.srcPictureUrl, 1)
                    handler.getHumanStatus()
                }, handler.requestInterval)
            }

            2 -> {
                handler.onComplete(
                    handler.srcPictureUrl,
                    2,
                    rsp?.resultUrls,
                    rsp?.previewUrls
                )
            }

            // A status of 3 reports completion with both URL lists null.
            3 -> {
                handler.onComplete(handler.srcPictureUrl, 3, null, null)
            }
        }
    }

}
