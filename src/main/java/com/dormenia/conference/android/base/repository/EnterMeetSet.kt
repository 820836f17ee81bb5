/*
 * Hands the EnterMeetSetting as given to RetrofitClient.service.enterMeetSet and returns its
 * result.
 */
package com.dormenia.conference.android.base.repository

import com.dormenia.conference.android.base.http.EnterMeetSetting
import com.dormenia.conference.android.base.http.RetrofitClient

suspend fun enterMeetSet(setting: EnterMeetSetting) = RetrofitClient.service.enterMeetSet(setting)
