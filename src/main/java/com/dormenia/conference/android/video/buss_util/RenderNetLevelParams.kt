/*
 * Bundles a body string, String-keyed RelativeLayout containers, a MeeterListUtil and three
 * optional settings into one immutable value.
 */
package com.dormenia.conference.android.video.buss_util

import android.widget.RelativeLayout

import com.dormenia.conference.android.base.http.LoginInfoResponse

/**
 * Only the first three fields are required; the others default to null login info, camera off and
 * image type 0.
 */
data class RenderNetLevelParams(val body: String,
                                val containerMap: HashMap<String, RelativeLayout>,
                                val meeterUtil: MeeterListUtil,
                                val myUserInfo: LoginInfoResponse? = null,
                                val isOpenCamera: Boolean = false,
                                val meetingImageType: Int = 0)
