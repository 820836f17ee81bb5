/*
 * Fetches slider data for a user by passing both arguments unchanged to the shared Retrofit
 * service.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.SliderData

suspend fun getSlider(
    userId: String,
    type: Int?,
): ResponseData<SliderData> {
    // A null type is passed through as is.
    return RetrofitClient.service.getSlider(
        userId,
        type,
    )
}
