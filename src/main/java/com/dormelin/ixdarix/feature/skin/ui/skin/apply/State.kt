/*
 * Steps of the skin apply flow: Progress carries counts for a percentage, and Failure carries an
 * optional message.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.apply

sealed interface State {
    data object Checking : State
    data object Pending : State
    data object Downloading : State
    data class Progress(val progress: Int, val total: Int) : State
    data class Failure(val message: String?) : State
    data object Success : State
}
