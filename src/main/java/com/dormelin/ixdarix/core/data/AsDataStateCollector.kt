/*
 * FlowCollector adapter that converts each Response with toDataState before handing it to the
 * wrapped collector; asDataState collects upstream flows through it.
 */
package com.dormelin.ixdarix.core.data

import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.Response
import kotlinx.coroutines.flow.FlowCollector

class AsDataStateCollector<T>(
    private val collector: FlowCollector<DataState<T>>
) : FlowCollector<Response<T>> {
    override suspend fun emit(value: Response<T>) = collector.emit(value.toDataState())
}
