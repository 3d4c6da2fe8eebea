/*
 * Immutable web screen state that Mavericks builds from navigation arguments and the view model
 * replaces by copying.
 */
package com.dormelin.ixdarix.feature.web.ui.web

import com.airbnb.mvrx.MavericksState
import com.dormelin.ixdarix.feature.web.WebArgs

data class WebUiState(
    val url: String,
    val title: String?,
    val isShowToolbar: Boolean = true,
    val isShowToolbarMenu: Boolean = true,
    val isCanGoBack: Boolean = false,
) : MavericksState {
    /**
     * Back navigation always starts false, because the arguments do not set it.
     */
    constructor(args: WebArgs) : this(
        url = args.url,
        title = args.title,
        isShowToolbar = args.isShowToolbar,
        isShowToolbarMenu = args.isShowToolbarMenu,
    )
}
