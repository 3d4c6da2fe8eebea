package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save

import android.content.Context
import java.io.File

/**
 * Callback interface for handling the save record action in a dialog fragment.
 */
interface OnSaveRecordCallback {

    /**
     * Called when the record is successfully saved.
     */
    fun onRecordSaved()

    /**
     * Suspendable function to perform the actual saving operation.
     *
     * @param context The context to use for saving operations.
     */
    suspend fun saveRecord(context: Context): File?
}
