/*
 * Holds the progress dialog's state as two StateFlows, shared by the fragment and whoever drives
 * it, keyed by tag in one owner's store; callers change the state only through the methods here.
 */
package com.dormelin.ixdarix.core.designsystem.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking

internal class ProgressDialogViewModel : ViewModel() {
    private val mutableUiState: MutableStateFlow<ProgressDialogUiState> =
        MutableStateFlow(ProgressDialogUiState.None)
    val uiState = mutableUiState.asStateFlow()

    private val mutableCancelable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val cancelable: StateFlow<Boolean> = mutableCancelable.asStateFlow()

    /**
     * A StateFlow always has a current value, so first() returns at once and runBlocking does not
     * wait; the result is true only while the state is Progressing.
     */
    fun isProgressing(): Boolean = runBlocking {
        uiState.first() is ProgressDialogUiState.Progressing
    }

    fun dismiss() {
        mutableUiState.update {
            ProgressDialogUiState.Dismiss
        }
    }

    /**
     * Same effect as postProgress; each call replaces the state whatever it was, Dismiss included.
     */
    fun showProgress(progress: String?) {
        postProgress(progress = progress)
    }

    fun postProgress(progress: String?) {
        mutableUiState.update {
            ProgressDialogUiState.Progressing(progress = progress)
        }
    }

    companion object {
        fun get(owner: ViewModelStoreOwner, tag: String): ProgressDialogViewModel {
            return ViewModelProvider(owner).get(tag, ProgressDialogViewModel::class.java)
        }
    }
}
