package com.dormelin.ixdarix.core.designsystem.widget

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

inline fun DrawerLayout.openDrawerWithCallback(
    gravity: Int,
    animate: Boolean = true,
    crossinline drawerClosed: () -> Unit,
) {
    // The listener removes itself on the first close, so the callback runs once per call and
    // listeners do not pile up over repeated opens.
    addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerClosed(drawerView: View) {
            removeDrawerListener(this)
            drawerClosed()
        }
    })
    // Callers are the drawer's own items, so the drawer is open: it is closed here and the
    // callback runs once it has closed (opening an open drawer does nothing, and the callback
    // would wait for a close that nothing starts).
    closeDrawer(gravity, animate)
}
