/*
 * Adds a remark name by passing the request straight to the shared client's service, with the
 * response payload left untyped as Any.
 */
package com.dormenia.conference.android.base.http

import com.dormenia.conference.android.base.http.RemarkNameReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

// 添加备注
suspend fun remarkName(reqData: RemarkNameReq): ResponseData<Any> {
    return RetrofitClient.service.remarkName(reqData);
}
