/*
 * Robolectric tests that sign an account in, tap the home screen's digital human tile through
 * AppDriver, and check both the screens and the server. They cover the rows each plan shows, AI
 * digital humans from a camera picture, 3D ones from a video, polling until ready, choosing the
 * default, deleting, and choosing one in a meeting. Each test starts signed out and ends with
 * AppDriver.reset and a logout, so screens and sessions do not carry over. Digital humans made on
 * the server stay with the account after a test ends, so the 3D editor test deletes what it made.
 */
package com.dormenia.conference.android

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.ui.digital.DigitalPeopleActivity
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.video.ui.DigitalAIPicsActivity
import com.dormenia.conference.android.video.ui.DigitalAITakePicActivity
import com.dormenia.conference.android.video.ui.DigitalAITakeVideoActivity
import com.dormenia.conference.android.video.ui.DigitalAITakeVideoResultActivity
import com.dormenia.conference.android.video.ui.DigitalPeopleFigure3DActivity
import com.dormenia.conference.android.video.ui.DigitalPeopleFigureDefaultActivity
import com.dormenia.conference.android.video.ui.DigitalPeopleFigureAIActivity
import com.dormenia.conference.android.base.AppLocalData
import com.dormenia.conference.android.base.manager.LanguageManager
import com.dormenia.conference.android.base.http.IdiotDelHumansReq
import com.dormenia.conference.android.base.repository.CommonRepository
import com.dormenia.conference.android.meeting.MeetingSteps
import com.dormenia.conference.android.video.UnityActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The digital human screens from the home screen's tile. */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the suite's other classes leave meetings in progress and in history above this class's rows.
@Config(qualifiers = "h12000dp")
class DigitalHumanJobsTest {
    /**
     * plans.give upgrades an account's plan for one test. Tests that skip it see the account's own
     * plan, as the free-plan test does.
     */
    @get:Rule
    val plans = Account.Plans()

    /**
     * Starts signed out, so Account.loggedIn below begins a fresh session.
     */
    @Before
    fun signedOut() = AppLocalData.getInstance().logout()

    @After
    fun tearDown() {
        // Closes every screen and the app's socket, then clears the login, so the next test starts
        // with no open screen and no user.
        AppDriver.reset()
        AppLocalData.getInstance().logout()
    }

    /**
     * Taps the tile by its English label and waits 4 s. The test fails if any other screen ends up
     * on top.
     */
    private fun digitalHumans(account: String): DigitalPeopleActivity {
        Account.loggedIn(account)
        val top = AppDriver.click("Digital human meeting", 4000)
        assertTrue("digital humans expected, got $top", top is DigitalPeopleActivity)
        return top as DigitalPeopleActivity
    }

    /**
     * Rows in adapter order: 0 is general avatars, 1 is AI, and 2 is 3D, which is present only for
     * accounts with permission 128.
     */
    private fun rows(screen: DigitalPeopleActivity) = screen.findViewById<RecyclerView>(R.id.rv_type_view)

