/*
 * Sealed, so a when covers all three states; only Screenshotted carries data, the file.
 */
package com.dormelin.ixdarix.ui.astrodice.model

import java.io.File

/**
 * The screenshot of the current roll: none yet, being drawn, or drawn into [Screenshotted.file].
 */
sealed interface ScreenshotState {
    data object Initial : ScreenshotState

    data object Screenshotting : ScreenshotState

    data class Screenshotted(val file: File) : ScreenshotState
}
