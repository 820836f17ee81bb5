package com.dormenia.conference.android

import com.dormenia.conference.android.base.AppLocalData
import com.google.gson.Gson
import com.symeren.rtcenginekit.api.KLRTCEngine
import com.symeren.rtcenginekit.api.KLRTCRoomSettings
import com.symeren.rtcenginekit.api.KLRTCUserInfo
import com.symeren.rtcenginekit.engine.RTCEngineImpl
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Meetings held on the stand-in server for the signed-in user, as other members would have held them. */
object StandInMeetings {
    private val client = OkHttpClient()

    private fun call(request: Request): JsonObject {
        client.newCall(request).execute().use {
            val body = Gson().fromJson(it.body!!.string(), JsonObject::class.java)
            check(body["code"].asInt == 0) { "server: $body" }
            return body
        }
    }

    private fun get(path: String, vararg query: Pair<String, String>): JsonObject =
        call(Request.Builder().url(AppLocalData.getInstance().getUrl() + path + "?" +
                query.joinToString("&") { "${it.first}=${it.second}" }).build())

    private fun post(path: String, body: Map<String, Any>): JsonObject =
        call(Request.Builder().url(AppLocalData.getInstance().getUrl() + path)
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build())

    /** Uploads a text file to meeting [id] as a member sharing a file would; the attachment's preview address. */
    fun attach(id: String, name: String, text: String): String {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("sessionId", AppLocalData.getInstance().loginUserInfo!!.sessionId!!)
            .addFormDataPart("meetingId", id)
            .addFormDataPart("file", name, text.toRequestBody("text/plain".toMediaType())).build()
        val request = Request.Builder().url(AppLocalData.getInstance().getUrl() + "/UsersCtr/meetingmanager/meetingattachment").post(body).build()
        return call(request)["data"].asJsonObject["file"].asJsonObject["onlinePreview"].asString
    }

    /** A meeting the signed-in user started, joined and ended (recorded in the cloud for [recordedMs] when given); its id. */
    fun ended(title: String, minutesWay: Int = 2, recordedMs: Long = 0): String {
        val sessionId = AppLocalData.getInstance().loginUserInfo!!.sessionId!!
        val m = "/UsersCtr/meetingmanager/"
        val id = post(m + "add", mapOf("sessionId" to sessionId, "title" to title, "quickStart" to true,
            "minutesWay" to minutesWay))["data"].asJsonObject["meetingId"].asString
        get(m + "join", "sessionId" to sessionId, "meetingId" to id)
        if (recordedMs > 0) record(id, recordedMs)
        get(m + "end", "sessionId" to sessionId, "meetingId" to id)
        return id
    }

    /** The user's meeting app in the room turns cloud recording on, and off [ms] later, as its More menu does. */
    private fun record(id: String, ms: Long) {
        val engine = RTCEngineImpl()
        engine.initialize(AppDriver.app, KLRTCEngine.Config().apply { serverHostName = AppLocalData.getInstance().getUrl().substringAfter("://") })
        engine.enterRoom(id, KLRTCUserInfo().also { it.userId = AppLocalData.getInstance().loginUserInfo!!.userInfo!!.userId })
        engine.changeRoomSettings(KLRTCRoomSettings().apply { setInvokeCloudRecord(1) })
        Thread.sleep(ms)
        engine.changeRoomSettings(KLRTCRoomSettings().apply { setInvokeCloudRecord(3) })
        engine.exitRoom()
    }
}
