package com.dormenia.conference.android

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormenia.conference.android.ui.digital.DigitalPeopleActivity
import com.dormenia.conference.android.user.Account
import com.dormenia.conference.android.video.ui.DigitalPeopleFigureAIActivity
import com.dormenia.conference.android.base.AppLocalData
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J28: the digital human screens from the home screen's tile. */
@RunWith(RobolectricTestRunner::class)
class DigitalHumanJobsTest {
    @Before
    fun signedOut() = AppLocalData.getInstance().logout()

    @After
    fun tearDown() {
        AppDriver.reset()
        AppLocalData.getInstance().logout()
    }

    private fun digitalHumans(account: String): DigitalPeopleActivity {
        Account.loggedIn(account)
        val top = AppDriver.click("Digital human meeting", 4000)
        assertTrue("digital humans expected, got $top", top is DigitalPeopleActivity)
        return top as DigitalPeopleActivity
    }

    private fun rows(screen: DigitalPeopleActivity) = screen.findViewById<RecyclerView>(R.id.rv_type_view)

    /** The AI row's editor lists the user's AI digital humans; a free plan is offered the upgrade. */
    private fun aiFigures(screen: DigitalPeopleActivity): DigitalPeopleFigureAIActivity {
        val aiRow = rows(screen).findViewHolderForAdapterPosition(1)!!.itemView
        val top = AppDriver.click(aiRow.findViewById<View>(R.id.iv_edit), 4000)
        assertTrue("AI digital humans expected, got $top", top is DigitalPeopleFigureAIActivity)
        return top as DigitalPeopleFigureAIActivity
    }

    @Test
    fun freePlanSeesItsDigitalHumansWithTheUpgradeLink() {
        val screen = digitalHumans("13800000001")
        assertNotNull(AppDriver.find("General avatar"))
        assertNotNull(AppDriver.find("AI digital human"))
        aiFigures(screen)
        assertTrue(AppDriver.allTexts().any { "Upgrade now" in it })
    }

    @Test
    fun paidPlanWithoutPermission128HasNo3DRowAndNoUpgradeLink() {
        val screen = digitalHumans("13800000002")
        assertEquals("default and AI rows only", 2, rows(screen).adapter!!.itemCount)
        aiFigures(screen)
        assertFalse(AppDriver.allTexts().any { "Upgrade now" in it })
    }

    @Test
    fun permission128Shows3DRow() {
        val screen = digitalHumans("13900000001")
        assertEquals("default, AI and 3D rows", 3, rows(screen).adapter!!.itemCount)
    }
}
