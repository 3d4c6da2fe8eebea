/*
 * Holds the flags the save dialog reads in priority order; the defaults start a save.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save

data class SaveRecordUiState(
    val needLoad: Boolean = true,
    val isScreenshotting: Boolean = false,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val errorMessage: String? = null
)
