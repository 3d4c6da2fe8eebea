/*
 * Receives a click together with the view that was clicked.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options

import android.view.View

interface FunctionOptionsActionsHandler {

    fun onActionClicked(view: View)
}
