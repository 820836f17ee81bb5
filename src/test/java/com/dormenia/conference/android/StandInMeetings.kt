package com.dormenia.conference.android

import com.dormenia.conference.android.base.AppLocalData
import com.google.gson.Gson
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

    /** A meeting the signed-in user started, joined and ended; its id. */
    fun ended(title: String, minutesWay: Int = 2): String {
        val sessionId = AppLocalData.getInstance().loginUserInfo!!.sessionId!!
        val m = "/UsersCtr/meetingmanager/"
        val id = post(m + "add", mapOf("sessionId" to sessionId, "title" to title, "quickStart" to true,
            "minutesWay" to minutesWay))["data"].asJsonObject["meetingId"].asString
        get(m + "join", "sessionId" to sessionId, "meetingId" to id)
        get(m + "end", "sessionId" to sessionId, "meetingId" to id)
        return id
    }
}
