/*
 * One die: a name and an image URI stored as a string.
 */
package com.dormelin.ixdarix.core.model.dice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Dice(
    val name: String,
    val imageUriString: String
) : Parcelable
