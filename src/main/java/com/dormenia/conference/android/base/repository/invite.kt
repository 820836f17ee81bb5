/*
 * Invites contacts to a meeting through getService, not the origin service used by the idiot
 * calls, passing the request object unchanged.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.InviteMeetingReq
import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.RetrofitClient

/**
 * 邀请联系人
 * @param inviteMeetingReq
 */
suspend fun invite(inviteMeetingReq: InviteMeetingReq): ResponseData<*> {
    return RetrofitClient.getService().invite(inviteMeetingReq)
}
