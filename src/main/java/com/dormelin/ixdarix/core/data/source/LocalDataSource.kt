package com.dormelin.ixdarix.core.data.source

import android.content.Context

import java.io.File

/**
 * Storage root for a data source; implementations pass themselves to FileLocator to resolve it.
 */
interface LocalDataSource {
    fun getStorageDir(context: Context): File
}
