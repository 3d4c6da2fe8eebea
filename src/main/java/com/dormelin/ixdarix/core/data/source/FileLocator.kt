/*
 * Finds the folders where local data sources keep their data, under the app's private files
 * directory. The shared root is filesDir/datasource, and user/<id> and deck/<id> folders sit below
 * whatever the source's getStorageDir returns.
 */
package com.dormelin.ixdarix.core.data.source

import android.content.Context
import java.io.File

/**
 * Where local data sources keep their files: all under `files/datasource` of the app, with one
 * folder per user and one per deck.
 */
object FileLocator {
    private const val ROOT = "datasource"
    private const val GUEST = "guest"

    /**
     * The source argument is not read, so every source gets the same root.
     */
    @JvmStatic
    fun getStorageDir(source: LocalDataSource, context: Context): File =
        context.filesDir.resolve(ROOT)

    /** Folder of one user; the signed-out user (empty id) has the folder "guest". */
    @JvmStatic
    fun getUserDir(source: LocalDataSource, context: Context, userId: String): File =
        source.getStorageDir(context).resolve("user").resolve(userId.ifEmpty { GUEST })

    /**
     * Unlike getUserDir, an empty deckId has no fallback folder name.
     */
    @JvmStatic
    fun getDeckDir(source: LocalDataSource, context: Context, deckId: String): File =
        source.getStorageDir(context).resolve("deck").resolve(deckId)
}
