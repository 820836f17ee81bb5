/*
 * Launches LoadingActivity with and without consent and with VIEW intents, and checks which
 * activity ends on top and what the app saved. Meetings come from Backend, which signs accounts in
 * and books through RetrofitClient, and a meeting's link suffix builds the deep links. handOver
 * signs out, signs OWN_ACCOUNT in through the API, records that login in user and builds the
 * hand-over link. The tests then compare the meeting screen's extras and the signed-in user
 * against it. AGREE, OWN_ACCOUNT and Backend are top-level, and the other test classes in this
 * package use some of them too.
 */
package com.dormenia.conference.android

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.constant.H5URLConstant
import com.dormenia.conference.android.base.http.AddMeetingInfo
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.LoginReq
import com.dormenia.conference.android.base.http.MeetingDetailInfo
import com.dormenia.conference.android.base.http.RetrofitClient
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ui.WebViewPrivacyActivity
import com.dormenia.conference.android.base.utils.RSAUtils
import com.dormenia.conference.android.video.UnityActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start, from the launcher, with the privacy consent that gates it and the deep links it routes. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun end() = AppDriver.reset()

    @Test
    fun firstRunAsksConsentAndAgreeingOpensHome() {
        assertTrue(AppDriver.launch() is LoadingActivity)
        // A first run has no consent saved; agreeing saves it and must reach home within three
        // seconds.
        assertFalse(AppLocalData.getInstance().privacyTag)
        val home = AppDriver.click(AGREE, 3000)
        assertTrue(AppLocalData.getInstance().privacyTag)
        assertTrue("home expected, got $home", home is MainActivity)
    }

    @Test
    fun disagreeingClosesTheApp() {
        val loading = AppDriver.launch()
        // Clicking the disagree button must finish the loading screen, save no consent and open no
        // home screen.
        AppDriver.click("不同意")
        assertTrue(loading.isFinishing)
        assertFalse(AppLocalData.getInstance().privacyTag)
        assertTrue(AppDriver.open().none { it is MainActivity })
    }

    @Test
    fun theConsentsLinksOpenTheAgreementAndThePolicy() {
        AppDriver.launch()
        val text = AppDriver.view<TextView>(R.id.tv_context)!!
        val spanned = text.text as Spanned
        // Each phrase of the popup's own text is paired with the H5 path its link must open.
        for ((words, path) in listOf("《示例会议用户协议》" to H5URLConstant.agreementUrl, "《示例会议隐私政策》" to H5URLConstant.privacyUrl)) {
            val at = spanned.indexOf(words)
            // single() requires exactly one clickable span over the phrase; calling its onClick
            // acts as a tap would.
            spanned.getSpans(at, at + words.length, ClickableSpan::class.java).single().onClick(text)
            val page = AppDriver.settle()
            assertTrue("privacy page expected, got $page", page is WebViewPrivacyActivity)
            // The opened url must contain the path followed by ?lang=, so the page is asked for
            // with a language parameter.
            assertTrue(page.intent.getStringExtra("url")!!, page.intent.getStringExtra("url")!!.contains("$path?lang="))
            // Finishing the page and settling returns to the popup before the next phrase is
            // clicked.
            page.finish()
            AppDriver.settle(500)
        }
    }

    @Test
    fun secondStartSkipsTheConsent() {
        AppLocalData.getInstance().savePrivacyTag(true)
        val top = AppDriver.launch()
        // Once consent is saved, no agree button appears on the way to home.
        assertNull(AppDriver.view<View>(R.id.tv_agree))
        assertTrue("home expected, got $top", top is MainActivity)
    }

    @Test
    fun meetingLinkOpensItsDetail() {
        AppLocalData.getInstance().savePrivacyTag(true)
        val meeting = Backend.bookMeeting("Link review")
        // The suffix is the link's last path segment: for a link ending in /abc, it is abc.
        val suffix = meeting.link!!.substringAfterLast('/')
        // A domain that is not one of the app's hosts is not taken: the meeting opens from the app's own.
        for (domain in listOf("c-prod.example", "meet.example.org")) {
            // A reset between rounds makes each link launch a fresh app rather than the one the
            // previous round left open.
            AppDriver.reset()
            // The link's host stays the same and only the domain parameter changes; both rounds
            // must open the same meeting.
            val link = Uri.parse("https://c-prod.example/mt?linkSuffix=$suffix&domain=$domain")
            val top = AppDriver.launch(Intent(Intent.ACTION_VIEW, link).setClass(AppDriver.app, LoadingActivity::class.java))
            assertTrue("meeting detail expected for $domain, got $top", top is MeetingDetailActivity)
            assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
        }
    }

    @Test
    fun linkBeforeConsentWaitsForTheUserToAgree() {
        // Signed out and without consent, the link must open nothing until the popup is agreed to;
        // after agreeing, the pending link opens the detail.
        AppLocalData.getInstance().logout()
        AppLocalData.getInstance().savePrivacyTag(false)
        val meeting = Backend.bookMeeting("Consent first", OWN_ACCOUNT)
        val suffix = meeting.link!!.substringAfterLast('/')
        val link = Uri.parse("https://c-prod.example/mt?linkSuffix=$suffix&domain=c-prod.example")
        AppDriver.launch(Intent(Intent.ACTION_VIEW, link).setClass(AppDriver.app, LoadingActivity::class.java))
        assertTrue("waits behind the consent: ${AppDriver.open()}", AppDriver.open().none { it is MeetingDetailActivity || it is MainActivity })
        val top = AppDriver.click(AGREE, 3000)
        assertTrue("meeting detail expected, got $top", top is MeetingDetailActivity)
        assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
    }

    /** Another app hands over a signed-in user (oiParams with its session) and what to do. */
    private lateinit var user: LoginInfoResponse

    /**
     * Example: handOver("login") builds oiParams=%7B%22apiName%22%3A%22login%22%7D, since
     * Uri.encode escapes braces, quotes and the colon, then appends the session, user id and
     * domain; meetingId is appended only when given. It also sets user, which the tests read
     * afterwards, and saves consent so no popup intervenes.
     */
    private fun handOver(apiName: String, meetingId: String? = null): Intent {
        // Signed out first: the push socket of an earlier sign-in would hear this one replace it.
        AppLocalData.getInstance().logout()
        // Signs in through the API only: the session is not saved as the app's login, which the
        // hand-over must do itself.
        user = Backend.signIn(OWN_ACCOUNT)
        val query = "oiParams=" + Uri.encode("{\"apiName\":\"$apiName\"}") + "&sessionId=${user.sessionId}" +
                "&userId=${user.userInfo!!.userId}&domain=c-prod.example" + (meetingId?.let { "&meetingId=$it" } ?: "")
        AppLocalData.getInstance().savePrivacyTag(true)
        return Intent(Intent.ACTION_VIEW, Uri.parse("https://c-prod.example/open?$query")).setClass(AppDriver.app, LoadingActivity::class.java)
    }

    /**
     * Null when no login is saved.
     */
    private fun signedInAs() = AppLocalData.getInstance().loginUserInfo?.userInfo?.userId

    @Test
    fun handedOverJoinSignsInAndOpensTheMeeting() {
        val meeting = Backend.bookMeeting("Handed-over join", OWN_ACCOUNT)
        AppDriver.launch(handOver("joinMeeting", meeting.meetingId))
        val top = AppDriver.settle(3000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
        // The hand-over must leave that user saved as the app's login.
        assertEquals(user.userInfo!!.userId, signedInAs())
    }

    @Test
    fun handedOverJoinOfTheSignedInUserOpensTheMeeting() {
        val meeting = Backend.bookMeeting("Same-user join", OWN_ACCOUNT)
        val intent = handOver("joinMeeting", meeting.meetingId)
        // Saving the same user after handOver makes the handed-over user the one already signed in
        // when the link arrives.
        AppLocalData.getInstance().saveUserInfo(user)
        AppDriver.launch(intent)
        val top = AppDriver.settle(3000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        assertEquals(meeting.meetingId, top.intent.getStringExtra("meeting_id"))
    }

    @Test
    fun handedOverSendStartsAQuickMeetingOfThatUser() {
        AppDriver.launch(handOver("sendMeeting"))
        val top = AppDriver.settle(3000)
        assertTrue("meeting screen expected, got $top", top is UnityActivity)
        val id = top.intent.getStringExtra("meeting_id")!!
        // The quick meeting's owner, read from the server with the app's now-saved session, must
        // be the handed-over user.
        val held = runBlocking { RetrofitClient.service.queryMeetingDetail(AppLocalData.getInstance().loginUserInfo!!.sessionId, id, null, null).data }
        assertEquals(user.userInfo!!.userId, signedInAs())
        assertEquals(signedInAs(), held.ownerId)
    }

    @Test
    fun handedOverLoginAsksBeforeReplacingAnotherSignedInUser() {
        val intent = handOver("login")
        // Another account is saved after handOver has signed out, so the app holds a different
        // user when the link arrives; launching keeps that user until the switch button is
        // clicked.
        AppLocalData.getInstance().saveUserInfo(Backend.signIn("13800000001"))
        val other = signedInAs()
        AppDriver.launch(intent)
        assertEquals(other, signedInAs())
        val top = AppDriver.click(LanguageManager.getInstance().getValueByKey("key_home_switch"), 3000)
        assertTrue("home expected, got $top", top is MainActivity)
        assertEquals(user.userInfo!!.userId, signedInAs())
    }
}

/** The privacy popup's agree button: its words are the popup's own, before any language file is read. */
const val AGREE = "同意"

/** The account whose meetings only the start and home tests book, so that other classes' home lists stay short. */
const val OWN_ACCOUNT = "13900000002"

/** What a test needs from the stand-in server, asked through the app's own API. */
object Backend {
    /**
     * Each call makes a new sign-in with device id test-device and loginType 1; data!! fails the
     * test if the server refuses.
     */
    fun signIn(account: String = "13800000002"): LoginInfoResponse = runBlocking {
        RetrofitClient.service.cuserlogin(
            LoginReq(loginType = 1, userId = account, userPwd = RSAUtils.encodeString("secret123"), deviceId = "test-device")
        ).data!!
    }

    /** Books a meeting an hour from now for [account] and returns it as the server holds it. */
    fun bookMeeting(title: String, account: String = "13800000002"): MeetingDetailInfo = runBlocking {
        val session = signIn(account).sessionId
        // Times here are in seconds: begin is now + 3600 and end is now + 7200, so the meeting
        // starts in an hour and lasts an hour.
        val now = System.currentTimeMillis() / 1000
        val id = RetrofitClient.service.orderMeeting(
            AddMeetingInfo(sessionId = session, title = title, beginTime = now + 3600, endTime = now + 7200)
        ).data.meetingId
        // Reads the meeting back with the same session, so callers get the server-held fields such
        // as meetingId and link.
        RetrofitClient.service.queryMeetingDetail(session, id, null, null).data
    }
}
