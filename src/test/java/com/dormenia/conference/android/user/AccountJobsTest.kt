/*
 * Runs each account job as a user would, from the home or login screen reached through Account,
 * against the test server. Tests check the result through AppLocalData's signed-in user and
 * language, the screen on top, and the latest toast. SMS codes are read from the server's log
 * after the slider is dropped on its gap, so slide() must come before code(). Registered accounts
 * use newPhone, so reruns don't collide on an existing phone. The after-hook resets the driver
 * after every test.
 */
package com.dormenia.conference.android.user

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.MainActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account.code
import com.dormenia.conference.android.user.Account.newPhone
import com.dormenia.conference.android.user.Account.slide
import com.dormenia.conference.android.user.Account.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.dormenia.conference.android.R as AppR

/** The account jobs, each from the home screen or the login screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    @After
    fun tearDown() = AppDriver.reset()

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    @Test
    fun passwordLogin_remembersAccountAndPassword() {
        // login() signs out through AppLocalData first, so the login screen always starts from no
        // signed-in user.
        Account.login()
        type(R.id.phone_et, "13800000001")
        type(R.id.phone_et_pws, "secret123")
        // The remember option is ticked before logging in, so the account and password are kept
        // for the next login screen.
        AppDriver.click(key("key_home_remember"))
        val top = AppDriver.click(key("key_home_login"), 3000)
        assertTrue(top is MainActivity)
        assertEquals("30001", AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
        // Signing out directly through AppLocalData leaves the home screen on top; tapping its
        // head then opens a new login screen, which must show the remembered fields.
        AppLocalData.getInstance().logout()
        val login = AppDriver.clickId(AppR.id.cl_head, 2500) as LoginActivity
        assertEquals("13800000001", login.mBinding.phoneEt.text.toString())
        assertEquals("secret123", login.mBinding.phoneEtPws.text.toString())
    }

    @Test
    fun smsLogin_behindTheSlider() {
        val login = Account.login()
        AppDriver.click(key("key_home_code"))
        // The code tab switches the screen to login type 4, which the wrong-code test expects to
        // stay in after a refusal.
        assertEquals(4, login.currentLoginType)
        type(R.id.phone_et, "13800000002")
        AppDriver.click(key("key_home_send"))
        // A drop at offset 0 lands the piece on the gap, which lets the server send the code.
        slide()
        // code() returns the last six-digit code logged for this purpose and account, so a code
        // from an earlier send is never chosen over a newer one.
        type(R.id.phone_et_pws, code("login", "13800000002"))
        val top = AppDriver.click(key("key_home_login"), 3000)
        assertTrue(top is MainActivity)
        assertEquals("30002", AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
    }

    @Test
    fun emailLogin_fromMoreWays() {
        Account.login()
        AppDriver.click(key("key_more_login_type"))
        AppDriver.click(key("key_home_email"))
        // The email goes into the same phone_et field the phone login uses.
        type(R.id.phone_et, "tester@mail.example")
        type(R.id.phone_et_pws, "secret123")
        AppDriver.click(key("key_home_login"), 3000)
        assertEquals("30003", AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
    }

    /** Fills the register screen with [name] and [phone], its SMS code and a password, then registers. */
    private fun register(name: String, phone: String): android.app.Activity {
        type(R.id.phone_et_name, name)
        type(R.id.phone_et_account, phone)
        Account.sendCodeAndTypePassword("register", phone, "Secret123")
        // The agreement box must be ticked before register is tapped.
        AppDriver.clickId(R.id.cl_agree)
        return AppDriver.click(key("key_home_register"), 3000)
    }

    @Test
    fun register_cSidePhone_thenLogin() {
        Account.login()
        // newPhone adds the last eight digits of the current millis to 137, e.g. millis ending
        // 00001234 give 13700001234.
        val phone = newPhone()
        // The screen is started behind the licence check with the LoginRequest101Intent1 extras,
        // from the login screen on top.
        Account.registerScreen(CUserRegisterActivity::class.java, LoginRequest101Intent1)
        assertTrue(AppDriver.top() is CUserRegisterActivity)
        val top = register("New User", phone)
        // A successful registration returns to the login screen, where the new account then logs
        // in.
        assertTrue(top is LoginActivity)
        type(R.id.phone_et, phone)
        type(R.id.phone_et_pws, "Secret123")
        AppDriver.click(key("key_home_login"), 3000)
        assertEquals("NewUser", AppLocalData.getInstance().loginUserInfo?.userInfo?.userName) // the screen drops the spaces
    }

    @Test
    fun resetPassword_cSide_thenLoginWithTheNewOne() {
        Account.login()
        AppDriver.click(key("key_home_forget"))
        assertTrue(AppDriver.top() is CResetPassWordActivity)
        type(R.id.phone_et_account, "13800000001")
        // The reset screen uses the forget purpose when reading its code from the log.
        Account.sendCodeAndTypePassword("forget", "13800000001", "Secret456")
        val top = AppDriver.click(key("key_home_confirm"), 3000)
        assertTrue(top is LoginActivity)
        type(R.id.phone_et, "13800000001")
        type(R.id.phone_et_pws, "Secret456")
        AppDriver.click(key("key_home_login"), 3000)
        assertEquals("30001", AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
    }

    @Test
    fun language_fromTheLoginScreen() {
        val login = Account.login()
        AppDriver.click(key("key_home_select"), 2500)
        // The language list is tapped by the native name English; the login screen's own title
        // must then follow the new language.
        AppDriver.click("English", 3000)
        assertEquals("en", AppLocalData.getInstance().language)
        assertEquals("Log in", login.mBinding.tvLoginTip.text.toString())
    }

    @Test
    fun changePassword_signsOutToTheLoginScreen() {
        Account.personCentre("13800000002")
        AppDriver.click(key("key_home_change"))
        assertTrue(AppDriver.top() is CModifyPwdActivity)
        type(R.id.phone_et_origin, "secret123")
        type(R.id.phone_et, "Secret789")
        type(R.id.phone_et_again, "Secret789")
        // Changing the password signs the user out, so the login screen comes up with no signed-in
        // user.
        val top = AppDriver.click(key("key_home_confirm"), 3000)
        assertTrue("login screen expected, got $top", top is LoginActivity)
        assertNull(AppLocalData.getInstance().loginUserInfo)
        assertEquals(key("key_modify_password_success"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nickname() {
        Account.personCentre("13800000002")
        AppDriver.clickId(R.id.tv_person_name)
        assertTrue(AppDriver.top() is CResetNickNameActivity)
        type(R.id.phone_et_name, "Renamed Pro")
        AppDriver.click(key("key_detail_meeting_save"), 3000)
        // The name was typed as Renamed Pro; the space is gone in the name the server stores.
        assertEquals("RenamedPro", AppLocalData.getInstance().loginUserInfo?.userInfo?.userName) // the name the server stores
    }

    @Test
    fun personalCentre_planAndUpgradeLink_thenLogsOut() {
        // The home screen's head hands on the plan it fetched (app/plan): the free plan's figures show.
        val centre = Account.personCentre("13800000001")
        assertEquals("Free", centre.mBinding.tvMemberTag.text.toString())
        // The expected text is built from the same key with the figures 40 and 5 put into its
        // placeholders.
        assertEquals(String.format("· " + key("key_order_free_rights"), "40", 5), centre.mBinding.tvLimitedMeeting.text.toString())
        // The upgrade link opens the plan's purchase page in the browser.
        AppDriver.find(key("key_order_meeting_upgrade_now"))!!.performClick()
        // The link starts a browser intent; it is read from the application's started activities,
        // since no activity of the app opens.
        val browser = shadowOf(AppDriver.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString, browser.dataString!!.contains("/purchase") && browser.dataString!!.contains("currentId=free"))
        // Logging out from the personal centre returns to the home screen with no signed-in user.
        AppDriver.click(key("key_home_logout"), 3000)
        assertNull(AppLocalData.getInstance().loginUserInfo)
        assertTrue(AppDriver.top() is MainActivity)
    }

    @Test
    fun deleteAccount_ofANewlyRegisteredUser() {
        Account.login()
        val phone = newPhone()
        Account.registerScreen(CUserRegisterActivity::class.java, LoginRequest101Intent1)
        // The reset before personCentre restarts from the launcher and logs in again as the new
        // phone.
        register("Short Lived", phone)
        AppDriver.reset()
        Account.personCentre(phone)
        AppDriver.click(key("key_home_cancel"))
        assertTrue(AppDriver.top() is CUnRegisterUserActivity)
        type(R.id.phone_et_account, phone)
        type(R.id.phone_et, "Secret123")
        AppDriver.click(key("key_home_send"))
        slide()
        // The deletion screen asks for the account, its password and a destroy code sent behind
        // the slider.
        type(R.id.phone_et_code, code("destroy", phone))
        // The deletion option is ticked before confirming, and the signed-in user must be gone
        // afterwards.
        AppDriver.click(key("key_deletion_function"))
        AppDriver.click(key("key_home_confirm"), 3000)
        assertNull(AppLocalData.getInstance().loginUserInfo)
    }

    @Test
    fun meetingDefaults_saved() {
        Account.personCentre("13800000002")
        AppDriver.click(key("key_meeting_settings"), 2500)
        val screen = AppDriver.top() as MeetingSettingActivity
        // The yes answer changes a default, so that save has something to store.
        AppDriver.click(key("key_order_meeting_yes"))
        // One meeting picture kind must stay chosen.
        if (!screen.findViewById<android.widget.CheckBox>(R.id.checkbox_reality).isChecked &&
            !screen.findViewById<android.widget.CheckBox>(R.id.checkbox_humans).isChecked
        ) AppDriver.click(key("key_real_img"))
        // Saving shows the success toast and finishes the settings screen.
        AppDriver.click(key("key_detail_meeting_save"), 3000)
        assertEquals(key("key_digest_editor_save_success"), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun languageChoice_fromThePersonalCentre() {
        Account.personCentre("13800000002")
        AppDriver.click(key("key_home_language"), 2500)
        assertTrue(AppDriver.top() is LanguageChoiceActivity)
        // The list is tapped by the native name; the stored language code is zh-CN.
        AppDriver.click("简体中文", 4000)
        assertEquals("zh-CN", AppLocalData.getInstance().language)
    }

    @Test
    fun serverSwitch_fromTheLoginScreen() {
        Account.login()
        AppDriver.click(key("key_home_switching"), 2500)
        assertTrue(AppDriver.top() is EvnActivity)
        type(R.id.et_url, "release")
        AppDriver.click(key("key_home_switch"), 3000)
        assertEquals("", AppLocalData.getInstance().cEnd)
    }

    @Test
    fun quickLoginSwitch_offHidesFaceLogin() {
        Account.personCentre("13800000002")
        AppDriver.click(key("key_quick_login"), 2500)
        assertTrue(AppDriver.top() is QuickLoginActivity)
        AppDriver.click(key("key_login_face"))
        // The title bar's right button saves the switch, and the face switch must read off
        // afterwards.
        AppDriver.clickId(com.dormenia.conference.android.base.R.id.tv_right_button)
        assertFalse(AppLocalData.getInstance().getFaceSwitch())
    }

        @Test
    fun emptyField_isRefusedWithTheAppsMessage() {
        Account.login()
        type(R.id.phone_et, "13800000001")
        // No wait is passed because the missing password is refused on the screen before any
        // server call.
        AppDriver.click(key("key_home_login"))
        assertEquals(key("key_home_password"), ShadowToast.getTextOfLatestToast())
        assertNull(AppLocalData.getInstance().loginUserInfo)
    }

    @Test
    fun wrongSmsCode_andWrongSliderPosition_areRefused() {
        val login = Account.login()
        AppDriver.click(key("key_home_code"))
        type(R.id.phone_et, "13800000001")
        AppDriver.click(key("key_home_send"))
        // A drop 40 px off the gap sends nothing and leaves the slider up.
        slide(offset = 40)
        // The slider bar is still on screen, which shows the bad drop neither sent a code nor
        // closed the popup.
        assertNotNull(AppDriver.view<View>(com.dormenia.conference.android.base.R.id.aap_bar))
        slide()
        val right = code("login", "13800000001")
        // The typed code always differs from the logged one: 111111 when the right code is 000000,
        // else 000000.
        type(R.id.phone_et_pws, if (right == "000000") "111111" else "000000")
        AppDriver.click(key("key_home_login"), 3000)
        assertTrue(AppDriver.top() is LoginActivity)
        assertNull(AppLocalData.getInstance().loginUserInfo)
        assertFalse(ShadowToast.getTextOfLatestToast().isNullOrEmpty())
        // The refusal keeps the SMS login type, so the user can retry without switching tabs.
        assertEquals(4, login.currentLoginType)
    }

    @Test
    fun licenceRefuses_noRegisterEntryOnTheLoginScreen() {
        val login = Account.login()
        // The register row is GONE and its link text appears nowhere on screen.
        assertEquals(View.GONE, login.mBinding.clRegister.visibility)
        assertFalse(AppDriver.allTexts().contains(key("key_home_register_now")))
    }
}
