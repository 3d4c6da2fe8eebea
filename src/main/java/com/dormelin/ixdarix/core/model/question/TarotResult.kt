/*
 * Parcelable record of a tarot reading: spread id and name, card count and a screenshot URI.
 */
package com.dormelin.ixdarix.core.model.question

import android.net.Uri
import android.os.Parcelable
import com.dormelin.ixdarix.core.model.data.DataSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class TarotResult(
    val dataSource: DataSource,
    val spreadId: String,
    val spreadName: String,
    val cardCount: Int,
    val screenshotUri: Uri,
) : Parcelable
