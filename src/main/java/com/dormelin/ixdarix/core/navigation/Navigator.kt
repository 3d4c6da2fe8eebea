/*
 * Holds a target activity class and its extras, and launches that activity with an explicit Intent
 * from an Activity or a Fragment.
 */
package com.dormelin.ixdarix.core.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * 一个导航目标
 */
class Navigator(
    val targetActivityClass: Class<*>,
    val extras: Bundle,
) {
    fun startFromActivity(activity: Activity) {
        val intent = Intent().apply {
            setClass(activity, targetActivityClass)
            putExtras(this@Navigator.extras)
        }
        activity.startActivity(intent)
    }

    fun startFromFragment(fragment: Fragment) {
        // If the fragment has no context, such as when it is detached, nothing is started and no
        // error is raised.
        fragment.context?.let { context: Context ->
            val intent = Intent().apply {
                setClass(context, targetActivityClass)
                putExtras(this@Navigator.extras)
            }
            fragment.startActivity(intent)
        }
    }
}
