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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import android.os.Looper
import com.dormenia.conference.android.OrderMeetingActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.ContactUserData
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.base.filepicker.activity.ImagePickActivity
import com.dormenia.conference.android.base.ui.MettingBG2Activity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowAudioRecord
import kotlin.math.PI
import kotlin.math.sin
import com.dormenia.conference.android.base.R as BaseR

/** The personal centre's other screens (About, join defaults, virtual backgrounds, voice registration, log upload) and the contacts picker, each from the home screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountScreensTest {
    @After
    fun tearDown() = AppDriver.reset()

    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    @Test
    fun about_versionCheck_thenLogUpload() {
        // LogUtils keeps the log folder of the first Application it wrote for; each test has its own
        // cache folder, so the logger starts afresh here and writes a line as the app does.
        for (name in listOf("logPath", "appLogPath")) {
            LogUtils::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        java.io.File(AppDriver.app.cacheDir, "rtcsdk").deleteRecursively() // nothing an earlier test's engine left there
        Account.personCentre("13800000002")
        LogUtils.log2File("personal centre opened")
        AppDriver.click(key("key_home_about"), 2500)
        assertTrue(AppDriver.top() is AboutActivity)
        // The server's latest version is not newer: the screen says so and offers no update.
        AppDriver.click(key("key_check_version_update"), 2500)
        assertEquals(View.VISIBLE, AppDriver.top().findViewById<View>(R.id.tv_version_tip).visibility)
        // Six quick taps on the logo open the log upload (FloatControl.continuousClick).
        repeat(6) { AppDriver.clickId(R.id.iv_logo, 60) }
        AppDriver.settle(1500)
        assertTrue("log upload expected, got ${AppDriver.top()}", AppDriver.top() is UpLoadActivity)
        AppDriver.click(key("key_upload"), 4000)
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun joinDefaults_cameraOffAndOnAgain() {
        Account.personCentre("13800000001")
        AppDriver.click(key("key_settings"), 2500)
        val screen = AppDriver.top() as EnterMeetSettingActivity
        val wasOn = screen.mBinding.swichCamera.isChecked
        // The switch sends all three defaults; the server's answer is what the screen and the saved user keep.
        AppDriver.click(key("key_quick_meeting_camera"), 2500)
        assertEquals(!wasOn, screen.mBinding.swichCamera.isChecked)
        assertEquals(!wasOn, AppLocalData.getInstance().loginUserInfo?.userInfo?.cameraEnabled)
        AppDriver.click(key("key_quick_meeting_camera"), 2500) // the shared server keeps the account as it was
        assertEquals(wasOn, AppLocalData.getInstance().loginUserInfo?.userInfo?.cameraEnabled)
    }

    /** The background tile at [position] of the screen's grid (0 "not used", 1 "add picture", then the pictures). */
    private fun tile(screen: MettingBG2Activity, position: Int, id: Int = BaseR.id.iv_small_img): View {
        val grid = screen.findViewById<RecyclerView>(BaseR.id.rv_bg_imgs_view)
        val item = grid.findViewHolderForAdapterPosition(position)?.itemView ?: error("no tile $position of ${grid.adapter?.itemCount}")
        return item.findViewById(id)
    }

    private fun backgrounds(): MettingBG2Activity {
        AppDriver.clickId(R.id.iv_arrow_right_icon, 3000)
        return AppDriver.top() as MettingBG2Activity
    }

    @Test
    fun virtualBackgrounds_upload_setCurrent_delete() {
        Account.personCentre("13800000001")
        AppDriver.click(key("key_settings"), 2500)
        var screen = backgrounds()
        val count = screen.findViewById<RecyclerView>(BaseR.id.rv_bg_imgs_view).adapter!!.itemCount
        assertTrue("the server's pictures are listed", count >= 5)
        // Each listed picture is downloaded and shown as a thumbnail.
        assertNotNull(((tile(screen, 2) as ImageView).drawable as? BitmapDrawable)?.bitmap)

        // "Add picture" opens the picker; its camera cell asks a camera app for a photo, which writes it where asked.
        val picker = AppDriver.click(tile(screen, 1), 2000)
        assertTrue("picker expected, got $picker", picker is ImagePickActivity)
        val grid = picker.findViewById<RecyclerView>(BaseR.id.rv_image_pick)
        AppDriver.click(grid.findViewHolderForAdapterPosition(0)!!.itemView, 500)
        val shot = shadowOf(picker).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        val photo = Bitmap.createBitmap(96, 54, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0x40, 0x90, 0xE0)) }
        val out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        AppDriver.app.contentResolver.openOutputStream(out)!!.use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(picker).receiveResult(shot.intent, Activity.RESULT_OK, null)
        AppDriver.settle(3000)
        assertEquals(count + 1, screen.findViewById<RecyclerView>(BaseR.id.rv_bg_imgs_view).adapter!!.itemCount)

        // The upload becomes the current background; the server keeps it for the next visit.
        AppDriver.click(tile(screen, 2), 2000)
        AppDriver.clickId(BaseR.id.iv_back_icon, 1000)
        screen = backgrounds()
        assertEquals(View.VISIBLE, tile(screen, 2, BaseR.id.iv_select_view).visibility)

        // Managing: the own picture is deleted on the server and leaves the list.
        AppDriver.click(key("key_history_meeting_edit"), 500)
        AppDriver.click(tile(screen, 0, BaseR.id.iv_del_btn), 2000)
        AppDriver.clickId(BaseR.id.iv_back_icon, 1000)
        screen = backgrounds()
        assertEquals(count, screen.findViewById<RecyclerView>(BaseR.id.rv_bg_imgs_view).adapter!!.itemCount)
    }

    /** A voice at the microphone: a second of a 300 Hz tone, then a quarter second of quiet, again and again. */
    private class Speaker : ShadowAudioRecord.AudioRecordSource {
        private var t = 0L
        override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
            for (i in 0 until sizeInShorts) {
                val n = t++
                audioData[offsetInShorts + i] = if (n % 20_000 < 16_000) (8000 * sin(2 * PI * 300 * n / 16_000)).toInt().toShort() else 0
            }
            return sizeInShorts
        }
    }

    /** Lets the app run until [done], at most [ms]. */
    private fun waitFor(ms: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) AppDriver.settle(200)
    }

    @Test
    fun voiceRegistration_noiseCheck_twoReadings_registered() {
        Account.personCentre("13800000001")
        shadowOf(AppDriver.app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(Speaker()) // a loud room: the noise check measures three times, about three seconds apart
        AppDriver.click(key("key_voiceprint_register"), 2500)
        val screen = AppDriver.top() as VoiceRegisterActivity
        AppDriver.click(key("key_begin_voice_registered"), 500)
        val fail = LanguageManager.getInstance().getValueByKey("key_noise_detection_fail")
        waitFor(15_000) { screen.mBinding.tvHadRegister.text.toString() == fail }
        assertEquals(fail, screen.mBinding.tvHadRegister.text.toString())
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {}) // a quiet one: silence
        AppDriver.click(key("key_redetect"), 5000)
        assertEquals(LanguageManager.getInstance().getValueByKey("key_noise_detection_pass"), screen.mBinding.tvHadRegister.text.toString())
        ShadowAudioRecord.setSource(Speaker())
        // The text to read shows at the earliest two seconds after the check passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        AppDriver.settle(500)
        assertEquals(View.VISIBLE, screen.mBinding.clStep2.visibility)
        assertTrue(screen.mBinding.tvContent.text.matches(Regex("\\d{8}")))
        // Two readings of 20 seconds each; the screen times them with a java.util.Timer, which runs on real time.
        AppDriver.clickId(R.id.iv_press_record, 500)
        waitFor(25_000) { screen.mBinding.clVoiceStep2.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.mBinding.clVoiceStep2.visibility)
        AppDriver.click(key("key_continue_record"), 1500)
        AppDriver.clickId(R.id.iv_press_record, 500) // the second reading, then both go up zipped and the server judges them
        waitFor(30_000) { screen.mBinding.clRegisterResult.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.mBinding.clRegisterResult.visibility)
        assertEquals(LanguageManager.getInstance().getValueByKey("key_voiceprint_register_success"), screen.mBinding.tvRegisterResultTip.text.toString())
        assertEquals(1, AppLocalData.getInstance().loginUserInfo?.userInfo?.voiceRegistStatus)
        // The server gives how alike the two readings are.
        assertTrue(Regex("([\\d.]+)%").find(screen.mBinding.tvSamePersonTip.text)!!.groupValues[1].toDouble() > 0)
    }

    @Test
    fun contacts_pickAnAttendeeFromADepartment() {
        Account.loggedIn("13900000001")
        ContactUserData.getInstance().contactUser.clear()
        val order = AppDriver.click(LanguageManager.getInstance().getValueByKey("key_order_meeting_schedule"), 2500)
        assertTrue("schedule screen expected, got $order", order is OrderMeetingActivity)
        AppDriver.clickId(R.id.cl_meeting_party_members, 2500)
        assertTrue(AppDriver.top() is ContactsActivity)
        // A department row's arrow area opens its members; the row itself would pick the whole department.
        fun open(department: String) {
            var row: View = AppDriver.find(department) ?: error("no department $department: ${AppDriver.allTexts()}")
            while (row.id != R.id.item_id) row = row.parent as View
            AppDriver.click(row.findViewById(R.id.cl_meeting_status), 2500)
        }
        open("Research")
        assertNotNull(AppDriver.find("Carol Wu"))
        // The path bar's first step ("通讯录", as the app names it) takes the user back up to the departments.
        AppDriver.click("通讯录", 2500)
        assertNull(AppDriver.find("Carol Wu"))
        open("Research")
        AppDriver.click("Bob Li")
        AppDriver.click(key("key_confirm") + "(1)", 2500)
        assertTrue(AppDriver.top() is OrderMeetingActivity)
        assertEquals(listOf("Bob Li"), ContactUserData.getInstance().contactUser.map { it.userName })
    }
}
