package com.dormenia.conference.android

import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.SystemUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

/** J39: server push over the WebSocket and vendor push registration, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @After
    fun tearDown() {
        SocketManager.instance.disconnect()
        AppDriver.reset()
    }

    /** Signs [phone] in on [deviceId] through the app's API, as a device does. */
    private fun signIn(phone: String, deviceId: String): LoginInfoResponse = runBlocking(Dispatchers.IO) {
        RetrofitClient.service.login(LoginReq().apply {
            userId = phone
            userPwd = RSAUtils.encodeString("secret-1")
            this.deviceId = deviceId
        }).data!!
    }

    /** The app starts signed in (consent given, account saved) and waits until its socket is open. */
    private fun startSignedIn(phone: String): LoginInfoResponse {
        AppLocalData.instance.savePrivacyTag(true)
        val login = signIn(phone, SystemUtil.getDeviceIdAt6())
        AppLocalData.instance.saveUserInfo(login)
        AppDriver.launch()
        val end = System.currentTimeMillis() + 10_000
        while (SocketManager.myWsManager?.isWsConnected() != true && System.currentTimeMillis() < end) AppDriver.settle(200)
        assertTrue("the socket is open", SocketManager.myWsManager?.isWsConnected() == true)
        return login
    }

    @Test
    fun signingInOnAnotherDeviceLogsThisOneOutWithItsDialog() {
        startSignedIn("13800000001")
        signIn("13800000001", "another-device")
        AppDriver.settle(3000)
        assertNull(AppLocalData.instance.loginUserInfo)
        assertTrue(AppDriver.allTexts().contains(LanguageManager.instance.getValueByKey("key_login_other_device")))
    }

    @Test
    fun aMeetingBookedElsewhereAppearsOnTheHomeList() {
        val login = startSignedIn("13800000002")
        assertTrue(AppDriver.top() is MainActivity)
        val title = "Booked elsewhere ${System.nanoTime()}"
        val begin = System.currentTimeMillis() + 3_600_000
        runBlocking(Dispatchers.IO) {
            RetrofitClient.service.orderMeeting(AddMeetingInfo(sessionId = login.sessionId, title = title,
                beginTime = begin, endTime = begin + 3_600_000))
        }
        AppDriver.settle(3000)
        assertNotNull("the home list shows the new meeting", AppDriver.find(title))
    }

    @Test
    fun consentOnAXiaomiPhoneRegistersAndSavesThePushId() {
        ShadowBuild.setBrand("Xiaomi")
        AppDriver.launch()
        AppDriver.clickId(R.id.tv_agree)
        val regId = AppDriver.app.getSharedPreferences("mipush", 0).getString("regId", null)
        assertNotNull(regId)
        assertEquals(regId, AppLocalData.instance.pushId)
    }
}
