/*
 * Tests the forced-logout and meeting pushes the server sends over the app's WebSocket, and vendor
 * push registration at consent. startSignedIn signs in through the API, saves that login and
 * consent, launches, and waits for SocketManager's socket to open. A test then acts on the server
 * as another device, the website or an API client, and checks what the app shows after the push
 * arrives. logoutDialogWords expects the push to have cleared the saved login, then reads the
 * dialog's text. Teardown closes any logout dialog before resetting the driver, since that dialog
 * outlives a test.
 */
package com.dormenia.conference.android

import android.os.Looper
import android.widget.TextView
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.CRegisterUser
import com.dormenia.conference.android.base.http.CSlideVerifyCodeRsp
import com.dormenia.conference.android.base.http.CUserUnRegisterReq
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.ModifyPwdReq
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.socket.PushManager
import com.dormenia.conference.android.base.socket.SocketManager
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.base.utils.SystemUtil
import com.dormenia.conference.android.user.Account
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.time.Duration

/** Server push over the WebSocket and vendor push registration, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @After
    fun tearDown() {
        // The logout dialog closes itself five seconds after it shows, later than a test ends: close it here, so that the
        // next test's push shows its own.
        PushManager.instance.hidDialog()
        // Idling the main looper runs the dialog's dismissal, and whatever it posts, before the
        // driver is reset.
        shadowOf(Looper.getMainLooper()).idle()
        AppDriver.reset()
    }

    /** Signs [phone] in on [deviceId] through the app's API, as a device does. */
    private fun signIn(phone: String, deviceId: String): LoginInfoResponse = runBlocking(Dispatchers.IO) {
        // The body runs on an IO thread while the test thread waits for it; data!! fails at once
        // if the server refuses the sign-in.
        RetrofitClient.service.login(LoginReq().apply {
            userId = phone
            userPwd = RSAUtils.encodeString("secret-1")
            this.deviceId = deviceId
        }).data!!
    }

    /** The app starts signed in (consent given, account saved) and waits until its socket is open. */
    private fun startSignedIn(phone: String): LoginInfoResponse {
        AppLocalData.instance.savePrivacyTag(true)
        // The session is made for the id SystemUtil.getDeviceIdAt6 returns and is saved as the
        // app's login before launch.
        val login = signIn(phone, SystemUtil.getDeviceIdAt6())
        AppLocalData.instance.saveUserInfo(login)
        AppDriver.launch()
        // Polls every 200 ms for up to ten seconds; the assertion after the loop turns a socket
        // that never opens into a failure rather than a hang.
        val end = System.currentTimeMillis() + 10_000
        while (SocketManager.myWsManager?.isWsConnected() != true && System.currentTimeMillis() < end) AppDriver.settle(200)
        assertTrue("the socket is open", SocketManager.myWsManager?.isWsConnected() == true)
        return login
    }

    @Test
    fun signingInOnAnotherDeviceLogsThisOneOutWithItsDialog() {
        startSignedIn("13800000001")
        // A second sign-in of the same phone with a different device id; three seconds later the
        // app must have cleared its login and must show the other-device text.
        signIn("13800000001", "another-device")
        AppDriver.settle(3000)
        assertNull(AppLocalData.instance.loginUserInfo)
        assertTrue(AppDriver.allTexts().contains(LanguageManager.instance.getValueByKey("key_login_other_device")))
    }

    /** The forced-logout dialog's words, once the push has logged this device out. */
    private fun logoutDialogWords(): String {
        AppDriver.settle(3000)
        assertNull(AppLocalData.instance.loginUserInfo)
        // The dialog's message sits in tv_add_meeting; when that view is missing, the error lists
        // every text on screen.
        return AppDriver.view<TextView>(R.id.tv_add_meeting)?.text?.toString() ?: error("no logout dialog: ${AppDriver.allTexts()}")
    }

    /** A session signed in from no device (the website's), which reaches every device of the account. */
    private fun webSession(phone: String) = signIn(phone, "").sessionId

    @Test
    fun aPasswordResetElsewhereSaysSoInItsDialog() {
        startSignedIn("13800000003")
        runBlocking(Dispatchers.IO) {
            // The password is changed through a web session rather than the app's own, while the
            // app stays connected; both passwords are RSA-encoded, as at sign-in.
            RetrofitClient.service.modifyPasswd(ModifyPwdReq(RSAUtils.encodeString("secret-1"), RSAUtils.encodeString("secret-2"),
                sessionId = webSession("13800000003")))
        }
        val words = logoutDialogWords()
        // The dialog must show exactly the localized key_home_your text, and that text must
        // mention the password.
        assertEquals(LanguageManager.instance.getValueByKey("key_home_your"), words)
        assertTrue(words, words.contains("password"))
    }

    /** Registers [phone] through the API: the slider's gap, the SMS code the server logged, the form. */
    private fun register(phone: String) = runBlocking(Dispatchers.IO) {
        val api = RetrofitClient.service
        // The server's posX is sent back unchanged as movePosX, as if the slider were dragged
        // exactly to the gap; only then is the SMS code sent, which Account.code reads back for
        // the form.
        val gap = api.csliderdetail(CSlideVerifyCodeRsp(account = phone)).data.posX.toString()
        api.csmssliderregistersend(CSlideVerifyCodeRsp(account = phone, movePosX = gap))
        api.cRegisterUser(CRegisterUser(account = phone, smsCode = Account.code("register", phone),
            password = RSAUtils.encodeString("secret-1"), userName = "Push Tester"))
    }

    @Test
    fun anAccountDeletedElsewhereSaysSoInItsDialog() {
        // A new phone from Account.newPhone is registered for this test alone, since the test
        // deletes the account.
        val phone = Account.newPhone()
        register(phone)
        startSignedIn(phone)
        runBlocking(Dispatchers.IO) {
            val api = RetrofitClient.service
            val session = webSession(phone)
            // Deletion repeats the slider step, then sends the destroy SMS code together with the
            // password, in a web session.
            val gap = api.csliderdetail(CSlideVerifyCodeRsp(account = phone)).data.posX.toString()
            api.getUnVerifyCode(CSlideVerifyCodeRsp(account = phone, movePosX = gap))
            api.cUserunregister(CUserUnRegisterReq(account = phone, sessionId = session, smsCode = Account.code("destroy", phone),
                password = RSAUtils.encodeString("secret-1")))
        }
        val words = logoutDialogWords()
        // The dialog must show the localized key_home_account text, which here begins with Your
        // account.
        assertEquals(LanguageManager.instance.getValueByKey("key_home_account"), words)
        assertTrue(words, words.startsWith("Your account"))
    }

    @Test
    fun aMeetingBookedElsewhereAppearsOnTheHomeList() {
        val login = startSignedIn("13800000002")
        // The launch must end on the home screen, whose list the booking is expected to change.
        assertTrue(AppDriver.top() is MainActivity)
        bookAndFindOnTheHomeList(login, "Booked elsewhere")
    }

    /** Books a meeting through the API; the server's push must bring it onto the home list. */
    private fun bookAndFindOnTheHomeList(login: LoginInfoResponse, name: String) {
        val title = "$name ${System.nanoTime()}"
        // The meeting begins an hour from now (3_600_000 ms) and lasts an hour. The nanoTime
        // suffix keeps titles distinct across runs, so find matches only this booking.
        val begin = System.currentTimeMillis() + 3_600_000
        runBlocking(Dispatchers.IO) {
            RetrofitClient.service.orderMeeting(AddMeetingInfo(sessionId = login.sessionId, title = title,
                beginTime = begin, endTime = begin + 3_600_000))
        }
        // The test triggers no refresh: within three seconds, only the server's push can bring the
        // title onto the list.
        AppDriver.settle(3000)
        assertNotNull("the home list shows the new meeting", AppDriver.find(title))
    }

    @Test
    fun aSocketClosedNormallyOpensAgainAndStillBringsPushes() {
        val login = startSignedIn("13800000002")
        // The current socket object is kept for comparison, then closed with 1000, the WebSocket
        // normal-closure code.
        val closed = SocketManager.myWsManager!!.webSocket!!
        closed.close(1000, "normal close")
        // Waits up to five seconds, in 200 ms steps, until the closed socket no longer reports
        // itself connected or has been replaced.
        val end = System.currentTimeMillis() + 5_000
        while (SocketManager.myWsManager?.webSocket === closed && SocketManager.myWsManager?.isWsConnected() == true
            && System.currentTimeMillis() < end) AppDriver.settle(200)
        // The app waits five seconds before it connects again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // Then waits up to ten more seconds for SocketManager to hold a new socket; the booking
        // then checks that pushes arrive on it.
        val open = System.currentTimeMillis() + 10_000
        while (SocketManager.myWsManager?.webSocket === closed && System.currentTimeMillis() < open) AppDriver.settle(200)
        bookAndFindOnTheHomeList(login, "Booked after a close")
    }

    @Test
    fun consentOnAXiaomiPhoneRegistersAndSavesThePushId() {
        // Robolectric's build brand is set before launch, so the app sees a Xiaomi device when
        // consent is given.
        ShadowBuild.setBrand("Xiaomi")
        AppDriver.launch()
        AppDriver.click(AGREE)
        // The regId stored in the mipush shared preferences must exist and equal the pushId that
        // AppLocalData keeps.
        val regId = AppDriver.app.getSharedPreferences("mipush", 0).getString("regId", null)
        assertNotNull(regId)
        assertEquals(regId, AppLocalData.instance.pushId)
    }
}
