/*
 * Pairs a request with the file it produced.
 */
package com.dormelin.ixdarix.core.network.model

import java.io.File

data class DownloadResult(
    val downloadRequest: DownloadRequest,
    val downloadedFile: File,
)
