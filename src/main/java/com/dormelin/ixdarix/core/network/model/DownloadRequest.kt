/*
 * One file to download, with an optional bitmap transform applied to it.
 */
package com.dormelin.ixdarix.core.network.model

import com.dormelin.ixdarix.core.network.image.transform.BitmapDownloadTransform

data class DownloadRequest(
    val sourceFileUrl: String,
    val tag: Any?,
    val downloadTransform: BitmapDownloadTransform? = null,
)
