/*
 * Carries one tarot option, read from JSON by kotlinx serialization and passed between Android
 * components as a Parcelable. Several JSON keys differ from the property names, so the SerialName
 * annotations must follow the wire format, not the Kotlin names.
 */
package com.dormelin.ixdarix.core.model.tarot

import android.os.Parcelable
import com.dormelin.ixdarix.core.model.serializer.BooleanSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and disabled lack defaults, so decoding fails when either key is absent. Every other key
 * falls back to its default, such as UNKNOWN type or empty lists.
 */
@Parcelize
@Serializable
data class TarotDcFunctionOption(
    @SerialName("id")
    val id: String,
    @SerialName("name")
    val title: String = "",
    @SerialName("skin_id")
    val deckId: String = "",
    @SerialName("need_dc")
    @Serializable(with = BooleanSerializer::class)
    val isNeedDcFunctionOwned: Boolean = true,
    @SerialName("default_value")
    @Serializable(with = BooleanSerializer::class)
    val disabled: Boolean,
    @SerialName("type")
    val type: TarotDcFunctionOptionType = TarotDcFunctionOptionType.UNKNOWN,
    @SerialName("cards")
    val cards: List<TarotDcFunctionOptionTarotCardInfo> = emptyList(),
    @SerialName("addCards")
    val replaceCards: List<TarotDcFunctionOptionTarotCardInfo> = emptyList(),
    @SerialName("exps")
    val experimentalFunctions: List<TarotExperimentalFunction> = emptyList(),
    @SerialName("ruleIds")
    val replaceCardsOptionIds: List<String> = emptyList(),
) : Parcelable
