package com.dormenia.conference.android

import com.dormenia.conference.android.base.AppLocalData
import com.privora.monitor.Monitor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/** The HTTP monitor records the requests the app makes from its start, counts and clears them. */
@RunWith(RobolectricTestRunner::class)
class HttpMonitorTest {

    @After
    fun tearDown() = AppDriver.reset()

    /** Runs [block] off the main thread, as the monitor's database requires. */
    private fun <T> background(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun recordsTheStartsRequestsThenClears() {
        AppLocalData.instance.savePrivacyTag(true)
        AppDriver.launch()
        AppDriver.settle(3000)
        assertTrue(background { Monitor.queryCount() } > 0)
        assertEquals(0L, background { Monitor.clearCache(); Monitor.queryCount() })
    }
}
