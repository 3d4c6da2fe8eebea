/*
 * Hides or shows the system bars through the window's insets controller, from an activity or a
 * fragment. A null view makes hiding do nothing, and the fragment calls do nothing while the
 * fragment is detached from an activity.
 */
package com.dormelin.ixdarix.core.designsystem.view

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

fun Activity.hideSystemBars(view: View?) =
    view?.let { WindowCompat.getInsetsController(window, it).hide(WindowInsetsCompat.Type.systemBars()) }

fun Activity.focusAndShowSystemBars(v: View) {
    v.requestFocus()
    WindowCompat.getInsetsController(window, v).show(WindowInsetsCompat.Type.systemBars())
}

fun Fragment.hideSystemBarsForFragment(view: View?) = activity?.hideSystemBars(view)

fun Fragment.focusAndShowSystemBarsForFragment(v: View) = activity?.focusAndShowSystemBars(v)
