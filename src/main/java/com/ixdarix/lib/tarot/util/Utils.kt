/*
 * Extension helpers that convert asset paths to and from file URIs under android_asset, and
 * convert dp or sp values to whole pixels.
 */
package com.ixdarix.lib.tarot.util

import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import kotlin.math.roundToInt

//tarot
fun Uri.isAssetUri() : Boolean {
    // A file URI with no path segments makes firstOrNull return null, so the result is false.
    return (scheme == "file" && pathSegments.firstOrNull() == "android_asset")
}

fun String.toAssetUri() : Uri {
    return Uri.parse("file:///android_asset/$this")
}

//view
fun Int.dp2px() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    toFloat(),
    Resources.getSystem().displayMetrics
).roundToInt()

/**
 * These use the system display metrics rather than the app's resources, and round to the nearest
 * int, so 1.5 px becomes 2.
 */
fun Float.dp2px() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics
).roundToInt()

fun Int.sp2px() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    toFloat(),
    Resources.getSystem().displayMetrics
).roundToInt()

fun Float.sp2px() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this,
    Resources.getSystem().displayMetrics
).roundToInt()
