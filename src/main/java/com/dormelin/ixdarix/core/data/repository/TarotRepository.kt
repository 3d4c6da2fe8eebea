package com.dormelin.ixdarix.core.data.repository

import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.flow.Flow

/**
 * Tarot types, functions, readings and history are returned as DataState flows. Many payloads are
 * untyped.
 */
interface TarotRepository {
    fun getTarotTypes(): Flow<DataState<List<TarotType>>>

    fun getTarotFunctions(): Flow<DataState<List<TarotFunction>>>

    fun getHistory(): Flow<DataState<List<*>>>

    /**
     * The article id may be null.
     */
    fun getReading(articleId: String?): Flow<DataState<*>>

    /**
     * Draws cards for a type. The card type may be null, and there are directions for the draw.
     */
    fun drawCards(typeId: String, cardType: String?, direction: List<String>): Flow<DataState<Unit>>

    fun getHotTarot(): Flow<DataState<List<*>>>

    fun getTarotList(type: TarotType): Flow<DataState<List<*>>>

    fun getTarotFunctionDetail(function: TarotFunction): Flow<DataState<*>>

    fun getTarotDetail(articleId: String): Flow<DataState<*>>

    fun getReadingDetail(articleId: String): Flow<DataState<*>>

    /**
     * The flow may emit null in place of a DataState.
     */
    fun getTarotCards(type: TarotType): Flow<DataState<*>?>

    fun submitFeedback(articleId: String, description: String): Flow<DataState<Unit>>

    /**
     * Creates a reading with a title and content lines for the chosen tarot type.
     */
    fun createReading(tarotTypeId: TarotType, readingTitle: String, readingContent: List<String>): Flow<DataState<Unit>>

    fun deleteReading(readingId: String): Flow<DataState<Unit>>
}
