/*
 * Queries contact users and returns them as a java.util.ArrayList of Child inside the response
 * wrapper.
 */
package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.Child
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.http.SelectUserReq

import java.util.ArrayList

/**
 * 查询联系人用户
 */
suspend fun selectContactUsers(selectInReq: SelectUserReq): ResponseData<ArrayList<Child>> {

    // The request passes through unchanged, and nothing is caught here.
    return RetrofitClient.service.selectContactUsers(selectInReq);
}
