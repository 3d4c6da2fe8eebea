/*
 * Default directory lookups for local data sources, each passing the source itself to FileLocator
 * so implementers may override them; the data root equals the storage directory.
 */
package com.dormelin.ixdarix.core.data.source

import android.content.Context

import java.io.File

interface LocalDataSource {
    fun getStorageDir(context: Context): File = FileLocator.getStorageDir(this, context)

    fun getUserDir(context: Context, userId: String): File = FileLocator.getUserDir(this, context, userId)

    fun getDataRootDir(context: Context): File = getStorageDir(context)

    fun getDeckDataRootDir(context: Context, deckId: String): File = FileLocator.getDeckDir(this, context, deckId)
}
