/*
 * Transform that also carries the file its result is written to.
 */
package com.dormelin.ixdarix.core.network.image.transform

import java.io.File

abstract class DownloadTransform<T>(
    val tempFile: File,
) : Transform<T>()
