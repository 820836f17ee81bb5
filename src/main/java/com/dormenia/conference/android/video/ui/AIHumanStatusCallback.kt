/*
 * Handles one status-poll response for the video processing of DigitalPeopleFigureAIActivity and
 * decides whether polling continues. Statuses 0 and 1 report progress 1 and then call
 * getHumanStatus again after requestInterval, both through the activity's main-thread mHandler.
 * Status 2 completes with the result and preview URLs, and status 3 completes with no URLs.
 */
package com.dormenia.conference.android.video.ui

import com.dormenia.conference.android.base.http.IdiotQueryStatusRsp

internal class AIHumanStatusCallback(
    private val activity: DigitalPeopleFigureAIActivity,
    private val handler: DigitalPeopleFigureAIActivity.VideoProcessHandler
) :
    Function1<IdiotQueryStatusRsp?, Unit> {
    override fun invoke(rsp: IdiotQueryStatusRsp?) {
        // Returning here means no further poll and no completion is posted once the activity is
        // gone.
        if (activity.isDestroyed) return //Activity已销毁

        // A null rsp or any status outside 0 to 3 matches no branch, so polling silently stops
        // without calling onComplete.
        when (rsp?.status) {
            0 -> {
                activity.mHandler.postDelayed({
                    handler.onProgress(handler.srcPictureUrl, 1)
                    handler.getHumanStatus()
                }, handler.requestInterval)
            }
            1 -> {
                activity.mHandler.postDelayed({
                    handler.onProgress(handler.srcPictureUrl, 1)
                    handler.getHumanStatus()
                }, handler.requestInterval)
            }
            2 -> {
                // Status 2 is the only branch that passes URLs on, and either list may still be
                // null.
                handler.onComplete(
                    handler.srcPictureUrl,
                    2,
                    rsp?.resultUrls,
                    rsp?.previewUrls
                )
            }
            3 -> {
                handler.onComplete(handler.srcPictureUrl, 3, null, null)
            }
        }
    }

}
