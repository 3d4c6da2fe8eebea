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
    // The listener is added before opening so a close that follows quickly is not missed.
    openDrawer(gravity, animate)
}
