package com.dormenia.conference.android.base

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Which server the app talks to: a meeting link's host beats the chosen environment, which beats the default. */
@RunWith(RobolectricTestRunner::class)
class AppLocalDataTest {
    private val data = AppLocalData.instance

    @Before
    fun setUp() {
        data.mContext = RuntimeEnvironment.getApplication()
        MMKV.initialize(data.mContext)
        data.saveURL(null)
        data.setFromLinkDomain(null)
    }

    @Test
    fun serverAddressAndUserKindFollowTheChoice() {
        assertEquals("https://c-prod.example", data.url)
        assertEquals("c_user", data.cEnd)

        data.saveURL("https://b-sit.example")
        assertEquals("https://b-sit.example", data.url)
        assertEquals("", data.cEnd)

        // A pasted meeting link sends requests to its host; the user kind stays that of the chosen server.
        data.fromLinkDomain = "https://g-prod.example"
        assertEquals("https://g-prod.example", data.url)
        assertEquals("https://b-sit.example", data.originUrl)
        assertEquals("", data.cEnd)

        data.setFromLinkDomain(null)
        assertEquals("https://b-sit.example", data.url)
    }

    @Test
    fun joinedMeetingNumbersOutliveAJoinWithoutOne() {
        data.saveMeetingNumber("111222333")
        data.saveMeetingNumber("444555666")
        data.saveMeetingNumber(null)
        assertEquals(listOf("111222333", "444555666"), data.getMeetingNumber())
    }
}
