/*
 * Holds a tarot deck, its cards and its purchase state, and carries them across Android parcels by
 * hand. writeToParcel writes every field in a fixed order, and the private constructor reads them
 * back in that same order. The CREATOR companion hands parcels to that constructor. Enums travel
 * by name, booleans as 1/0 ints, and cards as a count followed by each card's own parcel form.
 */
package com.dormelin.ixdarix.core.model.tarot

import android.os.Parcel
import android.os.Parcelable
import com.dormelin.ixdarix.core.model.pay.PaymentMethod
import kotlinx.parcelize.parcelableCreator

data class TarotDeckWithCards(
    val id: String,
    val chineseName: String,
    val englishName: String,
    val secondaryName: String,
    val coverImageUrl: String,
    val cardBackImageUrl: String,
    val tarotType: TarotType,
    val introduction: String,
    val cards: List<TarotCard>,
    val priceLabel: String,
    val price: String,
    val paymentMethod: PaymentMethod,
    val unlocked: Boolean,
    val allowUnlock: Boolean,
    val allowAskQuestion: Boolean,
    val isNeedAddCardShadow: Boolean,
) : Parcelable {
    /**
     * The reads must match writeToParcel's order exactly, so any added or moved field must change
     * both places; each readString()!! throws if a null string was written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        TarotType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        mutableListOf<TarotCard>().also { cards ->
            repeat(parcel.readInt()) { cards += parcelableCreator<TarotCard>().createFromParcel(parcel) }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        PaymentMethod.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(id)
        out.writeString(chineseName)
        out.writeString(englishName)
        out.writeString(secondaryName)
        out.writeString(coverImageUrl)
        out.writeString(cardBackImageUrl)
        // Writing the name rather than the ordinal lets constants be reordered, but renaming one
        // breaks reading.
        out.writeString(tarotType.name)
        out.writeString(introduction)
        out.writeInt(cards.size)
        // Each card writes itself inline into the same parcel, right after the count.
        cards.forEach { it.writeToParcel(out, flags) }
        out.writeString(priceLabel)
        out.writeString(price)
        out.writeString(paymentMethod.name)
        out.writeInt(if (unlocked) 1 else 0)
        out.writeInt(if (allowUnlock) 1 else 0)
        out.writeInt(if (allowAskQuestion) 1 else 0)
        out.writeInt(if (isNeedAddCardShadow) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * contract looks up.
     */
    companion object CREATOR : Parcelable.Creator<TarotDeckWithCards> {
        override fun createFromParcel(parcel: Parcel): TarotDeckWithCards {
            return TarotDeckWithCards(parcel)
        }

        /**
         * Returns an all-null array of the given size for the framework to fill.
         */
        override fun newArray(size: Int): Array<TarotDeckWithCards?> {
            return arrayOfNulls(size)
        }
    }
}
