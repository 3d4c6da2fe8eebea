/*
 * Holds a chosen card key and its rotation, and makes the pair Parcelable by writing and reading
 * both fields in a fixed order.
 */
package com.dormelin.ixdarix.v6.ui.data

import android.os.Parcel
import android.os.Parcelable

data class TarotCardSelection(
    val key: String,
    val rotation: Float
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, key then rotation. Changing
     * one order without the other would mix up both values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeFloat(rotation)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the required static field.
     */
    companion object CREATOR : Parcelable.Creator<TarotCardSelection> {
        override fun createFromParcel(parcel: Parcel): TarotCardSelection = TarotCardSelection(parcel)

        override fun newArray(size: Int): Array<TarotCardSelection?> = arrayOfNulls(size)
    }
}
