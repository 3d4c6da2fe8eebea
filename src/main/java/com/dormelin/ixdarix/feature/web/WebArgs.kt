package com.dormelin.ixdarix.feature.web

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the web screen opens: travels to WebActivity under Mavericks.KEY_ARG and becomes its
 * initial WebUiState.
 */
@Parcelize
data class WebArgs(
    val url: String,
    val title: String? = null,
    val isShowToolbar: Boolean = true,
    val isShowToolbarMenu: Boolean = true,
) : Parcelable
