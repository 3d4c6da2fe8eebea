/*
 * Classifies a Uri as a network or file URL by its string form, using URLUtil.
 */
package com.dormelin.ixdarix.core.designsystem.util

import android.net.Uri
import android.webkit.URLUtil

val Uri.isNetworkUri
    get() = URLUtil.isNetworkUrl(toString())

val Uri.isFileUri
    get() = URLUtil.isFileUrl(toString())
