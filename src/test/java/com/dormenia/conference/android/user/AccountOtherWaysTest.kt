/*
 * Drives the register, password-reset and account-deletion screens end to end under Robolectric,
 * through the shared AppDriver and Account helpers. Tests for the organisation server first pass
 * through bSideLogin, which switches servers from the login screen. Email tests pick the email
 * login type from the login screen's more menu before leaving it. Most tests finish by logging in
 * with the new password through logIn and checking the saved login user, so each job is proved by
 * the server accepting the result.
 */
package com.dormenia.conference.android.user

import android.app.Activity
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account.code
import com.dormenia.conference.android.user.Account.newPhone
import com.dormenia.conference.android.user.Account.sendCodeAndTypePassword
import com.dormenia.conference.android.user.Account.slide
import com.dormenia.conference.android.user.Account.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The account jobs' other ways (register, reset password, delete account): the organisation (B-side) server's screens and the email ones, from the login screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountOtherWaysTest {
    /**
     * JUnit runs this after each test, passed or failed, so a server switch made by bSideLogin
     * cannot carry over into the next test.
     */
    @After
    fun tearDown() {
        AppDriver.reset()
        AppLocalData.getInstance().saveURL(null) // back to the default (C-side) server
    }

    /**
     * Turns a language key into the text shown in the current language, so the tests find buttons
     * by the label on screen.
     */
    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    /** The login screen switched to the organisation server through the server switch. */
    private fun bSideLogin(): Activity {
        Account.login()
        AppDriver.click(key("key_home_switching"), 500)
        type(R.id.et_url, "release")
        val top = AppDriver.click(key("key_home_switch"), 3000)
        // The message names the screen actually on top, so a failure shows where the flow stopped.
        assertTrue("login screen expected, got $top", top is LoginActivity)
        assertEquals("", AppLocalData.getInstance().cEnd)
        return top
    }

    /** Logs in on the login screen with [account] and [password] (the login type on screen). */
    private fun logIn(account: String, password: String) {
        type(R.id.phone_et, account)
        type(R.id.phone_et_pws, password)
        AppDriver.click(key("key_home_login"), 2000)
    }

    @Test
    fun register_bSidePhone_thenLogin() {
        bSideLogin()
        Account.registerScreen(RegisterActivity::class.java, LoginRequest100Intent1)
        assertTrue(AppDriver.top() is RegisterActivity)
        // The same number is used again for the login and for the check of the saved phone at the
        // end.
        val phone = newPhone()
        type(R.id.phone_et_account, phone)
        // The first argument is the job ("register" here, "forget" in the reset tests), followed
        // by the account and the new password.
        sendCodeAndTypePassword("register", phone, "Secret12")
        AppDriver.clickId(R.id.cl_agree, 500)
        val top = AppDriver.click(key("key_home_register"), 2000)
        assertTrue("login screen expected, got $top", top is LoginActivity)
        logIn(phone, "Secret12")
        // The saved phone matching the new number shows the login reached the account just
        // created.
        assertEquals(phone, AppLocalData.getInstance().loginUserInfo?.userInfo?.phone)
    }

    @Test
    fun resetPassword_bSide() {
        bSideLogin()
        AppDriver.click(key("key_home_forget"), 500)
        assertTrue(AppDriver.top() is ResetPassWordActivity)
        type(R.id.phone_et_account, "13900000002")
        sendCodeAndTypePassword("forget", "13900000002", "Secret45")
        val top = AppDriver.click(key("key_home_confirm"), 2000)
        assertTrue("login screen expected, got $top", top is LoginActivity)
        logIn("13900000002", "Secret45")
        // Checking the user id, not the phone, confirms which account the server answered with
        // after the reset.
        assertEquals("20002", AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
    }

    @Test
    fun resetPassword_email() {
        val login = Account.login()
        AppDriver.click(key("key_more_login_type"), 500)
        AppDriver.click(key("key_home_email"), 500)
        type(R.id.phone_et, "tester@mail.example")
        AppDriver.click(key("key_home_forget"), 500)
        assertTrue(AppDriver.top() is EmailResetPassWordActivity)
        sendCodeAndTypePassword("forget", "tester@mail.example", "Secret12")
        val top = AppDriver.click(key("key_home_confirm"), 3000)
        assertTrue("login screen expected, got $top", top is LoginActivity)
        // The login screen object from the start of the test still holds its login type after the
        // reset, and logIn types into it.
        assertEquals(5, login.currentLoginType)
        logIn("tester@mail.example", "Secret12")
        assertEquals("30003", AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
    }

    /** Signed out, the slider's refresh icon on the email reset screen asks a new puzzle for the typed email. */
    @Test
    fun resetPassword_email_sliderRefresh() {
        Account.login()
        AppDriver.click(key("key_more_login_type"), 500)
        AppDriver.click(key("key_home_email"), 500)
        type(R.id.phone_et, "tester@mail.example")
        AppDriver.click(key("key_home_forget"), 500)
        AppDriver.click(key("key_home_send"))
        // The current puzzle data is kept so the refresh can be compared against it.
        val first = Account.slider().mSliderData
        AppDriver.clickId(com.dormenia.conference.android.base.R.id.iv_refresh)
        // assertNotSame compares identity, so the check passes only if the refresh replaced the
        // data object.
        assertNotSame(first, Account.slider().mSliderData)
        slide()
        assertNull(AppDriver.view<android.view.View>(com.dormenia.conference.android.base.R.id.aap_bar))
    }

    /** The email account is new, so the same test deletes it again (the account deletion's email way). */
    @Test
    fun email_registerWithTheMailedCode_thenDeleteTheAccount() {
        // The millisecond clock makes the address differ between runs, so the registration asks
        // for an account that did not exist before.
        val email = "new${System.currentTimeMillis()}@mail.example"
        Account.login()
        AppDriver.click(key("key_more_login_type"), 500)
        AppDriver.click(key("key_home_email"), 500)
        Account.registerScreen(EmailRegisterActivity::class.java, LoginRequest101Intent3)
        assertTrue(AppDriver.top() is EmailRegisterActivity)
        type(R.id.email_account_name, "Mail User")
        type(R.id.emailAddrees, email)
        type(R.id.phone_et, "Secret12")
        type(R.id.phone_et_again, "Secret12")
        AppDriver.clickId(R.id.cl_agree, 500)
        AppDriver.click(key("key_home_next"), 1000)
        // The puzzle appears after the next button is pressed, and solving it leads on to the
        // check screen.
        slide(ms = 1500)
        assertTrue(AppDriver.top() is EmailCheckActivity)
        // The code is fetched for the "register" job and this address, the same pair the screen
        // mailed it for.
        type(R.id.phone_et_code, code("register", email))
        val top = AppDriver.click(key("key_home_verify"), 2000)
        assertTrue("login screen expected, got $top", top is LoginActivity)
        logIn(email, "Secret12")
        assertEquals("MailUser", AppLocalData.getInstance().loginUserInfo?.userInfo?.userName) // the screen drops the spaces

        AppDriver.clickId(com.dormenia.conference.android.R.id.cl_head, 1500)
        AppDriver.click(key("key_home_cancel"), 1000)
        assertTrue(AppDriver.top() is UnEmailUserActivity)
        type(R.id.phone_et, "Secret12")
        AppDriver.click(key("key_home_send"), 1000)
        slide(ms = 1500)
        // The deletion needs its own code, fetched for the "destroy" job.
        type(R.id.phone_et_code, code("destroy", email))
        AppDriver.click(key("key_deletion_function"), 500)
        AppDriver.click(key("key_home_confirm"), 2000)
        // Once the deletion is confirmed, no login user is saved.
        assertNull(AppLocalData.getInstance().loginUserInfo)
    }
}
