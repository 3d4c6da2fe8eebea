/*
 * Flow helpers for network requests: a cold flow that runs one suspend call on the IO dispatcher,
 * and form-body builders. There are also operators for DataState flows that turn upstream
 * exceptions into failure states, hold results back, retry on I/O errors, or put a loading state
 * first. withRetry applies catchNetworkErrors itself, so it needs no catch before it.
 */
package com.dormelin.ixdarix.core.network

import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.FailureState
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import okhttp3.FormBody

/** A cold flow that runs [request] on the IO dispatcher each time it is collected. */
fun <T> networkFlow(request: suspend () -> T): Flow<T> = flow { emit(request()) }.flowOn(Dispatchers.IO)

/** Same as [networkFlow]: one service call per collection. */
fun <T> requestService(request: suspend () -> T): Flow<T> = networkFlow(request)

/** Builds a form-encoded body. */
fun formBody(block: FormBody.Builder.() -> Unit): FormBody = FormBody.Builder().apply(block).build()

/** Builds a form-encoded body. */
fun buildFormBody(block: FormBody.Builder.() -> Unit): FormBody = formBody(block)

/** An exception upstream (no connection, bad body...) ends the flow with one failure state. */
fun <T> Flow<DataState<T>>.catchNetworkErrors(): Flow<DataState<T>> = catch {
    // The trace is printed before conversion, so every caught error shows in the log. The flow
    // then completes after this one item.
    it.printStackTrace()
    emit(DataState.Failure(FailureState.Exception(it)))
}

/** Holds each result back [millis] ms, so a loading state shows long enough to be seen. */
fun <T> Flow<DataState<T>>.withDelay(millis: Long = DEFAULT_DELAY_MILLIS): Flow<DataState<T>> = onEach {
    // Loading and None pass at once; only results wait, by default 300 ms after each success or
    // failure.
    if (it !is DataState.Loading && it !is DataState.None) delay(millis)
}

/**
 * Runs the upstream again, up to [times] more times and [delayMillis] apart, while it fails with
 * an I/O exception; other results pass through as they come.
 */
fun <T> Flow<DataState<T>>.withRetry(
    times: Int = DEFAULT_RETRY_TIMES,
    delayMillis: Long = DEFAULT_RETRY_DELAY_MILLIS,
): Flow<DataState<T>> {
    val upstream = this
    return flow {
        var attempt = 0
        while (true) {
            var retry = false
            // Items the upstream emitted before failing, such as a Loading, are passed on again on
            // every retry.
            upstream.catchNetworkErrors().collect {
                val state = (it as? DataState.Failure)?.state
                // An I/O failure within the budget is dropped instead of emitted. With times 2 the
                // upstream runs at most three times, and only the third failure reaches the
                // collector.
                if (state is FailureState.Exception && state.throwable is IOException && attempt < times) {
                    retry = true
                } else {
                    emit(it)
                }
            }
            if (!retry) break
            attempt++
            delay(delayMillis)
        }
    }
}

/** A request flow for the UI: Loading first, errors as failure states, run on the IO dispatcher. */
fun <T> Flow<DataState<T>>.asNetworkFlow(): Flow<DataState<T>> =
    catchNetworkErrors().onStart { emit(DataState.Loading) }.flowOn(Dispatchers.IO)

private const val DEFAULT_DELAY_MILLIS = 300L
private const val DEFAULT_RETRY_TIMES = 2
private const val DEFAULT_RETRY_DELAY_MILLIS = 1000L
