/*
 * Checks BaseRepository.request with envelopes handed to it by a lambda, so no server is involved.
 * For each code in a short list, a test builds a ResponseData and passes it through request. It
 * then expects either that very object back or a ResultException carrying the code and message.
 * Both tests call request inside runBlocking.
 */
package com.dormenia.conference.android.base

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.ui.BaseRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

/** The response envelope: code 0 (and 9010, the login's second check) is handed back; any other code reaches the caller as ResultException. */
class BaseRepositoryTest {
    private val repository = BaseRepository()

    @Test
    fun codeZeroAndTheSecondCheckHandBackTheEnvelope() = runBlocking {
        for (code in listOf(0, 9010)) {
            val envelope = ResponseData(code, "ok", "data")
            // assertSame, not assertEquals: request must return the envelope object it was given,
            // not an equal copy.
            assertSame(envelope, repository.request<String> { envelope })
        }
    }

    @Test
    fun otherCodesAreThrownWithTheServersMessage() = runBlocking {
        // null is in the list so that a missing code is treated as a failure too, with errCode
        // coming back null.
        for (code in listOf(2103, null)) {
            try {
                repository.request<Any> { ResponseData(code, "message $code", null) }
                // fail throws an AssertionError, which is not a ResultException, so it escapes the
                // catch and fails the test.
                fail("code $code passed as success")
            } catch (e: ResultException) {
                assertEquals(code, e.errCode)
                assertEquals("message $code", e.msg)
            }
        }
    }
}
