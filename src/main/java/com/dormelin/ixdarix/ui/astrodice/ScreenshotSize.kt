/*
 * Mutable holder for a screenshot region's offset and size, plus a result height.
 */
package com.dormelin.ixdarix.ui.astrodice

data class ScreenshotSize(
    var screenshotOffsetX: Int,
    var screenshotOffsetY: Int,
    var screenshotWidth: Int,
    var screenshotHeight: Int,
    var resultHeight: Int
)
