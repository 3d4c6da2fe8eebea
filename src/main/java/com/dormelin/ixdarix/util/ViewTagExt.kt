/*
 * Stores the flag under the R.id.init_layout key, kept apart from the view's plain tag.
 */
package com.dormelin.ixdarix.util

import android.view.View
import com.dormelin.ixdarix.R

/**
 * Tags a view whose children are built by its own init code rather than inflated from XML.
 */
fun View.tagInitLayout(initLayout: Boolean) {
    setTag(R.id.init_layout, initLayout)
}
