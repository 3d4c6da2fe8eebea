package com.dormelin.ixdarix.core.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.dormelin.ixdarix.core.database.entities.UserSkinPreferencesEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotCardEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinsEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinsFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckSkinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    /**
     * Transaction makes Room read the deck rows and their related detail rows in one consistent
     * snapshot, so a write in between cannot pair a deck with stale details.
     */
    @Transaction
    @Query("select * from user_tarot_deck where uid = :uid")
    fun observeUserTarotDecks(uid: String): Flow<List<UserTarotDeckWithDetailsEntity>>

    /**
     * Upsert inserts the row, or updates it in place when the primary key already exists, so
     * calling it twice with the same deck leaves one row.
     */
    @Upsert
    suspend fun upsertUserTarotDeck(deck: UserTarotDeckEntity)

    @Upsert
    suspend fun upsertUserTarotCards(cards: List<UserTarotCardEntity>)

    /**
     * Rows are matched by primary key only; entities with no matching row are ignored without
     * error.
     */
    @Delete
    suspend fun deleteUserTarotCards(cards: List<UserTarotCardEntity>)

    @Upsert
    suspend fun upsertUserTarotDeckCoinsFunctions(coinsFunctions: List<UserTarotDeckCoinsFunctionEntity>)

    @Upsert
    suspend fun upsertUserTarotDeckCoins(coins: List<UserTarotDeckCoinsEntity>)

    @Upsert
    suspend fun upsertUserTarotDeckSkins(skins: List<UserTarotDeckSkinEntity>)

    @Upsert
    suspend fun upsertUserTarotDeckFunctions(functions: List<UserTarotDeckFunctionEntity>)

    @Upsert
    suspend fun upsertUserTarotPreferences(preferences: UserTarotPreferencesEntity)

    @Upsert
    suspend fun upsertUserSkinPreferences(preferences: UserSkinPreferencesEntity)

    @Query("select * from user_tarot_preferences where uid = :uid")
    fun observeUserTarotPreferences(uid: String): Flow<UserTarotPreferencesEntity?>

    @Transaction
    @Query("select * from user_skin_preferences where uid = :uid")
    fun observeUserSkinPreferences(uid: String): Flow<UserSkinPreferencesEntity?>

    @Query("delete from user_tarot_preferences where uid = :uid")
    suspend fun deleteUserTarotPreferences(uid: String)

    @Transaction
    @Query("select * from user_tarot_deck")
    fun observeAllUserTarotDecks(): Flow<List<UserTarotDeckWithDetailsEntity>>

    @Transaction
    @Query("select * from user_tarot_deck_coins where uid = :uid")
    fun observeUserTarotDeckCoins(uid: String): Flow<List<UserTarotDeckCoinsWithDetailsEntity>>

    @Transaction
    @Query("select * from user_tarot_deck_function where uid = :uid")
    fun observeUserTarotDeckFunctions(uid: String): Flow<List<UserTarotDeckFunctionWithDetailsEntity>>
    
    @Delete
    suspend fun deleteUserTarotDecks(decks: List<UserTarotDeckEntity>)
}
