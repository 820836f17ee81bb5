package com.dormenia.conference.android.user

import android.view.View
import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.base.utils.LogUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The personal centre's other entries (J13 About, J15, J18, J19, J20), each from the home screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalCentreJobsTest {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun j13_about_versionCheck_thenJ19_logUpload() {
        // LogUtils keeps the log folder of the first Application it wrote for; each test has its own
        // cache folder, so the logger starts afresh here and writes a line as the app does.
        for (name in listOf("logPath", "appLogPath")) {
            LogUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        Account.personCentre("13800000002")
        LogUtils.log2File("personal centre opened")
        AppDriver.clickId(R.id.cl_about, 2500)
        assertTrue(AppDriver.top() is AboutActivity)
        // The server's latest version is not newer: the screen says so and offers no update.
        AppDriver.clickId(R.id.cl_update_btn, 2500)
        assertEquals(View.VISIBLE, AppDriver.top().findViewById<View>(R.id.tv_version_tip).visibility)
        // Six quick taps on the logo open the log upload (FloatControl.continuousClick).
        repeat(6) { AppDriver.clickId(R.id.iv_logo, 60) }
        AppDriver.settle(1500)
        assertTrue("log upload expected, got ${AppDriver.top()}", AppDriver.top() is UpLoadActivity)
        AppDriver.clickId(R.id.cl_update_btn, 4000)
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast())
    }
}
