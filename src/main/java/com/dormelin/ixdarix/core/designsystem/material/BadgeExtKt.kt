/*
 * Reads the vertical and horizontal offsets of the Material badge style, in pixels, from the
 * context's theme. The theme's badgeStyle attribute is first resolved to a style resource, and the
 * offset is then read from that style.
 */
@file:JvmName("BadgeExtKt")

package com.dormelin.ixdarix.core.designsystem.material

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.R

fun badgeVerticalOffset(context: Context) = getBadgeStyleDimension(context, R.attr.verticalOffset)

@JvmName("getBadgeHorizontalOffset")
fun badgeHorizontalOffset(context: Context) = getBadgeStyleDimension(context, R.attr.horizontalOffset)

private fun getBadgeStyleDimension(context: Context, attr: Int): Int {
    @StyleRes val styleResId = getBadgeStyleResId(context)
    // The theme has no badgeStyle, so return 0 instead of reading from resource id 0.
    if (styleResId == 0) return 0
    val a = context.obtainStyledAttributes(styleResId, intArrayOf(attr))
    val dimension = a.getDimensionPixelSize(0, 0)
    a.recycle()
    return dimension
}

private fun getBadgeStyleResId(context: Context): Int {
    val a = context.obtainStyledAttributes(intArrayOf(R.attr.badgeStyle))
    val styleResId = a.getResourceId(0, 0)
    a.recycle()
    return styleResId
}