    /** The view showing [word] in the digital humans' row [row]. */
    private fun inRow(screen: DigitalPeopleActivity, row: Int, word: String): View = arrayListOf<View>().also {
        // single throws unless exactly one visible view in the row shows the word. The row's view
        // holder must already be bound, hence the !!.
        rows(screen).findViewHolderForAdapterPosition(row)!!.itemView.findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT)
    }.single { it.isShown }

    /** The AI row's editor lists the user's AI digital humans; a free plan is offered the upgrade. */
    private fun aiFigures(screen: DigitalPeopleActivity): DigitalPeopleFigureAIActivity {
        // Index 1 is the AI row; its edit icon opens the figures screen.
        val aiRow = rows(screen).findViewHolderForAdapterPosition(1)!!.itemView
        val top = AppDriver.click(aiRow.findViewById<View>(R.id.iv_edit), 4000)
        assertTrue("AI digital humans expected, got $top", top is DigitalPeopleFigureAIActivity)
        return top as DigitalPeopleFigureAIActivity
    }

    /**
     * Labels are looked up by key in the app's language files, so the tests click whatever text
     * the loaded language shows.
     */
    private fun key(k: String) = LanguageManager.getInstance().getValueByKey(k)

    /** The picture of the digital human made from [picture], in the figures' grid. */
    private fun tile(screen: DigitalPeopleFigureAIActivity, picture: String): View {
        // The position in listData is used as the grid's adapter position, and the bound view at
        // that position supplies the small picture.
        val index = screen.listData.indexOfFirst { it.srcPictureUrl == picture }
        assertTrue("no digital human of $picture in ${screen.listData.map { it.srcPictureUrl }}", index >= 0)
        val grid = screen.findViewById<RecyclerView>(R.id.rv_humans_view)
        return grid.findViewHolderForAdapterPosition(index)!!.itemView.findViewById(R.id.iv_small_img)
    }

    private fun status(screen: DigitalPeopleFigureAIActivity, picture: String) = screen.listData.first { it.srcPictureUrl == picture }.status

    /**
     * The signed-in user's session, used to call the server directly beside the app.
     */
    private fun session() = AppLocalData.getInstance().loginUserInfo!!.sessionId

    /** A picture taken with the front camera is uploaded, the pictures made from it are offered, and the first becomes a digital human. */
    @Test
    @Config(shadows = [FaceCamera.Shot::class])
    fun pictureTakenWithTheFrontCameraBecomesADigitalHuman() {
        // The camera permission is granted up front, so the picture screen uses the FaceCamera
        // shadows instead of offering the settings, as it does in the paid-plan test.
        plans.give("13800000002")
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA)
        FaceCamera.Shot.install()
        val figures = aiFigures(digitalHumans("13800000002"))
        // Picture URLs listed before adding, so the one made afterwards can be told apart.
        val before = figures.listData.map { it.srcPictureUrl }
        var top = AppDriver.clickId(R.id.iv_add, 3000)
        assertTrue("picture screen expected, got $top", top is DigitalAITakePicActivity)
        AppDriver.click(key("key_digital_creator_capture"), 1000)
        top = AppDriver.click(key("key_home_next"), 3000)
        assertTrue("pictures expected, got $top", top is DigitalAIPicsActivity)
        // Each round advances the looper clock by a second and then runs the app for a real
        // second, letting the pictures screen's timed work and its network calls finish.
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            AppDriver.settle(1000)
        }
        top = AppDriver.click(key("key_confirm"), 3000)
        assertTrue("AI digital humans expected, got $top", top is DigitalPeopleFigureAIActivity)
        val made = (top as DigitalPeopleFigureAIActivity).listData.filter { it.srcPictureUrl !in before }
        assertEquals("one digital human made from the picture", 1, made.size)
    }

    /** A video taken with the front camera while the head faces it and then turns aside is uploaded for a 3D digital human. */
    @Test
    @Config(shadows = [FaceCamera.Screen::class, FaceCamera.Finder::class, FaceCamera.Film::class])
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun videoTakenWhileTheHeadTurnsBecomesA3DDigitalHuman() {
        // No plan is given: this account's own plan already shows the 3D row, as the permission
        // 128 test checks.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA)
        FaceCamera.Shot.install()
        val screen = digitalHumans("13900000001")
        // Lists the account's 3D digital humans straight from the server, using the same call as
        // the cleanup in the 3D editor test.
        fun threeD() = runBlocking { CommonRepository().idiotGetAllHumansInfo(session(), 1).data.digitalHumans.orEmpty() }
        val before = threeD().size
        // Row 2 is the 3D row; its add label opens the video screen.
        var top = AppDriver.click(inRow(screen, 2, key("key_digital_meeting_add")), 3000)
        assertTrue("video screen expected, got $top", top is DigitalAITakeVideoActivity)
        // The shadow camera draws into this texture view, starting with a face turned to the
        // camera in a 720 by 1280 frame.
        FaceCamera.Screen.ready(top.findViewById(R.id.textureView))
        FaceCamera.Screen.sees = FaceCamera.face(720, 1280)
        AppDriver.click(key("key_digital_video_record"), 300)
        // The screen checks a frame a second: three facing the camera, then three with the head turned.
        val title = top.findViewById<android.widget.TextView>(R.id.tv_title_txt1)
        // One deadline serves both waits: 8 s for the prompt to turn the head, and up to 4 s
        // beyond that for the result screen.
        val deadline = System.currentTimeMillis() + 8000
        while (title.text != key("key_digital_head_left") && System.currentTimeMillis() < deadline) AppDriver.settle(200)
        FaceCamera.Screen.sees = FaceCamera.face(720, 1280, turn = 30.0)
        while (AppDriver.top() !is DigitalAITakeVideoResultActivity && System.currentTimeMillis() < deadline + 4000) AppDriver.settle(200)
        top = AppDriver.top()
        // The latest toast goes into the message, so a refusal from the screen shows up in the
        // failure.
        assertTrue("the video expected, got $top with ${ShadowToast.getTextOfLatestToast()}", top is DigitalAITakeVideoResultActivity)
        AppDriver.click(key("key_digital_creator_upload"), 3000)
        // The upload adds exactly one 3D entry at once. After two more seconds, the newest one
        // reads status 2, the value the polling test treats as ready.
        assertEquals("one 3D digital human asked for", before + 1, threeD().size)
        AppDriver.settle(2000)
        assertEquals("the 3D digital human made", 2, threeD().last().status)
    }

    @Test
    fun freePlanSeesItsDigitalHumansWithTheUpgradeLinkAndNoSecondOne() {
        // The account already has an AI digital human, which the free plan's limit counts when
        // adding is tried below.
        StandInDigitalHumans.generating("13800000001")
        val screen = digitalHumans("13800000001")
        // Row titles are matched in English as shown, not through language keys.
        assertNotNull(AppDriver.find("General avatar"))
        assertNotNull(AppDriver.find("AI digital human"))
        aiFigures(screen)
        assertTrue(AppDriver.allTexts().any { "Upgrade now" in it })
        // The plan's one digital human is made: the server refuses another before the camera opens.
        val top = AppDriver.clickId(R.id.iv_add, 3000)
        assertTrue("AI digital humans expected, got $top", top is DigitalPeopleFigureAIActivity)
        assertEquals("the plan allows no more digital humans", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun paidPlanWithoutPermission128HasNo3DRowAndNoUpgradeLink() {
        plans.give("13800000002")
        val screen = digitalHumans("13800000002")
        // Without permission 128 the adapter holds only the default and AI rows.
        assertEquals("default and AI rows only", 2, rows(screen).adapter!!.itemCount)
        aiFigures(screen)
        assertFalse(AppDriver.allTexts().any { "Upgrade now" in it })
        // Adding one takes a picture: without the camera permission the screen offers the settings, and cancelling closes it.
        var top = AppDriver.clickId(R.id.iv_add, 3000)
        assertTrue("picture screen expected, got $top", top is DigitalAITakePicActivity)
        // tv_cancel belongs to the settings prompt. It closes the picture screen, which leaves the
        // AI list on top again.
        top = AppDriver.clickId(R.id.tv_cancel, 2000)
        assertTrue("AI digital humans expected back, got $top", top is DigitalPeopleFigureAIActivity)
    }

    @Test
    fun aiDigitalHumanIsPolledTillReadySetAsDefaultAndTheOtherOneDeleted() {
        plans.give("13800000002")
        // kept is made before sign-in and deleted after the list screen opens. Both are listed as
        // generating, and polling must turn deleted to status 2 while the figures screen stays
        // open.
        val kept = StandInDigitalHumans.generating("13800000002")
        val screen = digitalHumans("13800000002")
        val deleted = StandInDigitalHumans.generatingIn(session())
        var figures = aiFigures(screen)
        assertEquals("generating when listed", 1, status(figures, deleted))
        // Four simulated seconds give the figures screen's timer time to poll again.
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            AppDriver.settle(1000)
        }
        assertEquals("ready once polled", 2, status(figures, deleted))

        // Picking kept and confirming closes the figures screen, and the server's default then
        // carries kept's picture.
        AppDriver.click(tile(figures, kept), 300)
        AppDriver.click(key("key_confirm"), 3000)
        assertTrue(figures.isFinishing)
        assertEquals(kept, runBlocking { CommonRepository().idiotGetDefault(session()).data.srcPictureUrl })

        // The one in use cannot be picked for deleting; the other is deleted.
        figures = aiFigures(screen)
        // Enters the edit mode in which tiles are picked for deleting.
        AppDriver.click(key("key_history_meeting_edit"), 300)
        // Leaving the app and coming back while managing keeps the AI humans being managed.
        val managed = figures.listData.map { it.srcPictureUrl }
        // The open screens stop and the top one restarts while editing; the list must come back
        // with the same pictures in the same order.
        AppDriver.leaveAndReturn(2000)
        assertEquals(managed, figures.listData.map { it.srcPictureUrl })
        AppDriver.click(tile(figures, kept), 300)
        // kept is the default now, so picking it shows this toast instead of marking it.
        assertEquals(key("key_select_digital_can_del"), ShadowToast.getTextOfLatestToast())
        AppDriver.click(tile(figures, deleted), 300)
        // The delete label carries the count of picked digital humans, here one; tv_right_button
        // then confirms.
        AppDriver.click(key("key_digest_editor_delete") + "(1)", 300)
        AppDriver.clickId(R.id.tv_right_button, 3000)
        // Checked on the server: kept remains and deleted is gone.
        val left = runBlocking { CommonRepository().idiotGetAllHumansInfo(session()).data.digitalHumans!!.map { it.srcPictureUrl } }
        assertTrue(kept in left)
        assertFalse(deleted in left)
    }

    /** In a meeting joined as a digital human, a digital human still being made cannot be picked: the room is not sent it. */
    @Test
    fun inARoomADigitalHumanStillBeingMadeIsNotSentToTheRoom() {
        // The meeting is booked with this account as organiser, so its name is listed after the
        // join button is tapped.
        plans.give("13800000002")
        MeetingSteps.book("Digital human room", organiser = "13800000002")
        digitalHumans("13800000002")
        AppDriver.clickId(R.id.cl_join_meeting_btn, 2000)
        val room = AppDriver.click("Digital human room", 4000)
        assertTrue("meeting screen expected, got $room with ${ShadowToast.getTextOfLatestToast()}", room is UnityActivity)
        // cl_virtual opens the digital human choice in the room. The AI digital human in progress
        // is created after that, so the figures screen lists it.
        AppDriver.clickId(R.id.cl_virtual, 300)
        val picture = StandInDigitalHumans.generatingIn(session())
        val figures = AppDriver.clickId(R.id.rl_select_humans, 1000)
        assertTrue("AI digital humans expected, got $figures", figures is DigitalPeopleFigureAIActivity)
        AppDriver.click(tile(figures as DigitalPeopleFigureAIActivity, picture), 300)
        assertEquals("still being made", 1, status(figures, picture))
        AppDriver.click(key("key_confirm"), 1000)
        // The room switch would go out as an app broadcast tagged with this leb_ipc_key value, so
        // counting those broadcasts shows whether anything was sent.
        val sent = shadowOf(AppDriver.app).broadcastIntents.filter { it.getStringExtra("leb_ipc_key") == "switch_virtual_image_key_process" }
        assertEquals("nothing sent to the room", 0, sent.size)
    }

    @Test
    fun permission128Shows3DRowAndAGeneralAvatarBecomesTheDefault() {
        val screen = digitalHumans("13900000001")
        assertEquals("default, AI and 3D rows", 3, rows(screen).adapter!!.itemCount)
        // Row 0's edit icon opens the general avatars.
        var top = AppDriver.click(rows(screen).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_edit), 3000)
        assertTrue("general avatars expected, got $top", top is DigitalPeopleFigureDefaultActivity)
        val avatars = top.findViewById<RecyclerView>(R.id.rv_humans_view)
        // Scrolling binds position 2, so its view holder exists before it is clicked. The third
        // avatar is expected to set the public digital human DigitalHuman_3.
        avatars.scrollToPosition(2)
        AppDriver.settle(300)
        AppDriver.click(avatars.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.iv_small_img), 300)
        top = AppDriver.click(key("key_confirm"), 3000)
        assertTrue("digital humans expected back, got $top", top is DigitalPeopleActivity)
        assertEquals("DigitalHuman_3", runBlocking { CommonRepository().idiotGetDefault(session()).data.publicDigital })
    }

    /** The 3D row's editor refreshes every second; what it lists stays listed while nothing changes. */
    @Test
    fun threeDEditorKeepsItsListWhileItRefreshes() {
        // A 3D digital human asked for before the device signs in, from a video (only the file-type box an MP4 starts with).
        val video = File.createTempFile("head", ".mp4").apply {
            writeBytes(byteArrayOf(0, 0, 0, 20) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isom".toByteArray())
        }
        // Signs in to the server directly and asks for the 3D digital human before the app signs
        // in, so it is already listed when the editor opens.
        runBlocking { CommonRepository().idiotApply3D(Backend.signIn("13900000001").sessionId, video) }
        val screen = digitalHumans("13900000001")
        try {
            val top = AppDriver.click(rows(screen).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.iv_edit), 3000)
            assertTrue("3D digital humans expected, got $top", top is DigitalPeopleFigure3DActivity)
            val grid = top.findViewById<RecyclerView>(R.id.rv_humans_view)
            // The count includes the add tile, so it is at least one.
            val listed = grid.adapter!!.itemCount
            assertTrue("the add tile at least", listed > 0)
            // Three seconds of real time cover three refreshes; the count must not change across
            // them.
            AppDriver.settle(3000)
            assertEquals("listed after three refreshes", listed, grid.adapter!!.itemCount)
        } finally {
            // The account has no 3D digital human again, as the video test expects.
            runBlocking {
                // Deletes every 3D digital human of the account by model number. Entries without a
                // model number are skipped by mapNotNull.
                val made = CommonRepository().idiotGetAllHumansInfo(session(), 1).data.digitalHumans.orEmpty()
                CommonRepository().idiotDelHuman(IdiotDelHumansReq(ArrayList(made.mapNotNull { it.digitalModelNum }), sessionId = session()))
            }
        }
    }
}
