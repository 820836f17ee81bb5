/*
 * Fetches history meetings and hides history entries through the shared repository, each inside
 * launchUI tagged with an HttpRequestID code. Each method returns its SingleLiveEvent right away,
 * before the coroutine finishes, so callers observe the value once it is set.
 */
package com.dormenia.conference.android.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.http.HideHistoryReq
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import kotlinx.coroutines.async
import com.dormenia.conference.android.base.constant.HttpRequestID

class HistoryModel : CommonViewModel() {
    private val meetingInfoEvents: SingleLiveEvent<List<MeetingDetailInfo>> = SingleLiveEvent()
    private val hideMeetingInfoEvents: SingleLiveEvent<Any> = SingleLiveEvent()

    fun getHistoryMeetingData(sessionId: String?, start: Long?, end: Long?, subStr: String?): LiveData<List<MeetingDetailInfo>> {
        launchUI(HttpRequestID.CODE_HISTORY_MEETING_DATA) {
            // getCompleted below is valid only because await has already returned.
            val result = async {
                repository.getHistoryMeetingData(sessionId, start, end, subStr)
            }
            result.await()
            val data = result.getCompleted().data
            val movieList = mutableListOf<MeetingDetailInfo>()
            // The reply is a list of groups; null or empty groups and null entries are skipped, so
            // [[a, null], null, [b]] flattens to [a, b].
            if (!data.isNullOrEmpty()) {
                for (meetingGroup in data) {
                    if (meetingGroup.isNullOrEmpty())
                        continue
                    for (info in meetingGroup) {
                        if (info != null) {
                            movieList.add(info)
                        }
                    }
                }
            }
            // Orders meetings by beginTime, largest first, before emitting.
            val sortedMovieList = movieList.sortedByDescending {
                it.beginTime
            }
            meetingInfoEvents.value = sortedMovieList
        }
        return meetingInfoEvents
    }


    fun hideHistoryMeetingData(historyReq: HideHistoryReq):LiveData<Any> {
        launchUI(HttpRequestID.CODE_HIDE_MEETING) {
            val result = repository.hideHistory(historyReq)
            hideMeetingInfoEvents.value = result.data
        }
        return hideMeetingInfoEvents
    }
}
