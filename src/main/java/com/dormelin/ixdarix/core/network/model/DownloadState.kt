/*
 * States of a download batch: pending, progress as a count out of a total, success with every
 * result, or failure.
 */
package com.dormelin.ixdarix.core.network.model

sealed interface DownloadState {
    data class Progress(
        val progress: Int,
        val total: Int,
    ) : DownloadState

    data object Pending : DownloadState

    data class Success(val downloadResults: List<DownloadResult>) : DownloadState

    data class Failure(val throwable: Throwable) : DownloadState
}
