/*
 * Drives BaseViewModelActivity.handleResult through a minimal Screen that Robolectric builds and
 * sets up. The test stores a login in AppLocalData and hands the screen a BaseException that wraps
 * a ResultException. It then reads loginUserInfo back to see whether the user was signed out.
 * Screen counts its resetUnLoginUi calls, so the number of sign-outs can be checked as well.
 */
package com.dormenia.conference.android.base

import androidx.viewbinding.ViewBinding
import com.dormenia.conference.android.base.http.BaseException
import com.dormenia.conference.android.base.http.LoginInfoResponse
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.ui.BaseViewModelActivity
import com.dormenia.conference.android.base.viewmodel.CommonViewModel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A screen's error handling: the session codes 2103, 2108 and 2109 sign the user out; other codes do not. */
@RunWith(RobolectricTestRunner::class)
class SessionEndTest {
    /**
     * No view binding and the shared CommonViewModel, so the activity starts without a layout of
     * its own.
     */
    class Screen : BaseViewModelActivity<CommonViewModel>() {
        var resets = 0
        override fun providerVMClass() = CommonViewModel::class.java
        override fun getContentViewBinding(): ViewBinding? = null
        override fun resetUnLoginUi() {
            resets++
        }
    }

    @Test
    fun sessionCodesSignTheUserOut() {
        val data = AppLocalData.instance
        data.mContext = RuntimeEnvironment.getApplication()
        // mContext is set and MMKV initialised with the application before any user info is saved.
        MMKV.initialize(data.mContext)
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()

        data.saveUserInfo(LoginInfoResponse(sessionId = "s1"))
        // 500 is not a session code, so the stored login must survive it.
        screen.handleResult(BaseException(ResultException(500, "server"), 0))
        assertNotNull(data.loginUserInfo)

        for (code in listOf(2103, 2108, 2109)) {
            // The login is saved again on each pass because the previous code cleared it; without
            // this, assertNull would pass without testing anything.
            data.saveUserInfo(LoginInfoResponse(sessionId = "s1"))
            screen.handleResult(BaseException(ResultException(code, "session"), 0))
            assertNull("code $code", data.loginUserInfo)
        }
        // Three resets means one for each session code; the 500 case added none.
        assertEquals(3, screen.resets)
    }
}
