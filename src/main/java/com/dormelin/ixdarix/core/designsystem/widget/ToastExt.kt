package com.dormelin.ixdarix.core.designsystem.widget

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Shows a short toast on the application context.
 */
fun Context.showShortToast(
    @StringRes resId: Int,
) {
    // The application context outlives any activity, so the toast never holds an activity
    // reference.
    Toast.makeText(applicationContext, resId, Toast.LENGTH_SHORT).show()
}

/**
 * Shows a short toast while safely ignoring detached fragments.
 */
fun Fragment.showFragmentToast(
    @StringRes resId: Int,
): Unit? = context?.showShortToast(resId)

/**
 * Shows a short toast on the application context.
 */
fun Context.showShortToast(text: String) {
    // Uses the application context for the same reason as the resource variant.
    Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
}

/**
 * Shows a short string toast while safely ignoring detached fragments.
 */
fun Fragment.showFragmentToast(text: String): Unit? = context?.showShortToast(text)

/**
 * Shows a long toast on the application context.
 */
fun Context.showLongToast(
    @StringRes resId: Int,
) {
    Toast.makeText(applicationContext, resId, Toast.LENGTH_LONG).show()
}

/**
 * Shows a short toast from an activity context.
 */
fun Activity.showActivityToast(
    @StringRes resId: Int,
) = showShortToast(resId)

/**
 * Shows a short string toast from an activity context.
 */
fun Activity.showActivityToast(text: String) = showShortToast(text)
