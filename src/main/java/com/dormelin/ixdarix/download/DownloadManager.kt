/*
 * Deletes the app's "filedownloader.db" database file, off the main thread, when it exists.
 */
package com.dormelin.ixdarix.download

import android.content.Context
import java.io.File

object DownloadManager {

    fun clearDownloadDatabase(appContext: Context) {
        val dbFile = appContext.getDatabasePath("filedownloader.db")
        if (dbFile.exists()) {
            // The delete runs on a new thread and this call returns at once, so the file may still
            // exist right after clearDownloadDatabase returns.
            Thread { deleteFile(dbFile) }.start()
        }
    }

    private fun deleteFile(file: File) {
        file.delete()
    }
}
