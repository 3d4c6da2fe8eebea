/*
 * States the dialog renders: hidden, showing optional progress text, or closing.
 */
package com.dormelin.ixdarix.core.designsystem.app

internal sealed interface ProgressDialogUiState {
    data object None : ProgressDialogUiState

    data class Progressing(val progress: String?) : ProgressDialogUiState

    data object Dismiss : ProgressDialogUiState
}
