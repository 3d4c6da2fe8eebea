/*
 * Holds the record draft and a dismiss flag in one state flow that the save fragment reads and
 * updates.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
internal class SaveRecordViewModel @Inject constructor() : ViewModel() {

    private val initialState = SaveRecordUiState(
        recordContent = "",
        isDismissAndClearRecordContent = false
    )

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<SaveRecordUiState> = mutableState.asStateFlow()

    fun dismissAndClear() {
        // Only sets the flag; the draft is kept until the fragment observes the flag and calls
        // resetState.
        mutableState.update { it.copy(isDismissAndClearRecordContent = true) }
    }

    fun resetState() {
        // Replaces the whole state, so both the draft text and the flag return to their initial
        // values.
        mutableState.update { initialState }
    }

    fun updateRecordContent(recordContent: String) {
        mutableState.update {
            it.copy(recordContent = recordContent)
        }
    }
}
