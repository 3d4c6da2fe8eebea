/*
 * Declares the Room data access for a user's tarot decks, cards, coin and function rows, and
 * per-user preferences. Writes are suspend functions. Upserts insert new rows or overwrite rows
 * with the same primary key, and deletes remove rows matched by key. Most reads return Flow, which
 * Room re-queries and re-emits whenever a table in the query changes. Collectors therefore see
 * changes made through these upserts and deletes without polling.
 */
package com.dormelin.ixdarix.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.dormelin.ixdarix.core.database.entities.UserSkinPreferencesEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotCardEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinsFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCopperCashEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckDecisionCoinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckExperimentalFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckWithCardsEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity
import kotlinx.coroutines.flow.Flow

/**
 * The method names follow UserDao_Impl; each one's parameter and result types say which table it
 * touches.
 */
@Dao
interface UserDao {
    /**
     * Calling this again with the same primary key replaces the stored row's columns instead of
     * failing, so callers can use it both to create and to edit a deck.
     */
    @Upsert
    suspend fun upsertUserTarotDeck(entity: UserTarotDeckEntity)

    @Upsert
    suspend fun upsertUserTarotDeckCopperCash(coins: List<UserTarotDeckCopperCashEntity>)

    @Upsert
    suspend fun upsertUserTarotDeckDecisionCoins(coins: List<UserTarotDeckDecisionCoinEntity>)

    @Upsert
    suspend fun upsertUserTarotCards(cards: List<UserTarotCardEntity>)

    @Upsert
    suspend fun upsertUserTarotDeckCoinsFunctions(entities: List<UserTarotDeckCoinsFunctionEntity>)

    @Upsert
    suspend fun upsertUserTarotDeckExperimentalFunctions(functions: List<UserTarotDeckExperimentalFunctionEntity>)

    @Upsert
    suspend fun upsertUserSkinPreferences(entity: UserSkinPreferencesEntity)

    @Upsert
    suspend fun upsertUserTarotDeckCoins(coins: List<UserTarotDeckCoinEntity>)

    @Upsert
    suspend fun upsertUserTarotPreferences(entity: UserTarotPreferencesEntity)

    /**
     * Each deck is matched by its primary key, and decks with no stored row are skipped.
     */
    @Delete
    suspend fun deleteUserTarotDecks(decks: List<UserTarotDeckEntity>)

    /**
     * Cards are matched by (id, deck_id); cards with no matching row are ignored without error.
     */
    @Delete
    suspend fun deleteUserTarotDeckCards(cards: List<UserTarotCardEntity>)

    /**
     * Emits the whole table, or an empty list when no decks exist, and emits a fresh list after
     * every change to user_tarot_deck.
     */
    @Query("SELECT * FROM user_tarot_deck")
    fun observeAllUserTarotDecks(): Flow<List<UserTarotDeckEntity>>

    /**
     * Emits null while no preferences row exists for this uid, so callers must handle first use
     * before any row has been upserted.
     */
    @Query("SELECT * FROM user_skin_preferences WHERE uid = :uid")
    fun observeUserSkinPreferences(uid: String): Flow<UserSkinPreferencesEntity?>

    /**
     * Transaction makes Room read the deck row and its related detail rows in one consistent
     * snapshot, so a write in between cannot pair a deck with stale details.
     */
    @Transaction
    @Query("SELECT * FROM user_tarot_deck WHERE id = :deckId")
    fun observeUserTarotDeckWithCards(deckId: String): Flow<UserTarotDeckWithCardsEntity>

    @Query("SELECT * FROM user_tarot_deck WHERE id = :deckId")
    fun observeUserTarotDeck(deckId: String): Flow<UserTarotDeckEntity>

    @Query("SELECT * FROM user_tarot_preferences WHERE uid = :uid")
    fun observeUserTarotPreferences(uid: String): Flow<UserTarotPreferencesEntity?>

    @Query("SELECT * FROM user_tarot_deck_experimental_function WHERE id = :id")
    fun observeUserTarotDeckExperimentalFunction(id: String): Flow<UserTarotDeckExperimentalFunctionEntity?>

    /**
     * Runs once and does not observe later changes; it returns an empty list when the deck has no
     * cards.
     */
    @Query("SELECT * FROM user_tarot_card WHERE deck_id = :deckId")
    suspend fun getUserTarotDeckCards(deckId: String): List<UserTarotCardEntity>
}
