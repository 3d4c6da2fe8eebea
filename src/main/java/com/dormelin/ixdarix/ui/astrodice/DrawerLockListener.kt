/*
 * Lets the drawer be opened only from code, never by swiping, by toggling its lock mode as it
 * opens and closes.
 */
package com.dormelin.ixdarix.ui.astrodice

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class DrawerLockListener(private val drawerLayout: DrawerLayout) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        // While open, the user can still swipe or tap outside to close it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onDrawerClosed(drawerView: View) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
}
