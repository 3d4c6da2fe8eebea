/*
 * Awaits viewModel.refreshChannel, reading the activity's viewModel property directly.
 */
package com.dormelin.ixdarix.ui.astrodice

internal suspend fun AstroDiceActivity.refreshChannelOnCreate() {
    viewModel.refreshChannel()
}
