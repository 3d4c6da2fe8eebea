/*
 * Maps server Response objects to DataState. toDataState picks Success or a Failure variant from
 * the string response code, asDataState applies that to each element of a flow and turns an
 * upstream exception into a final Failure, and normalizeState rebuilds None, Loading and Failure
 * states.
 */
package com.dormelin.ixdarix.core.data

import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.DataState.Failure
import com.dormelin.ixdarix.core.data.model.DataState.Loading
import com.dormelin.ixdarix.core.data.model.DataState.None
import com.dormelin.ixdarix.core.data.model.DataState.Success
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.data.model.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

fun <T> Response<T>.toDataState(): DataState<T> {
    // Example: code "400" with message "x" becomes Failure(Error("400", "x")), while code "500"
    // becomes InvalidToken and drops the message entirely.
    return when (code) {
        "200" -> {
            Success(data as T)
        }
        "300", "400" -> Failure(FailureState.Error(code, this.message))
        // 余额不足
        "100" -> {
            // Code "100" maps to BalanceInsufficient only on an exact message match; any other
            // message is reported as a generic Error carrying code "100".
            if (this.message == "余额不足") {
                Failure(FailureState.BalanceInsufficient)
            } else {
                Failure(FailureState.Error(code, this.message))
            }
        }
        // token过期
        "500" -> Failure(FailureState.InvalidToken)
        else -> Failure(FailureState.Error(code, message))
    }
}

fun <T> Flow<Response<T>>.asDataState(): Flow<DataState<T>> {
    return object : Flow<DataState<T>> {

        override suspend fun collect(collector: FlowCollector<DataState<T>>) {
            // Each upstream Response is converted as it arrives, so the output emits exactly one
            // DataState per upstream element.
            this@asDataState.collect(AsDataStateCollector(collector))
        }

    }.catch<DataState<T>> {
        // An upstream exception ends the flow after this single Failure(Exception) emission;
        // exceptions thrown by the downstream collector are not caught by catch and propagate.
        emit(Failure(FailureState.Exception(it)))
        it.printStackTrace()
    }
}

@Suppress("UNCHECKED_CAST")
fun DataState<*>.normalizeState(): DataState<*> {
    return when (this) {
        None -> None
        Loading -> Loading
        is Success<*> -> throw NotImplementedError()
        is Failure -> Failure(this.state)
    }
}
