/*
 * Subclasses name a target activity; both builders pair it with extras as a Navigator.
 */
package com.dormelin.ixdarix.core.navigation

import android.os.Bundle

abstract class Navigation {

    abstract val targetActivityClass: Class<*>

    fun createNavigator(extras: Bundle): Navigator {
        return Navigator(
            targetActivityClass = targetActivityClass,
            extras = extras
        )
    }

    /**
     * Fills a fresh, empty Bundle through the lambda, then delegates to createNavigator.
     */
    fun buildNavigator(extras: Bundle.() -> Unit): Navigator {
        return createNavigator(
            extras = Bundle().apply { extras(this) }
        )
    }
}
