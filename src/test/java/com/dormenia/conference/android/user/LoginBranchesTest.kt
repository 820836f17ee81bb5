package com.dormenia.conference.android.user

import com.dormenia.conference.android.AppDriver
import com.dormenia.conference.android.FaceCamera
import com.dormenia.conference.android.MainActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.user.Account.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.dormenia.conference.android.R as AppR

/** Logins that hand the user on: face login to the second check (9010), and the server fallback (2114). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginBranchesTest {
    @After
    fun tearDown() = AppDriver.reset()

    /** The face is taken as this device's last account: log in once by password, then out; then face login. */
    private fun faceLogin(): LoginActivity {
        Account.loggedIn("13800000001")
        AppLocalData.getInstance().logout()
        FaceCamera.install()
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.CAMERA)
        val login = AppDriver.clickId(AppR.id.cl_head, 2500) as LoginActivity
        AppDriver.click(LanguageManager.getInstance().getValueByKey("key_more_login_type"))
        AppDriver.click(LanguageManager.getInstance().getValueByKey("key_login_face"))
        return login
    }

    @Test
    @Config(shadows = [FaceCamera.Front::class, FaceCamera.Jpeg::class, FaceCamera.Finder::class])
    fun faceLogin_thenTheSecondCheck() {
        val login = faceLogin()
        assertEquals(3, login.currentLoginType)
        FaceCamera.surfaceReady(login.mBinding.previewView)
        FaceCamera.showFace()
        // 9010: the second check asks for the password of the account the face matched; nobody is logged in yet.
        val check = AppDriver.settle(4000)
        assertTrue("second check expected, got $check", check is SecondaryValidationActivity)
        assertEquals("13800000001", AppDriver.view<android.widget.EditText>(R.id.phone_et)!!.text.toString())
        assertNull(AppLocalData.getInstance().loginUserInfo)
        type(R.id.phone_et_pws, "secret123")
        val top = AppDriver.click(LanguageManager.getInstance().getValueByKey("key_home_login"), 3000)
        assertEquals("30001", AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
        assertTrue("home screen expected, got $top", top is MainActivity)
    }

    @Test
    @Config(shadows = [FaceCamera.Front::class, FaceCamera.Jpeg::class, FaceCamera.Finder::class])
    fun faceOutsideTheCircle_isNotSent() {
        val login = faceLogin()
        FaceCamera.surfaceReady(login.mBinding.previewView)
        // A face at the top edge of the picture reaches past the circle the user is asked to fill.
        FaceCamera.showFace(height = 0.12f)
        AppDriver.settle(3000)
        // The face was found (its picture went to the avatar for the circle check), then refused with the circle tip.
        assertNotNull(login.mBinding.ivPersonAvatar.drawable)
        assertEquals(login.viewModel.stringFaceInCircle, login.mBinding.tvFaceTip.text.toString())
        assertTrue(AppDriver.top() is LoginActivity)
        assertNull(AppLocalData.getInstance().loginUserInfo)
    }

    @Test
    fun code2114_switchesToTheReleaseServer_andLogsInThere() {
        Account.login()
        // This organisation account lives on the release server only.
        type(R.id.phone_et, "13900000004")
        type(R.id.phone_et_pws, "secret123")
        val top = AppDriver.click(LanguageManager.getInstance().getValueByKey("key_home_login"), 4000)
        assertEquals("https://b-prod.example", AppLocalData.getInstance().url)
        assertEquals("20004", AppLocalData.getInstance().loginUserInfo?.userInfo?.userId)
        assertTrue("home screen expected, got $top", top is MainActivity)
    }
}
