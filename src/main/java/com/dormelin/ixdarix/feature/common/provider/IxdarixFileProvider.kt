/*
 * Creates, clears and shares files under the app's external files directory, sorted into a
 * subfolder named after each ExternalFileType. createFileUri builds the type and subfolder path,
 * removes any old file with that name, and turns the path into a content Uri through getFileUri.
 * clearDirectory removes a whole subfolder. Both return early when external storage is
 * unavailable, because getExternalDir then yields null.
 */
package com.dormelin.ixdarix.feature.common.provider

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale

/**
 * The manifest declares this subclass as the provider, and its authority must match getAuthority.
 */
class IxdarixFileProvider : FileProvider() {

    companion object {
        /**
         * 创建一个可供外部应用访问的 Uri
         */
        fun createFileUri(
            context: Context,
            fileType: ExternalFileType,
            dirName: String,
            fileName: String
        ): Uri? {
            // getExternalFilesDir returns null when shared storage is unavailable, and then no Uri
            // is produced.
            val rootDir = getExternalDir(context, fileType) ?: return null
            val dir = File(
                rootDir,
                dirName
            )

            // mkdirs runs only when the directory is missing, and a failure to create it yields
            // null.
            if (!dir.exists() && !dir.mkdirs()) return null

            val file = File(dir, fileName)
            // An old file with the same name is removed, and no new file is created, so the
            // receiver of the Uri writes a fresh file.
            if (file.exists()) {
                file.delete()
            }
            return getFileUri(context, file)
        }

        /**
         * 清理指定类型下的文件夹
         */
        fun clearDirectory(context: Context, fileType: ExternalFileType, dirName: String) {
            val rootDir = getExternalDir(context, fileType) ?: return
            val targetDir = File(rootDir, dirName)
            if (targetDir.exists()) {
                // Removes the folder and everything inside it.
                targetDir.deleteRecursively()
            }
        }

        /**
         * 获取 FileProvider 的 authority
         */
        fun getAuthority(context: Context): String {
            // For a package "a.b" this gives "a.b.fileprovider".
            return context.packageName + ".fileprovider"
        }

        /**
         * 获取外部存储下的文件夹
         */
        private fun getExternalDir(context: Context, type: ExternalFileType): File? {
            // For example, a constant named IMAGE maps to the "image" subfolder. Locale.ROOT keeps
            // the lowercasing the same on every device locale.
            return context.getExternalFilesDir(type.name.lowercase(Locale.ROOT))
        }

        /**
         * Uri 转换
         */
        fun getFileUri(context: Context, file: File): Uri {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this provider.
            return FileProvider.getUriForFile(context, getAuthority(context), file)
        }
    }

}
