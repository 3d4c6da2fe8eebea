package com.dormelin.ixdarix.core.domain.preferences

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.dormelin.ixdarix.core.database.dao.UserDao
import com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity
import com.dormelin.ixdarix.core.domain.isAndroidAssetUri
import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDownloadFile
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionUnlockedStates
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Per-user facade over the tarot preferences row. An in-memory StateFlow holds the current entity,
 * and every setter writes to that flow first and then upserts the same entity through userDao.
 * Until the database emits a row for uid, readers see an entity built from the default deck ids in
 * DefaultTarotConfigs.
 */
class UserTarotPreferences(
    private val appContext: Context,
    val uid: String,
    private val userDao: UserDao,
    private val defaultTarotConfigs: DefaultTarotConfigs,
) {
    /**
     * MainScope is never cancelled here, so the database collector and the card restore below run
     * for as long as this object is reachable.
     */
    private val scope = MainScope()

    /**
     * This seed is the value all reads return before the first database emission. Synchronous
     * getters such as getUsingDeckId can therefore return the default deck ids right after
     * construction.
     */
    private val mutableEntityFlow = MutableStateFlow(
        UserTarotPreferencesEntity(
            uid,
            defaultTarotConfigs.defaultTarotDeckId,
            defaultTarotConfigs.defaultLenormandDeckId,
            defaultTarotConfigs.defaultOracleDeckId
        )
    )

    private val entityFlow: StateFlow<UserTarotPreferencesEntity> = mutableEntityFlow.asStateFlow()

    /**
     * The identity map turns the StateFlow into a plain Flow, so callers cannot read .value and
     * only see emissions.
     */
    val mappedFlow: Flow<UserTarotPreferencesEntity> = mutableEntityFlow.asStateFlow().map { it }

    private val deckPreferences = UserTarotDeckPreferences(appContext, scope)

    init {
        // The two children run concurrently. A slow restoreSavedCards does not delay syncing the
        // entity, and the sync does not wait for the restore.
        scope.launch(Dispatchers.Default) {
            launch {
                // 从数据库同步当前用户的偏好设置
                userDao.observeUserTarotPreferencesEntity(uid).filterNotNull().collect {
                    // filterNotNull keeps the default entity in place while the user has no stored
                    // row. Any database emission overwrites in-memory changes that have not yet
                    // been persisted.
                    mutableEntityFlow.value = it
                }
            }
            launch { deckPreferences.restoreSavedCards() }
        }
    }

    fun userDecksFlow() = userDao.observeAllUserTarotDecks()

    fun getDefaultDeckId(tarotType: TarotType): String {
        return when (tarotType) {
            TarotType.TAROT -> defaultTarotConfigs.defaultTarotDeckId
            TarotType.LENORMAND -> defaultTarotConfigs.defaultLenormandDeckId
            TarotType.ORACLE -> defaultTarotConfigs.defaultOracleDeckId
        }
    }

    fun isDeckCoinsValid(
        deckId: String,
        coinsDetails: TarotDeckCoinsDetails,
        coinsFunctions: List<*>
    ): Boolean {
        return deckPreferences.isDeckCoinsDownloaded(deckId, coinsDetails, coinsFunctions)
    }

    fun isDeckReady(deckWithExtras: TarotDeckWithExtras, deckSkins: TarotDeckSkins): Boolean {
        return deckPreferences.isDeckDownloaded(deckWithExtras, deckSkins)
    }

    fun getCardBackUri(deckDetails: TarotDeckWithExtras): Uri? {
        return when (deckDetails.deck.tarotType) {
            TarotType.TAROT, TarotType.LENORMAND -> {
                // An empty skin URL is turned into null, so no local lookup is attempted and the
                // result is null.
                deckDetails.deckSkins.cardBackImageUrl.ifEmpty { null }?.let {
                    deckPreferences.getCardBackUri(deckDetails.deck.id, it)
                }
            }

            // Oracle decks take the card back from the deck itself, not from deckSkins.
            TarotType.ORACLE -> {
                deckDetails.deck.cardBackImageUrl.ifEmpty { null }?.let {
                    // 内置资源中的牌背直接使用
                    val uri = Uri.parse(it)
                    // Asset URIs are returned unchanged, with no copy stored by deckPreferences.
                    if (uri.isAndroidAssetUri()) {
                        uri
                    } else {
                        deckPreferences.getCardBackUri(deckDetails.deck.id, it)
                    }
                }
            }
        }
    }

    fun getTableclothUri(deckDetails: TarotDeckWithExtras): Uri? {
        return deckDetails.deckSkins.tableclothImageUrl.ifEmpty { null }?.let {
            deckPreferences.getTableclothUri(deckDetails.deck.id, it)
        }
    }

    fun isDefaultDeck(tarotType: TarotType, deckId: String): Boolean {
        val defaultDeckId = when (tarotType) {
            TarotType.TAROT -> defaultTarotConfigs.defaultTarotDeckId
            TarotType.LENORMAND -> defaultTarotConfigs.defaultLenormandDeckId
            TarotType.ORACLE -> defaultTarotConfigs.defaultOracleDeckId
        }
        return defaultDeckId == deckId
    }

    suspend fun saveDeckCoinsFiles(
        deckId: String,
        deckCoinsDetails: TarotDeckCoinsDetails,
        deckCoinsFunctions: List<*>,
        files: List<*>
    ) = withContext(Dispatchers.Default) {
        deckPreferences.saveDeckCoinsFilesBody(
            deckId = deckId,
            deckCoinsDetails = deckCoinsDetails,
            deckCoinsFunctions = deckCoinsFunctions,
            deckCoinsFiles = files
        )
    }

    /**
     * entityFlow is a StateFlow, so first() returns the current value immediately without waiting
     * for the database.
     */
    suspend fun getUserOracleDefaultDeckId(): String? = entityFlow.first().oracleDefaultDeckId

    /**
     * Returns null when the flow completes without emitting, or when the stored deck has no
     * cardBackUri.
     */
    suspend fun getTarotDeckDefaultCardBackUri(deckId: String) =
        userDao.observeUserTarotDeck(deckId).firstOrNull()?.cardBackUri

    fun getUsingDeckDetailsFlow(tarotType: TarotType) = getUsingDeckDetailsFlow(getUsingDeckId(tarotType))

    fun getUsingDeckDetailsFlow(deckId: String) = userDao.observeUserSkinPreferences(deckId)

    fun getCardEffectFlow(cardEffectId: String) = userDao.observeUserTarotPreferences(cardEffectId)

    /**
     * Reads the cached value synchronously, so it may still be the default deck id before the
     * database sync has run.
     */
    fun getUsingDeckId(tarotType: TarotType): String {
        return when (tarotType) {
            TarotType.TAROT -> entityFlow.value.usingTarotDeckId
            TarotType.LENORMAND -> entityFlow.value.usingLenormandDeckId
            TarotType.ORACLE -> entityFlow.value.usingOracleDeckId
        }
    }

    /**
     * This is a read-copy-write on .value and is not atomic. Two concurrent setters can each start
     * from the same snapshot, and the later update then drops the other's change.
     */
    suspend fun setUsingDeckId(tarotType: TarotType, usingDeckId: String) {
        val entity = entityFlow.value.run {
            when (tarotType) {
                TarotType.TAROT -> copy(usingTarotDeckId = usingDeckId)
                TarotType.LENORMAND -> copy(usingLenormandDeckId = usingDeckId)
                TarotType.ORACLE -> copy(usingOracleDeckId = usingDeckId)
            }
        }
        update(entity)
    }

    /**
     * oracleDefaultDeckId is cleared to null whenever the unlocked state lacks one, so a
     * previously stored id does not survive.
     */
    suspend fun updateTarotFunctionUnlockState(unlockedState: TarotFunctionUnlockedStates) {
        val entity = entityFlow.first().copy(
            tarotDcFunctionUnlocked = unlockedState.tarotDcFunctionUnlocked,
            lenormandBaseFunctionUnlocked = unlockedState.lenormandBaseFunctionUnlocked,
            lenormandDcFunctionUnlocked = unlockedState.lenormandDcFunctionUnlocked,
            oracleDcFunctionUnlocked = unlockedState.oracleDcFunctionUnlocked,
            oracleDefaultDeckId = if (unlockedState.hasOracleDefaultDeckId()) unlockedState.oracleDefaultDeckId else null
        )
        update(entity)
    }

    fun userTarotFunctionPreferenceState(tarotType: TarotType): Flow<TarotFunctionPreferenceState> {
        return entityFlow.map { userTarotPreferences ->
            when (tarotType) {
                TarotType.TAROT -> userTarotPreferences.run {
                    TarotFunctionPreferenceState(
                        shakeShuffleEnabled = tarotShakeShuffleEnabled,
                        shuffleSoundEffectEnabled = tarotShuffleSoundEffectEnabled,
                        counterEnabled = tarotCounterEnabled,
                        reversedEnabled = tarotReversedEnabled,
                        onlyUseMajorArcanaEnabled = tarotOnlyUseMajorArcanaEnabled,
                        deckId = usingTarotDeckId,
                        isFunctionUnlocked = tarotDcFunctionUnlocked,
                    )
                }

                // Lenormand and Oracle have no major-arcana filter, so that flag is always
                // reported as false for them.
                TarotType.LENORMAND -> userTarotPreferences.run {
                    TarotFunctionPreferenceState(
                        shakeShuffleEnabled = lenormandShakeShuffleEnabled,
                        shuffleSoundEffectEnabled = lenormandShuffleSoundEffectEnabled,
                        counterEnabled = lenormandCounterEnabled,
                        reversedEnabled = lenormandReversedEnabled,
                        onlyUseMajorArcanaEnabled = false,
                        deckId = usingLenormandDeckId,
                        isFunctionUnlocked = lenormandDcFunctionUnlocked,
                    )
                }

                TarotType.ORACLE -> userTarotPreferences.run {
                    TarotFunctionPreferenceState(
                        shakeShuffleEnabled = oracleShakeShuffleEnabled,
                        shuffleSoundEffectEnabled = oracleShuffleSoundEffectEnabled,
                        counterEnabled = oracleCounterEnabled,
                        reversedEnabled = oracleReversedEnabled,
                        onlyUseMajorArcanaEnabled = false,
                        deckId = usingOracleDeckId,
                        isFunctionUnlocked = oracleDcFunctionUnlocked,
                    )
                }
            }
        }
    }

    fun isShakeShuffleEnabled(tarotType: TarotType): Boolean {
        return entityFlow.value.run {
            when (tarotType) {
                TarotType.TAROT -> tarotShakeShuffleEnabled
                TarotType.LENORMAND -> lenormandShakeShuffleEnabled
                TarotType.ORACLE -> oracleShakeShuffleEnabled
            }
        }
    }

    suspend fun setShakeShuffleEnabled(tarotType: TarotType, enabled: Boolean) {

        val entity = entityFlow.value.run {
            when (tarotType) {
                TarotType.TAROT -> copy(tarotShakeShuffleEnabled = enabled)
                TarotType.LENORMAND -> copy(lenormandShakeShuffleEnabled = enabled)
                TarotType.ORACLE -> copy(oracleShakeShuffleEnabled = enabled)
            }
        }
        update(entity)
    }

    suspend fun setShuffleSoundEffectEnabled(tarotType: TarotType, enabled: Boolean) {
        val entity = entityFlow.value.run {
            when (tarotType) {
                TarotType.TAROT -> copy(tarotShuffleSoundEffectEnabled = enabled)
                TarotType.LENORMAND -> copy(lenormandShuffleSoundEffectEnabled = enabled)
                TarotType.ORACLE -> copy(oracleShuffleSoundEffectEnabled = enabled)
            }
        }
        update(entity)
    }

    suspend fun setCounterEnabled(tarotType: TarotType, enabled: Boolean) {
        val entity = entityFlow.value.run {
            when (tarotType) {
                TarotType.TAROT -> copy(tarotCounterEnabled = enabled)
                TarotType.LENORMAND -> copy(lenormandCounterEnabled = enabled)
                TarotType.ORACLE -> copy(oracleCounterEnabled = enabled)
            }
        }
        update(entity)
    }

    fun isTarotOnlyUseMajorArcanaEnabled(): Boolean {
        return entityFlow.value.tarotOnlyUseMajorArcanaEnabled
    }

    suspend fun setTarotOnlyUseMajorArcanaEnabled(enabled: Boolean) {
        update(entityFlow.value.copy(tarotOnlyUseMajorArcanaEnabled = enabled))
    }

    fun isReversedEnabled(tarotType: TarotType): Boolean {
        return entityFlow.value.run {
            when (tarotType) {
                TarotType.TAROT -> tarotReversedEnabled
                TarotType.LENORMAND -> lenormandReversedEnabled
                TarotType.ORACLE -> oracleReversedEnabled
            }
        }
    }

    suspend fun setReversedEnabled(tarotType: TarotType, enabled: Boolean) {
        val entity = entityFlow.value.run {
            when (tarotType) {
                TarotType.TAROT -> copy(tarotReversedEnabled = enabled)
                TarotType.LENORMAND -> copy(lenormandReversedEnabled = enabled)
                TarotType.ORACLE -> copy(oracleReversedEnabled = enabled)
            }
        }
        update(entity)
    }

    fun isFunctionUnlocked(tarotType: TarotType): Boolean {
        return when (tarotType) {
            TarotType.TAROT -> isTarotDcFunctionUnlocked()
            TarotType.LENORMAND -> isLenormandDcFunctionUnlocked()
            TarotType.ORACLE -> isOracleDcFunctionUnlocked()
        }
    }

    /**
     * Unlocking LENORMAND_DC also unlocks LENORMAND_BASE. Locking it leaves LENORMAND_BASE as it
     * was, so base access outlives the DC lock.
     */
    suspend fun setFunctionUnlocked(target: TarotFunction, unlocked: Boolean) {
        val value = entityFlow.value
        val entity = value.let {
            when (target) {
                TarotFunction.TAROT_DC -> it.copy(tarotDcFunctionUnlocked = unlocked)
                TarotFunction.LENORMAND_DC -> {
                    if (unlocked) {
                        it.copy(lenormandDcFunctionUnlocked = true, lenormandBaseFunctionUnlocked = true)
                    } else {
                        it.copy(lenormandDcFunctionUnlocked = false)
                    }
                }

                TarotFunction.LENORMAND_BASE -> it.copy(lenormandBaseFunctionUnlocked = unlocked)
                // ALL only grants. Passing false produces null, and nothing is written. ALL does
                // not touch oracleDcFunctionUnlocked.
                TarotFunction.ALL -> {
                    if (unlocked) {
                        it.copy(
                            tarotDcFunctionUnlocked = true,
                            lenormandDcFunctionUnlocked = true,
                            lenormandBaseFunctionUnlocked = true
                        )
                    } else {
                        null
                    }
                }
            }
        }
        // Skips the database write when nothing changed, for example when re-unlocking something
        // that is already unlocked.
        if (entity != null && entity != value) {
            update(entity)
        }
    }

    /**
     * runBlocking blocks the calling thread. This is brief because first() on a StateFlow returns
     * the current value without suspending.
     */
    fun isTarotDcFunctionUnlocked(): Boolean = runBlocking {
        entityFlow.first().tarotDcFunctionUnlocked
    }

    fun isLenormandDcFunctionUnlocked(): Boolean = runBlocking {
        entityFlow.first().lenormandDcFunctionUnlocked
    }

    fun isLenormandBaseFunctionUnlocked(): Boolean = runBlocking {
        entityFlow.first().lenormandBaseFunctionUnlocked
    }

    fun isOracleDcFunctionUnlocked(): Boolean = runBlocking {
        entityFlow.first().oracleDcFunctionUnlocked
    }

    suspend fun isUserOracleIsFirstUse(): Boolean = entityFlow.first().oracleIsFirstUse

    /**
     * This is a one-way flag. Nothing here sets oracleIsFirstUse back to true.
     */
    suspend fun setUserOracleIsNonFirstUse() {
        val entity = entityFlow.first().copy(oracleIsFirstUse = false)
        update(entity)
    }

    suspend fun saveDeckFiles(
        deckDetails: TarotDeckWithExtras,
        functions: List<TarotFunction>,
        flipSoundEffects: List<*>,
        cardBackDownloadFile: TarotDownloadFile.CardBack,
        tableclothDownloadFile: TarotDownloadFile.Tablecloth,
        isLenormandBaseReady: Boolean,
        lenormandBaseCards: List<*>,
        cardDetails: List<*>,
        cardDownloadFilesMap: Map<*, *>,
        noTitleTarotThumbnailBitmap: (cardId: String, width: Int, height: Int) -> Bitmap
    ) {
        withContext(Dispatchers.Default) {
            deckPreferences.saveDeckFilesBody(
                deckDetails = deckDetails,
                usedTarotFunctions = functions,
                flipSoundEffects = flipSoundEffects,
                noTitleTarotThumbnailBitmap = noTitleTarotThumbnailBitmap,
                isLenormandBaseReady = isLenormandBaseReady,
                baseCards = lenormandBaseCards,
                cardDetails = cardDetails,
                cardDownloadFilesMap = cardDownloadFilesMap,
                cardBackDownloadFile = cardBackDownloadFile,
                tableclothDownloadFile = tableclothDownloadFile
            )
        }
    }

    suspend fun setUsingDeck(tarotType: TarotType, using: TarotDeckWithExtras) {
        withContext(Dispatchers.Default) {
            setUsingDeckId(tarotType, using.deck.id)
        }
    }

    /**
     * The in-memory emit comes first, so observers see the change before the upsert finishes. If
     * the upsert fails, memory and the database disagree until the next database emission replaces
     * the value.
     */
    private suspend fun update(entity: UserTarotPreferencesEntity) {
        mutableEntityFlow.emit(entity)
        withContext(Dispatchers.Default) {
            userDao.upsertUserTarotPreferences(entity)
        }
    }

    /**
     * deckId is not used. The reset copies the current using-deck ids and only restores the
     * per-type flags to the entity's constructor defaults. Unlock state and oracle fields are
     * kept.
     */
    suspend fun resetSettings(tarotType: TarotType, deckId: String) {
        val initEntity = entityFlow.value
        // This is built only to read the default flag values. Passing the current deck ids keeps
        // the reset from changing which deck is in use.
        val resetEntity = UserTarotPreferencesEntity(
            initEntity.uid,
            initEntity.usingTarotDeckId,
            initEntity.usingLenormandDeckId,
            initEntity.usingOracleDeckId
        )
        val entity = initEntity.run {
            when (tarotType) {
                TarotType.TAROT -> {
                    copy(
                        tarotShakeShuffleEnabled = resetEntity.tarotShakeShuffleEnabled,
                        tarotShuffleSoundEffectEnabled = resetEntity.tarotShuffleSoundEffectEnabled,
                        tarotCounterEnabled = resetEntity.tarotCounterEnabled,
                        tarotOnlyUseMajorArcanaEnabled = resetEntity.tarotOnlyUseMajorArcanaEnabled,
                        tarotReversedEnabled = resetEntity.tarotReversedEnabled
                    )
                }

                TarotType.LENORMAND -> {
                    copy(
                        lenormandShakeShuffleEnabled = resetEntity.lenormandShakeShuffleEnabled,
                        lenormandShuffleSoundEffectEnabled = resetEntity.lenormandShuffleSoundEffectEnabled,
                        lenormandCounterEnabled = resetEntity.lenormandCounterEnabled,
                        lenormandReversedEnabled = resetEntity.lenormandReversedEnabled,
                    )
                }

                TarotType.ORACLE -> TODO()
            }
        }
        // No write happens when the flags are already at their defaults.
        if (entity != initEntity) {
            update(entity)
        }
    }

    companion object
}

/**
 * Per-type view of the preferences. Its defaults, an empty deckId and every flag false, apply only
 * when it is built directly, not through the mapping above.
 */
data class TarotFunctionPreferenceState(
    val deckId: String = "",
    val isFunctionUnlocked: Boolean = false,
    val shakeShuffleEnabled: Boolean = false,
    val shuffleSoundEffectEnabled: Boolean = false,
    val counterEnabled: Boolean = false,
    val onlyUseMajorArcanaEnabled: Boolean = false,
    val reversedEnabled: Boolean = false,
)
