package com.dormenia.conference.android.base.ui

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.exception.ResultException

/**
 * Base of the repositories: request runs one server call and hands back its envelope. Code 0 is
 * success, and so is 9010 (a login that asks for the second check): the login view models copy the
 * code onto their data and the login screens open SecondaryValidationActivity. Any other code (or
 * none) is thrown as ResultException(code, message), which BaseViewModel.launchUI turns into the
 * error event.
 */
open class BaseRepository {

    // The service may declare its data nullable or untyped (ResponseData<X?>, ResponseData<*>);
    // the caller's declared type is what it gets.
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> request(call: suspend () -> ResponseData<*>): ResponseData<T> {
        val response = call()
        if (response.code != 0 && response.code != 9010) {
            throw ResultException(response.code, response.message)
        }
        return response as ResponseData<T>
    }
}
