package com.dormenia.conference.android.base

import com.dormenia.conference.android.base.http.ResponseData
import com.dormenia.conference.android.base.http.exception.ResultException
import com.dormenia.conference.android.base.ui.BaseRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

/** The response envelope: only code 0 is success; any other code reaches the caller as ResultException. */
class BaseRepositoryTest {
    private val repository = BaseRepository()

    @Test
    fun codeZeroHandsBackTheEnvelope() = runBlocking {
        val envelope = ResponseData(0, "ok", "data")
        assertSame(envelope, repository.request<String> { envelope })
    }

    @Test
    fun otherCodesAreThrownWithTheServersMessage() = runBlocking {
        for (code in listOf(2103, 9010, null)) {
            try {
                repository.request<Any> { ResponseData(code, "message $code", null) }
                fail("code $code passed as success")
            } catch (e: ResultException) {
                assertEquals(code, e.errCode)
                assertEquals("message $code", e.msg)
            }
        }
    }
}
