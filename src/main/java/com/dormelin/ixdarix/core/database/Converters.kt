/*
 * Room type converters that store a Uri as text, writing null as an empty string and reading an
 * empty string back as null.
 */
package com.dormelin.ixdarix.core.database

import android.net.Uri
import androidx.room.TypeConverter

class Converters {

    @TypeConverter
    fun parseUri(value: String) : Uri? {

        if (value.isNotEmpty()) {
            return Uri.parse(value)
        }

        return null
    }

    @TypeConverter
    fun uriToString(uri: Uri?) : String {

        if (uri != null) {
            return uri.toString()
        }

        return ""
    }
}
