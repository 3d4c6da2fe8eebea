package com.dormelin.ixdarix.core.data.model

/**
 * Models a data request as idle, loading, success with possibly null data, or a typed failure.
 */
sealed interface DataState<out T> {
    data object None: DataState<Nothing>

    data object Loading: DataState<Nothing>

    data class Success<T>(val data: T?): DataState<T>

    data class Failure(val state: FailureState): DataState<Nothing>

    /**
     * Both checks delegate to DataStateChecks instead of matching subtypes here.
     */
    fun isSuccess(): Boolean {
        return DataStateChecks.isSucceeded(this)
    }

    fun isFailure(): Boolean {
        return DataStateChecks.isFailed(this)
    }
}
