/*
 * Declares the tarot data calls: prices and unlock states, decks with their coin details and card
 * lists, spreads and their details, card introductions, and purchases. Calls are keyed by
 * TarotType for deck-state and spread lists, by deck or skin id for a single deck's data, and by
 * group id for a deck set.
 */
package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.tarot.LenormandSpreadCategory
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotCardIntroduction
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.model.tarot.TarotDecksAndDcFunctionState
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionPrices
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionUnlockedStates
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadDetails
import com.dormelin.ixdarix.core.model.tarot.TarotSpreadFourSeasonsAvailableState
import com.dormelin.ixdarix.core.model.tarot.TarotThemeCardList
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.flow.Flow

/**
 * Tarot decks, spreads, functions and unlocks; every call is a cold flow of the server's
 * response.
 */
interface TarotRepository {
    fun getFunctionPrices(): Flow<Response<TarotFunctionPrices>>
    fun getLenormandSpreadCategories(): Flow<Response<List<LenormandSpreadCategory>>>
    fun getTarotFunctionUnlockedStates(): Flow<Response<TarotFunctionUnlockedStates>>
    /**
     * Keyed by TarotType, like getSpreadList, so each tarot kind gets its own deck and function
     * state.
     */
    fun getDecksAndDcFunctionState(tarotType: TarotType): Flow<Response<TarotDecksAndDcFunctionState>>
    fun getCoinsDetails(deckId: String): Flow<Response<TarotDeckCoinsDetails>>
    fun checkFourSeasonsAvailableState(): Flow<Response<TarotSpreadFourSeasonsAvailableState>>
    fun getThemeCardList(tarotType: TarotType, deckId: String, options: List<TarotDcFunctionOption>?): Flow<Response<TarotThemeCardList>>
    /**
     * Takes a skin id, not a deck id, unlike getCardIntroduction and getDeck.
     */
    fun getDeckCardList(skinId: String): Flow<Response<List<TarotCard>>>
    /**
     * Both skinId and options are nullable, so a spread can be asked for with no skin or no
     * function options.
     */
    fun getSpreadDetails(spreadId: String, skinId: String?, options: List<TarotDcFunctionOption>?): Flow<Response<TarotSpreadDetails>>
    fun unlockFunction(function: TarotFunction): Flow<Response<PaymentResult>>
    fun getCardIntroduction(cardName: String, deckId: String): Flow<Response<TarotCardIntroduction>>
    fun getSpreadList(tarotType: TarotType): Flow<Response<List<TarotSpread>>>
    /**
     * Unlocks by group id; unlockDeck below unlocks one deck by its id, and both answer a
     * PaymentResult like unlockFunction.
     */
    fun unlockDeckSet(groupId: String): Flow<Response<PaymentResult>>
    fun unlockDeck(deckId: String): Flow<Response<PaymentResult>>
    fun getDeck(deckId: String): Flow<Response<TarotDeck>>
}
