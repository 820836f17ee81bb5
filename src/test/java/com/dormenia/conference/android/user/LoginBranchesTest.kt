package com.dormenia.conference.android.user

import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.MainActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.user.Account.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Login branches that hand the user on: the server fallback (2114). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginBranchesTest {
    @After
    fun tearDown() = AppDriver.reset()

    @Test
    fun code2114_switchesToTheReleaseServer_andLogsInThere() {
        Account.login()
        // This organisation account lives on the release server only.
        type(R.id.phone_et, "13900000004")
        type(R.id.phone_et_pws, "secret123")
        val top = AppDriver.clickId(R.id.cl_login_btn, 4000)
        assertEquals("https://b-prod.example", AppLocalData.getInstance().url)
        assertEquals("20004", AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
        assertTrue("home screen expected, got $top", top is MainActivity)
    }
}
