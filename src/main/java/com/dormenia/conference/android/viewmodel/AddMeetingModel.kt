package com.dormenia.conference.android.viewmodel

import androidx.lifecycle.LiveData
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.SearchRes
import com.dormenia.conference.android.base.livedata.SingleLiveEvent
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.dormenia.conference.android.base.constant.HttpRequestID

class AddMeetingModel : CommonViewModel() {

    private var searchResEvents = SingleLiveEvent<List<SearchRes>>()

    /**
     * Every call returns the same event instance, so repeated searches share one observable.
     */
    fun getUserByName(sessionId: String, subStr: String): LiveData<List<SearchRes>> {
        launchUI(HttpRequestID.CODE_SEARCH_BY_NAME_DATA) {
            var resp = repository.getUserByName(sessionId, subStr) as ResponseData<List<SearchRes>>
        }
        return searchResEvents
    }
}
