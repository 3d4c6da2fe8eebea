/*
 * Uploads an image or audio file to the server and returns the string the upload call yields.
 * Images go through Compressor first and audio is sent as it is. Each upload type maps to its own
 * server constant. The whole call runs on the IO dispatcher because the upload is waited on by
 * blocking.
 */
package com.dormelin.ixdarix.core.data.repository.remote

import android.content.Context
import com.dormelin.ixdarix.core.data.repository.OssRepository
import com.dormelin.ixdarix.core.model.oss.UploadType
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uploads through the server's upload endpoint ([RemoteData.Other.uploadFile]); pictures are
 * compressed first.
 */
class RemoteOssRepository(
    private val context: Context,
) : OssRepository {
    override suspend fun upload(type: UploadType, file: File): String = withContext(Dispatchers.IO) {
        val uploadFile = when (type) {
            UploadType.Image -> Compressor.compress(context, file)
            UploadType.Audio -> file
        }
        val uploadType = when (type) {
            UploadType.Image -> RemoteData.Other.UPLOAD_TYPE_IMAGE
            UploadType.Audio -> RemoteData.Other.UPLOAD_TYPE_AUDIO
        }
        // blockingFirst holds this IO thread until the upload emits its first value, and that
        // value is the result of the suspend call.
        RemoteData.Other.uploadFile(uploadType, uploadFile.absolutePath).blockingFirst()
    }
}
