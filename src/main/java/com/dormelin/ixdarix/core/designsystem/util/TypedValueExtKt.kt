/*
 * Converts dp to whole pixels with the display metrics and rounds to the nearest pixel. Every
 * receiver routes to the Resources version.
 */
@file:JvmName("TypedValueExtKt")

package com.dormelin.ixdarix.core.designsystem.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

fun Context.dpToPx(dp: Float) = resources.dpToPx(dp)

fun View.dpToPx(dp: Float) = resources.dpToPx(dp)

/**
 * The cast picks the Context overload. Without it, the call would resolve to this same function
 * and recurse.
 */
fun Activity.dpToPx(dp: Float) = (this as Context).dpToPx(dp)

fun Resources.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.displayMetrics,
    ).roundToInt()
}
