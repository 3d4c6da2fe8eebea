/*
 * Snapshot of the draft text and the pending-dismiss flag.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save

internal data class SaveRecordUiState(
    val recordContent: String,
    val isDismissAndClearRecordContent: Boolean,
)
