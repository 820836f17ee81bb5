package com.dormenia.conference.android.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.MainActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.dialog.SliderPopup
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.utils.getIntentWithParam
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.math.roundToInt
import com.dormenia.conference.android.R as AppR
import com.dormenia.conference.android.base.R as BaseR

/** What the account tests do as a user: reach the home screen, type, drag the slider, read the codes the server sent. */
object Account {
    /** Launcher, privacy consent on first run, home screen. */
    fun home(): Activity {
        // The app's singletons outlive a test: start signed out.
        AppLocalData.getInstance().logout()
        var top = AppDriver.launch()
        AppDriver.view<View>(AppR.id.tv_agree)?.let { top = AppDriver.click(it, 3000) }
        assertTrue("home screen expected, got $top", top is MainActivity)
        return top
    }

    /** Home screen, then the head (not logged in) opens the login screen. */
    fun login(): LoginActivity {
        home()
        val top = AppDriver.clickId(AppR.id.cl_head, 2500)
        assertTrue("login screen expected, got $top", top is LoginActivity)
        return top as LoginActivity
    }

    /** Logs in with the password from the home screen and comes back to it. */
    fun loggedIn(account: String = "13800000002", password: String = "secret123"): Activity {
        login()
        type(R.id.phone_et, account)
        type(R.id.phone_et_pws, password)
        val top = AppDriver.click(word("key_home_login"), 3000)
        assertTrue("logged in", AppLocalData.getInstance().loginUserInfo != null)
        return top
    }

    /** Logged in, then the head of the home screen opens the personal centre. */
    fun personCentre(account: String = "13800000002"): PersonCenterActivity {
        loggedIn(account)
        val top = AppDriver.clickId(AppR.id.cl_head, 2500)
        assertTrue("personal centre expected, got $top", top is PersonCenterActivity)
        return top as PersonCenterActivity
    }

    /** The word the user reads for [key], in the app's language. */
    private fun word(key: String): String = LanguageManager.getInstance().getValueByKey(key)

    fun type(id: Int, text: String) {
        val edit = AppDriver.view<EditText>(id) ?: error("no field ${AppDriver.app.resources.getResourceName(id)}")
        edit.setText(text)
        AppDriver.settle(100)
    }

    /** The slider popup on screen. */
    fun slider(): SliderPopup {
        val bar = AppDriver.view<SeekBar>(BaseR.id.aap_bar) ?: error("no slider on screen: ${AppDriver.allTexts()}")
        var v: View? = bar
        while (v != null && v !is SliderPopup) v = v.parent as? View
        return v as SliderPopup
    }

    /** Drags the piece to [offset] source pixels right of the gap and lets go. */
    fun slide(offset: Int = 0, ms: Long = 2500): Activity {
        val popup = slider()
        val bar = AppDriver.view<SeekBar>(BaseR.id.aap_bar)!!
        val piece = AppDriver.view<View>(BaseR.id.iv_bg_small)!!
        val data = popup.mSliderData!!
        // The popup scales the server's picture to its width: the piece's width tells the scale.
        val scale = piece.layoutParams.width.toFloat() / data.smallWidth!!
        val travel = scale * data.bigWidth!! - piece.layoutParams.width
        bar.progress = ((data.posX!! + offset) * scale * 100f / travel).roundToInt()
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        return AppDriver.settle(ms)
    }

    /** A code screen's steps: the code sent behind the slider and typed, then the new password twice. */
    fun sendCodeAndTypePassword(purpose: String, account: String, password: String) {
        AppDriver.click(word("key_home_send"))
        slide()
        type(R.id.phone_et_code, code(purpose, account))
        type(R.id.phone_et, password)
        type(R.id.phone_et_again, password)
    }

    /** The last code the stand-in server logged for [purpose] and [account]. */
    fun code(purpose: String, account: String): String {
        val log = File(System.getProperty("stub.server.log") ?: error("stub.server.log not set"))
        val re = Regex("CODE purpose=$purpose account=${Regex.escape(account)} code=(\\d{6})")
        return log.readLines().mapNotNull { re.find(it)?.groupValues?.get(1) }.lastOrNull()
            ?: error("no $purpose code for $account in the server log")
    }

    private fun configFile() = File(File(System.getProperty("stub.server.log")!!).parentFile.parentFile, "config.json")

    /**
     * Runs [block] while the stand-in server reads a changed configuration (it reads its file again on each
     * call), then puts the file back.
     */
    fun withConfig(change: (String) -> String, block: () -> Unit) {
        val file = configFile()
        val original = file.readText()
        try {
            file.writeText(change(original))
            block()
        } finally {
            file.writeText(original)
            AppDriver.reset()
        }
    }

    /**
     * The billing stand-in answers unpaid: a test that needs a paid or lapsed plan gives one to an account for the
     * time it runs, through `@get:Rule val plans = Account.Plans()` in its class and [give]; the server's
     * configuration is put back when the test ends.
     */
    class Plans : ExternalResource() {
        private var original: String? = null

        /** Gives [account] the plan named [plan] of the configuration's plans, from the next call to the server on. */
        fun give(account: String, plan: String = "pro") {
            val config = JsonParser.parseString(configFile().readText().also { original = original ?: it }).asJsonObject
            if (!config.has("accountPlans")) config.add("accountPlans", JsonObject())
            config.getAsJsonObject("accountPlans").addProperty(account, plan)
            configFile().writeText(config.toString())
        }

        override fun after() {
            original?.let { configFile().writeText(it) }
        }
    }

    /**
     * The licence refuses registering, so the login screen offers no entry to it: [screen] opens behind that check,
     * from the login screen on top, with the extras LoginActivity.register() hands it.
     */
    fun registerScreen(screen: Class<out Activity>, extras: (Intent) -> Unit): Activity {
        val login = AppDriver.top() as LoginActivity
        login.startActivity!!.launch(getIntentWithParam(screen, login, extras))
        return AppDriver.settle(500)
    }

    /** A phone number no earlier run registered. */
    fun newPhone(): String = "137" + (System.currentTimeMillis() % 100_000_000).toString().padStart(8, '0')
}
