/*
 * Suspending wrapper that passes a CRegisterUser to csmssliderforgetcheck on
 * RetrofitClient.getService(); the response carries a CRegisterUser back.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.CRegisterUser
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun csmssliderforgetcheck(user: CRegisterUser): ResponseData<CRegisterUser> =
    RetrofitClient.getService().csmssliderforgetcheck(user)
