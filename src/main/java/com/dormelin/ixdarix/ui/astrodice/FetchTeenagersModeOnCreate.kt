/*
 * Delegates straight to TeenagersModeManager.fetchTeenagersMode, taking no arguments and returning
 * nothing.
 */
package com.dormelin.ixdarix.ui.astrodice

import com.dormelin.ixdarix.v3.app.TeenagersModeManager

internal fun fetchTeenagersModeOnCreate() {
    TeenagersModeManager.fetchTeenagersMode()
}
