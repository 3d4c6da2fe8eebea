/*
 * Contract for receiving the record text when save is tapped.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save

fun interface OnEditRecordForSaveListener {
    fun onSaveRecord(recordContent: String)
}
