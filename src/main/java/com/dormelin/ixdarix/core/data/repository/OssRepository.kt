package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.model.oss.UploadType
import java.io.File

/**
 * Uploads files to the object store and answers their URLs.
 */
interface OssRepository {
    suspend fun upload(type: UploadType, file: File): String
}
