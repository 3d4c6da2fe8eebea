package com.dormelin.ixdarix.core.data

import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.model.error.BalanceInsufficientError
import com.dormelin.ixdarix.core.data.model.error.ExpiredTokenError
import com.dormelin.ixdarix.core.data.model.error.RemoteDataNullError
import com.dormelin.ixdarix.core.data.model.error.RemoteUnknownError
import com.dormelin.ixdarix.core.data.model.nonNullResultOrThrowError
import com.dormelin.ixdarix.core.data.model.resultOrThrowError
import java.io.IOException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The new stack's result-code rules (string codes). */
class ResponseRulesTest {

    private fun failure(block: () -> Unit): Throwable =
        runCatching(block).exceptionOrNull() ?: throw AssertionError("no error thrown")

    @Test
    fun resultOrThrowErrorMapsEachCode() {
        assertEquals("x", Response("200", "x", "ok").resultOrThrowError())
        assertNull(Response<String>("200", null, "ok").resultOrThrowError())
        assertTrue(failure { Response<String>("100", null, "余额不足").resultOrThrowError() } is BalanceInsufficientError)
        val other = failure { Response<String>("100", null, "昵称不能为空").resultOrThrowError() }
        assertTrue(other is RemoteUnknownError)
        assertEquals("昵称不能为空", other.message)
        assertTrue(failure { Response<String>("500", null, "expired").resultOrThrowError() } is ExpiredTokenError)
    }

    @Test
    fun nonNullResultRejectsSuccessWithoutData() {
        assertEquals(3, Response("200", 3, null).nonNullResultOrThrowError())
        assertTrue(failure { Response<Int>("200", null, null).nonNullResultOrThrowError() } is RemoteDataNullError)
    }

    @Test
    fun asDataStateMapsCodesAndExceptions() = runBlocking {
        val states = flow {
            emit(Response("200", "deck", null))
            emit(Response<String>("100", null, "余额不足"))
            emit(Response<String>("500", null, "expired"))
            emit(Response<String>("100", null, "busy"))
            throw IOException("offline")
        }.asDataState().toList()
        assertEquals(DataState.Success("deck"), states[0])
        assertEquals(DataState.Failure(FailureState.BalanceInsufficient), states[1])
        assertEquals(DataState.Failure(FailureState.InvalidToken), states[2])
        assertEquals(DataState.Failure(FailureState.Error("100", "busy")), states[3])
        val last = states[4] as DataState.Failure
        assertTrue((last.state as FailureState.Exception).throwable is IOException)
    }
}
