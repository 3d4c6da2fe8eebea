package com.dormelin.ixdarix.core.domain.preferences

import com.dormelin.ixdarix.core.database.dao.UserDao
import com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity
import com.dormelin.ixdarix.core.domain.model.UserTarotFunctionPreferenceState
import com.dormelin.ixdarix.core.domain.model.UserTarotFunctionState
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.toUserTarotFunctionState
import com.dormelin.ixdarix.core.model.tarot.TarotCardRasterType
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Every flow here is mapped from entityFlow, so each one emits again whenever the preferences
 * entity emits.
 */
class UserTarotPreferences(
    private val userDao: UserDao,
    private val entityFlow: Flow<UserTarotPreferencesEntity>,
) {
    val userTarotFunctionStateFlow: Flow<UserTarotFunctionState> = entityFlow.map {
        it.toUserTarotFunctionState()
    }

    /**
     * Each TarotType reads only its own columns. The only-major-arcana flag exists only for TAROT.
     */
    fun userTarotFunctionPreferenceState(type: TarotType): Flow<UserTarotFunctionPreferenceState> =
        entityFlow.map { entity ->
            when (type) {
                TarotType.TAROT -> {
                    UserTarotFunctionPreferenceState.Tarot(
                        isShakingEnabled = entity.tarotShakeShuffleEnabled,
                        isShufflingSoundEnabled = entity.tarotShuffleSoundEffectEnabled,
                        isCardCounterEnabled = entity.tarotCounterEnabled,
                        isReversedEnabled = entity.tarotReversedEnabled,
                        isOnlyMajorArcanaEnabled = entity.tarotOnlyUseMajorArcanaEnabled,
                    )
                }

                TarotType.LENORMAND -> {
                    UserTarotFunctionPreferenceState.Lenormand(
                        isShakingEnabled = entity.lenormandShakeShuffleEnabled,
                        isShufflingSoundEnabled = entity.lenormandShuffleSoundEffectEnabled,
                        isCardCounterEnabled = entity.lenormandCounterEnabled,
                        isReversedEnabled = entity.lenormandReversedEnabled,
                    )
                }

                TarotType.ORACLE -> {
                    UserTarotFunctionPreferenceState.Oracle(
                        isShakingEnabled = entity.oracleShakeShuffleEnabled,
                        isShufflingSoundEnabled = entity.oracleShuffleSoundEffectEnabled,
                        isCardCounterEnabled = entity.oracleCounterEnabled,
                        isReversedEnabled = entity.oracleReversedEnabled,
                    )
                }
            }
        }

    suspend fun setUsingDeck(deck: TarotDeckWithExtras, type: TarotType) {
        val deckId = deck.deck.id
        // Reads the stored row once with first() instead of observing it. If there is no stored
        // row, or it has no deck, the method returns before anything is written, so the using-deck
        // id also stays unchanged.
        val deckEntity = userDao.observeUserSkinPreferences(deckId).first()?.deck ?: return
        // The stored row is the base, so its other fields are kept. Only the question, coin and
        // raster fields are refreshed from the given deck.
        val userDeckEntity = deckEntity.copy(
            allowAskQuestion = deck.deck.allowAskQuestion,
            hasDecisionCoin = deck.coinsDetails.hasDecisionCoin,
            hasCopperCash = deck.coinsDetails.hasCopperCash,
            hasRaster = when (deck.deck.cardRasterType) {
                // UNKNOWN counts as having no raster, the same as NONE. Because the when has no
                // else branch, a new raster type will not compile until it is placed in one of
                // these groups.
                TarotCardRasterType.UNKNOWN,
                TarotCardRasterType.NONE -> false

                TarotCardRasterType.RASTER_OF_AUTO,
                TarotCardRasterType.RASTER_OF_ANGLE,
                TarotCardRasterType.RASTER_OF_ANGLE_FOR_MIDDLE_FRAME -> true
            },
            cardRasterType = deck.deck.cardRasterType,
        )
        // The deck row is written before the using id is switched. If the upsert throws, the type
        // keeps pointing at its previous deck.
        userDao.upsertUserTarotDeck(userDeckEntity)
        setUsingDeckId(type, deckId)
    }

    /**
     * Sets the id without checking that a stored deck row exists for it. setUsingDeck writes that
     * row first.
     */
    suspend fun setUsingDeckId(type: TarotType, deckId: String) {
        when (type) {
            TarotType.TAROT -> {
                userDao.setUserUsingTarotDeckId(deckId)
            }

            TarotType.LENORMAND -> {
                userDao.setUserUsingLenormandDeckId(deckId)
            }

            TarotType.ORACLE -> {
                userDao.setUserUsingOracleDeckId(deckId)
            }
        }
    }
}
