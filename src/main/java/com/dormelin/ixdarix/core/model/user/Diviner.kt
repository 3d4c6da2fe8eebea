/*
 * Holds one diviner's id and a set of prices kept as strings, one for each reading type and card
 * or question count. Parcelize lets it pass between Android components as a Parcelable, and
 * Serializable lets kotlinx.serialization encode it using the property names as keys.
 */
package com.dormelin.ixdarix.core.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Prices are plain strings, so any parsing or number checks fall to callers.
 */
@Parcelize
@Serializable
data class Diviner(
    val id: String,
    val astroDicePrice: String,
    val tarot1With3CardsPrice: String,
    val tarot4With5CardsPrice: String,
    val tarot6With7CardsPrice: String,
    val tarot8With9CardsPrice: String,
    val tarot9MoreThanCardsPrice: String,
    val lenormand1With3CardsPrice: String,
    val lenormand4With5CardsPrice: String,
    val lenormand6With7CardsPrice: String,
    val lenormand8With9CardsPrice: String,
    val lenormand9With12CardsPrice: String,
    val lenormand12MoreThanCardsPrice: String,
    val astrolabeSingle1QuestionsPrice: String,
    val astrolabeSingle2QuestionsPrice: String,
    val astrolabeSingle3QuestionsPrice: String,
    val astrolabeSingle4QuestionsPrice: String,
    val astrolabeSingle5QuestionsPrice: String,
    val astrolabeDouble1QuestionsPrice: String,
    val astrolabeDouble2QuestionsPrice: String,
    val astrolabeDouble3QuestionsPrice: String,
    val astrolabeDouble4QuestionsPrice: String,
    val astrolabeDouble5QuestionsPrice: String
) : Parcelable
