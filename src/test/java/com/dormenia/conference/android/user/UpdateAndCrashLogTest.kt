/*
 * Covers two personal-centre features: downloading an update offered in About, and showing the
 * crash log. The update test runs inside Account.withConfig, which edits the config text so the
 * server offers a newer version whose package is a local temp file. The crash test lets a real
 * thread die uncaught and then opens the log through repeated taps.
 */
package com.dormenia.conference.android.user

import android.Manifest
import android.os.Environment
import android.widget.TextView
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.base.manager.LanguageManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The personal centre's update download (About) and crash log, from the home screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpdateAndCrashLogTest {
    @After
    fun tearDown() = AppDriver.reset()

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    @Test
    fun about_newerVersion_downloadsTheApkFromTheUpdatePopup() {
        // The 20,000 bytes count 0 to 255 over and over, so the byte-for-byte comparison later
        // catches a cut or shuffled download.
        val apk = File.createTempFile("update", ".apk").apply { writeBytes(ByteArray(20_000) { it.toByte() }); deleteOnExit() }
        // String.replace leaves the text unchanged if the version 0.0.0 entry is missing, so no
        // update would be offered and the checks below would fail.
        Account.withConfig({ it.replace("\"version\": \"0.0.0\", \"forceUpdate\"", "\"version\": \"99.0.0\", \"pkgFile\": \"${apk.path}\", \"forceUpdate\"") }) {
            Account.personCentre("13800000001")
            shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            AppDriver.click(key("key_home_about"), 1500)
            assertTrue(AppDriver.top() is AboutActivity)
            AppDriver.click(key("key_check_version_update"), 2000)
            AppDriver.click(key("key_home_update_now"), 3000) // the update popup's update button
            // The file name is built from the offered version, here meeting_99.0.0.apk in the
            // app's Downloads folder.
            val saved = File(AppDriver.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "meeting_99.0.0.apk")
            assertTrue("no download at $saved", saved.isFile)
            assertArrayEquals(apk.readBytes(), saved.readBytes())
        }
    }

    @Test
    fun crashLog_recordsAnUncaughtCrash_andShowsIt() {
        // join() returns only after the thread has died of the exception, so the crash handler has
        // already run before the taps.
        Account.personCentre("13800000001")
        // A background thread of the app crashes; the app's crash handler records it before the crash goes on.
        Thread { throw IllegalStateException("crash for the log") }.apply { start(); join() }
        // Six quick taps on the head area open the crash log.
        repeat(6) { AppDriver.clickId(R.id.cl_head_user, 60) }
        AppDriver.settle(1000)
        assertTrue("crash log expected, got ${AppDriver.top()}", AppDriver.top() is CrashActivity)
        val shown = AppDriver.view<TextView>(R.id.tv_content)!!.text.toString()
        // Throwable.toString gives the class name, ": " and the message, so the log begins with
        // exactly this line.
        assertTrue(shown, shown.startsWith("java.lang.IllegalStateException: crash for the log"))
    }
}
