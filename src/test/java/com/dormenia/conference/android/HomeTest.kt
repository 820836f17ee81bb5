package com.dormenia.conference.android

import com.dormenia.conference.android.user.Account
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J2: the home screen lists the signed-in user's upcoming meetings from the server. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After
    fun end() = AppDriver.reset()

    @Test
    fun homeListsTheUpcomingMeetingsOfTheSignedInUser() {
        Backend.bookMeeting("Quarterly planning")
        val home = Account.loggedIn()
        AppDriver.settle(2000)
        assertTrue("home expected, got $home", AppDriver.top() is MainActivity)
        assertNotNull("booked meeting listed: ${AppDriver.allTexts()}", AppDriver.find("Quarterly planning"))
    }
}
