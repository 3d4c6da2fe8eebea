/*
 * Callbacks a deck download task uses to report progress, success and failure.
 */
package com.dormelin.ixdarix.feature.tarot.download

import android.net.Uri

interface DefaultDeckDownloadListener {
    fun onProgress(progress: Int)
    fun onSuccess(uri: Uri?)
    fun onFailure(message: String)
}
