/*
 * Parcelable intent payload holding the image URI and an optional signature.
 */
package com.dormelin.ixdarix.feature.image.preview

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImagePreviewArgs(
    val imageUri: Uri,
    val signature: String?,
) : Parcelable
