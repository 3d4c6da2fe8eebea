/*
 * Contract for the background view that shows a tablecloth drawable.
 */
package com.ixdarix.lib.tarot.view

import android.graphics.drawable.Drawable
import android.view.View

interface ITableclothView<T: View> {
    val tableclothView: T
    fun setTablecloth(drawable: Drawable)
}
