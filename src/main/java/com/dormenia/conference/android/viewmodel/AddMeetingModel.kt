/*
 * Searches users by a name substring through the shared repository under the search request ID and
 * publishes the response's data on a single-event LiveData. getUserByName returns at once, and
 * every call returns the same LiveData.
 */
package com.dormenia.conference.android.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class AddMeetingModel : CommonViewModel() {

    private var searchResEvents = SingleLiveEvent<Child>()

    fun getUserByName(sessionId: String, subStr: String): LiveData<Child> {
        launchUI(HttpRequestID.CODE_SEARCH_BY_NAME_DATA) {
            var resp = repository.getUserByName(sessionId, subStr)
            searchResEvents.value = resp.data
        }
        return searchResEvents
    }
}
