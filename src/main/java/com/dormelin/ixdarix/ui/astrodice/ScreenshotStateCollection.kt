/*
 * Collects the screenshot state flow, passing each emitted state to resumeScreenshotState.
 */
package com.dormelin.ixdarix.ui.astrodice

internal suspend fun AstroDiceActivity.collectScreenshotState() {
    getViewModelOf(this).getScreenshotStateFlow()
        .collect(::resumeScreenshotState)
}
