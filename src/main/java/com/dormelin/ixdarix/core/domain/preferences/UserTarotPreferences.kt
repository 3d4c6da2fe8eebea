/*
 * Keeps one user's tarot preference row in memory as a state flow, seeded from the configured
 * default deck ids, and mirrors it to and from the database through the user DAO. Each setter
 * builds a modified copy of the current row and hands it to update, which records it as an own
 * write, publishes it in memory at once and then upserts it. The collector started in init copies
 * stored rows back into memory, except echoes of writes that a newer write has already replaced.
 * Deck queries go straight to the DAO. File saving goes through a UserTarotDeckPreferences helper
 * that shares this object's coroutine scope, and the rows it returns are upserted here.
 */
package com.dormelin.ixdarix.core.domain.preferences

import android.content.Context
import android.net.Uri
import com.dormelin.ixdarix.core.database.dao.UserDao
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckWithCardsEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotPreferencesEntity
import com.dormelin.ixdarix.core.domain.isAndroidAssetUri
import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs
import com.dormelin.ixdarix.core.domain.model.UserTarotFunctionPreferenceState
import com.dormelin.ixdarix.core.domain.model.UserTarotFunctionState
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDownloadFile
import com.dormelin.ixdarix.core.domain.toUserTarotFunctionState
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.tarot.TarotCardRasterType
import com.dormelin.ixdarix.core.model.tarot.TarotCoinsFunction
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.model.tarot.TarotFunction
import com.dormelin.ixdarix.core.model.tarot.TarotFunctionUnlockedStates
import com.dormelin.ixdarix.core.model.tarot.TarotType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Holds one user's state keyed by uid; the default configs supply both the row used before the
 * database answers and the ids that isDefaultDeck and getDefaultDeckId compare against.
 */
class UserTarotPreferences(
    private val appContext: Context,
    val uid: String,
    internal val userDao: UserDao,
    private val defaultTarotConfigs: DefaultTarotConfigs,
) {
    /**
     * MainScope is never cancelled here, so the database collector and the card cleanup below run
     * for as long as this object is reachable.
     */
    private val scope = MainScope()

    /**
     * Until the database emits a stored row, readers of .value see this one: the uid, the three
     * configured default deck ids as the using decks, and the entity's constructor defaults for
     * every other field.
     */
    private val mutableEntityFlow = MutableStateFlow(
        UserTarotPreferencesEntity(
            uid,
            defaultTarotConfigs.defaultTarotDeckId,
            defaultTarotConfigs.defaultLenormandDeckId,
            defaultTarotConfigs.defaultOracleDeckId
        )
    )

    /**
     * All reads in this class go through this read-only view; only update and the init collector
     * write the mutable flow.
     */
    private val entityFlow: StateFlow<UserTarotPreferencesEntity> = mutableEntityFlow.asStateFlow()

    /**
     * Rows this object wrote, oldest first. The database emits them back later, one by one; an
     * echo of a row that a newer write has already replaced is not applied again.
     */
    private val ownWrites = ArrayDeque<UserTarotPreferencesEntity>()

    /**
     * Gives the same values as a plain Flow, so callers cannot read or set .value; a StateFlow
     * skips values equal to the current one, so an identical row is not emitted twice.
     */
    val mappedFlow: Flow<UserTarotPreferencesEntity> = mutableEntityFlow.asStateFlow().map { it }

    /**
     * The helper gets this object's scope, so any work it launches there lives as long as this
     * object's collectors do.
     */
    internal val deckPreferences = UserTarotDeckPreferences(appContext, scope)

    /**
     * Recomputed for each distinct row, whether it came from a local update or from the database.
     */
    val userTarotFunctionStateFlow: Flow<UserTarotFunctionState> = entityFlow.map {
        it.toUserTarotFunctionState()
    }

    init {
        // The two children run concurrently. A slow legacy-card cleanup does not delay syncing the
        // entity, and the sync does not wait for the cleanup.
        scope.launch(Dispatchers.Default) {
            launch {
                // 从数据库同步当前用户的偏好设置
                userDao.observeUserTarotPreferences(uid).filterNotNull().collect {
                    // filterNotNull keeps the default entity in place while the user has no stored
                    // row. A row written elsewhere replaces the in-memory one.
                    if (!isStaleEcho(it)) {
                        // Setting a row equal to the current value changes nothing for observers,
                        // because a StateFlow ignores equal values.
                        mutableEntityFlow.value = it
                    }
                }
            }
            launch { removeLegacyCoinCards(this@UserTarotPreferences) }
        }
    }

    /**
     * Direct DAO query; isDeckUnlocked and getDeckPreferences take the first emission of this same
     * query to test whether a deck id is stored.
     */
    fun getDecksFlow() = userDao.observeAllUserTarotDecks()

    /**
     * Uses the same type-to-default mapping as isDefaultDeck; it ignores the user's using decks.
     */
    fun getDefaultDeckId(tarotType: TarotType): String {
        return when (tarotType) {
            TarotType.TAROT -> defaultTarotConfigs.defaultTarotDeckId
            TarotType.LENORMAND -> defaultTarotConfigs.defaultLenormandDeckId
            TarotType.ORACLE -> defaultTarotConfigs.defaultOracleDeckId
        }
    }

    /**
     * Delegates to the helper with the caller's coin data; no DAO row is read here.
     */
    fun isCoinsDeckValid(
        deckId: String,
        coinsDetails: TarotDeckCoinsDetails,
        coinsFunctions: List<TarotCoinsFunction>
    ): Boolean {
        return deckPreferences.isDeckCoinsDownloaded(deckId, coinsDetails, coinsFunctions)
    }

    fun isDeckReady(deckWithExtras: TarotDeckWithExtras, deckSkins: TarotDeckSkins): Boolean {
        return deckPreferences.isDeckDownloaded(deckWithExtras, deckSkins)
    }

    /**
     * Tarot and Lenormand take the card back URL from the deck skins, Oracle from the deck itself.
     * An empty URL becomes null through ifEmpty, so let is skipped and the result is null.
     */
    fun getCardBackUri(deckDetails: TarotDeckWithExtras): Uri? {
        return when (deckDetails.deck.tarotType) {
            TarotType.TAROT, TarotType.LENORMAND -> {
                deckDetails.deckSkins.cardBackImageUrl.ifEmpty { null }?.let {
                    deckPreferences.getCardBackUri(deckDetails.deck.id, it)
                }
            }

            TarotType.ORACLE -> {
                deckDetails.deck.cardBackImageUrl.ifEmpty { null }?.let {
                    // 内置资源中的牌背直接使用
                    val uri = Uri.parse(it)
                    // An asset URI is returned as parsed; any other URL is resolved by the helper
                    // against the deck id, the same way as the other two types.
                    if (uri.isAndroidAssetUri()) {
                        uri
                    } else {
                        deckPreferences.getCardBackUri(deckDetails.deck.id, it)
                    }
                }
            }
        }
    }

    /**
     * Every type takes the tablecloth from the deck skins; an empty URL gives null without calling
     * the helper.
     */
    fun getTableclothUri(deckDetails: TarotDeckWithExtras): Uri? {
        return deckDetails.deckSkins.tableclothImageUrl.ifEmpty { null }?.let {
            deckPreferences.getTableclothUri(deckDetails.deck.id, it)
        }
    }

    /**
     * Compares against the configured default, not the using deck. Example: with a configured
     * tarot default of "d1", (TAROT, "d1") is true and (LENORMAND, "d1") is true only if the
     * Lenormand default is also "d1".
     */
    fun isDefaultDeck(tarotType: TarotType, deckId: String): Boolean {
        val defaultDeckId = when (tarotType) {
            TarotType.TAROT -> defaultTarotConfigs.defaultTarotDeckId
            TarotType.LENORMAND -> defaultTarotConfigs.defaultLenormandDeckId
            TarotType.ORACLE -> defaultTarotConfigs.defaultOracleDeckId
        }
        return defaultDeckId == deckId
    }

    /**
     * A type's default deck is always unlocked; any other deck counts as unlocked once it is
     * stored for the user, which only an unlocked deck can be.
     */
    fun isDeckUnlocked(tarotType: TarotType, deckId: String): Boolean {
        // The || short-circuits, so a default deck never reaches the database; otherwise
        // runBlocking holds the calling thread until the DAO's first list arrives and scans it for
        // the id.
        return isDefaultDeck(tarotType, deckId) || runBlocking {
            userDao.observeAllUserTarotDecks().first().any { it.id == deckId }
        }
    }

    /**
     * Moves to Dispatchers.Default and passes this object to saveDeckCoinsEntity along with the
     * coin data.
     */
    suspend fun saveDeckCoinsFiles(
        deckId: String,
        deckCoinsDetails: TarotDeckCoinsDetails,
        decisionCoinFiles: List<TarotDownloadFile.DecisionCoinFace>,
        copperCashFiles: List<TarotDownloadFile.CopperCashFace>,
    ) = withContext(Dispatchers.Default) {
        saveDeckCoinsEntity(
            preferences = this@UserTarotPreferences,
            deckId = deckId,
            decisionCoinFiles = decisionCoinFiles,
            copperCashFiles = copperCashFiles,
            deckCoinsDetails = deckCoinsDetails,
        )
    }

    /**
     * A StateFlow always has a value, so first() returns the current row's oracleDefaultDeckId at
     * once.
     */
    suspend fun fetchSettings(): String? = entityFlow.first().oracleDefaultDeckId

    /**
     * Returns null when the deck is not stored, or when the stored deck has no cardBackUri.
     */
    suspend fun getDefaultCardBackUri(deckId: String) =
        getDeckPreferences(deckId).firstOrNull()?.deck?.cardBackUri

    /**
     * The using id is read once, when this is called; a later setUsingDeckId does not redirect a
     * flow already returned.
     */
    fun getUsingDeckFlow(tarotType: TarotType) = getDeckEntityFlow(getUsingDeckId(tarotType))

    /**
     * Throws on collection when the deck is not stored; see getDeckPreferences.
     */
    fun getDeckEntityFlow(deckId: String) = userDao.observeUserTarotDeckWithCards(deckId)

    /**
     * Emits the stored deck with its cards while it is stored; completes without emitting when the
     * deck is not stored, so firstOrNull() gives null and first() throws.
     */
    fun getDeckPreferences(deckId: String): Flow<UserTarotDeckWithCardsEntity> = flow {
        // Membership is checked once, at the start of collection; after that the emitted flow
        // follows the DAO's deck-with-cards query for as long as it is collected.
        if (userDao.observeAllUserTarotDecks().first().any { it.id == deckId }) {
            emitAll(userDao.observeUserTarotDeckWithCards(deckId))
        }
    }

    /**
     * Direct DAO query by card effect id.
     */
    fun getCardEffectFlow(cardEffectId: String) = userDao.observeUserTarotDeckExperimentalFunction(cardEffectId)

    /**
     * Reads the current value synchronously, so before the first stored row arrives it returns the
     * configured default for the type.
     */
    fun getUsingDeckId(tarotType: TarotType): String {
        return when (tarotType) {
            TarotType.TAROT -> entityFlow.value.usingTarotDeckId
            TarotType.LENORMAND -> entityFlow.value.usingLenormandDeckId
            TarotType.ORACLE -> entityFlow.value.usingOracleDeckId
        }
    }

    /**
     * Only the field for the given type changes; the copy is built from the value at call time and
     * then passed to update.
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
     * The four unlock flags are overwritten from the given state. oracleDefaultDeckId takes the
     * given value only when hasOracleDefaultDeckId() is true; otherwise it is cleared to null, so
     * a state without one removes any stored id.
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

    /**
     * Each distinct row yields a fresh state object for the requested type; only the tarot variant
     * carries the major-arcana flag.
     */
    fun getTarotFunctionPreferenceState(type: TarotType): Flow<UserTarotFunctionPreferenceState> =
        entityFlow.map { entity ->
            when (type) {
                TarotType.TAROT -> {
                    UserTarotFunctionPreferenceState.Tarot(
                        shakeShuffleEnabled = entity.tarotShakeShuffleEnabled,
                        shuffleSoundEffectEnabled = entity.tarotShuffleSoundEffectEnabled,
                        counterEnabled = entity.tarotCounterEnabled,
                        reversedEnabled = entity.tarotReversedEnabled,
                        onlyUseMajorArcanaEnabled = entity.tarotOnlyUseMajorArcanaEnabled,
                    )
                }

                TarotType.LENORMAND -> {
                    UserTarotFunctionPreferenceState.Lenormand(
                        shakeShuffleEnabled = entity.lenormandShakeShuffleEnabled,
                        shuffleSoundEffectEnabled = entity.lenormandShuffleSoundEffectEnabled,
                        counterEnabled = entity.lenormandCounterEnabled,
                        reversedEnabled = entity.lenormandReversedEnabled,
                    )
                }

                TarotType.ORACLE -> {
                    UserTarotFunctionPreferenceState.Oracle(
                        shakeShuffleEnabled = entity.oracleShakeShuffleEnabled,
                        shuffleSoundEffectEnabled = entity.oracleShuffleSoundEffectEnabled,
                        counterEnabled = entity.oracleCounterEnabled,
                        reversedEnabled = entity.oracleReversedEnabled,
                    )
                }
            }
        }

    fun isOnlyUseEnabled(tarotType: TarotType): Boolean {
        return entityFlow.value.run {
            when (tarotType) {
                TarotType.TAROT -> tarotShakeShuffleEnabled
                TarotType.LENORMAND -> lenormandShakeShuffleEnabled
                TarotType.ORACLE -> oracleShakeShuffleEnabled
            }
        }
    }

    /**
     * Each setter below follows the same pattern: a one-field copy chosen by type, then update.
     */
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

    /**
     * Only the tarot settings have a major-arcana flag, so there is no type parameter.
     */
    fun isMajorArcanaOnlyEnabled(): Boolean {
        return entityFlow.value.tarotOnlyUseMajorArcanaEnabled
    }

    suspend fun setOnlyUseMajorArcanaEnabled(enabled: Boolean) {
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

    /**
     * Flow form of isReversedEnabled; it emits again whenever a distinct row arrives.
     */
    fun getReversalSupported(tarotType: TarotType): Flow<Boolean> = entityFlow.map {
        when (tarotType) {
            TarotType.TAROT -> it.tarotReversedEnabled
            TarotType.LENORMAND -> it.lenormandReversedEnabled
            TarotType.ORACLE -> it.oracleReversedEnabled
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

    /**
     * Each type maps to its own DC flag; every branch reads through a runBlocking helper below.
     */
    fun isFunctionUnlocked(tarotType: TarotType): Boolean {
        return when (tarotType) {
            TarotType.TAROT -> isTarotDcFunctionUnlocked()
            TarotType.LENORMAND -> isLenormandDcFunctionUnlocked()
            TarotType.ORACLE -> isOracleDcFunctionUnlocked()
        }
    }

    /**
     * Unlocking LENORMAND_DC also unlocks LENORMAND_BASE, but locking DC leaves BASE as it is. ALL
     * can only unlock: ALL with false yields null, and nothing is written.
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
        // Skips the write when the copy equals the current row. Example: unlocking TAROT_DC while
        // it is already true gives an equal copy and no update.
        if (entity != null && entity != value) {
            update(entity)
        }
    }

    /**
     * first() on the StateFlow returns the current row immediately, so these four readers return
     * the in-memory flag, which is the default until the database emits.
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

    /**
     * Returns the current row's oracleIsFirstUse.
     */
    suspend fun getOptions(): Boolean = entityFlow.first().oracleIsFirstUse

    suspend fun reset() {
        // Sets oracleIsFirstUse to false and leaves every other field as it is.
        val entity = entityFlow.first().copy(oracleIsFirstUse = false)
        update(entity)
    }

    /**
     * Stores the downloaded files of a deck and its rows. Each asset group is saved only when its
     * list is non-empty, so a partial download leaves the other groups as they were; with isClear
     * the deck's stored cards that the new card list lacks are deleted.
     */
    suspend fun saveDeckFiles(
        tarotDeckWithExtras: TarotDeckWithExtras,
        cardFaceFiles: List<TarotDownloadFile.CardFace>,
        rasterCardFaceFiles: List<TarotDownloadFile.RasterCardFace>,
        cardBackFile: TarotDownloadFile.CardBack?,
        tableclothFile: TarotDownloadFile.Tablecloth?,
        isClear: Boolean,
        decisionCoinFaceFiles: List<TarotDownloadFile.DecisionCoinFace>,
        copperCashFaceFiles: List<TarotDownloadFile.CopperCashFace>,
        cardEffectFiles: List<TarotDownloadFile.CardEffect>,
        coinFilesMap: Map<TarotCoinsFunction, List<TarotDownloadFile.Coin>>,
        copy: suspend (File, File) -> Unit,
    ): Uri? {
        val deck = tarotDeckWithExtras.deck
        val deckCoins = tarotDeckWithExtras.coinsDetails
        val deckId = deck.id

        if (cardFaceFiles.isNotEmpty()) {
            // The helper writes the face and raster files through the supplied copy function and
            // returns the card rows to store.
            val userCards = deckPreferences.saveDeckCardFaceFiles(
                deck = deck,
                cards = cardFaceFiles,
                rasterCardFaces = rasterCardFaceFiles,
                copy = copy,
            )
            // The stale list is computed before the upsert and compared by id. Example: stored
            // cards a, b, c and new cards a, b leave c to be deleted. Without isClear, c stays
            // stored.
            val staleCards = if (isClear) {
                userDao.getUserTarotDeckCards(deckId).filter { stored ->
                    userCards.none { it.id == stored.id }
                }
            } else {
                emptyList()
            }
            // New cards are upserted before stale ones are deleted, so a card in both lists is
            // never removed.
            userDao.upsertUserTarotCards(userCards)
            if (staleCards.isNotEmpty()) {
                userDao.deleteUserTarotDeckCards(staleCards)
            }
        }

        if (decisionCoinFaceFiles.isNotEmpty()) {
            // Helper output is upserted as is; an empty input list skips both the file save and
            // the DAO call.
            userDao.upsertUserTarotDeckDecisionCoins(deckPreferences.saveDecisionCoinFaceFiles(deckId, decisionCoinFaceFiles))
        }

        if (copperCashFaceFiles.isNotEmpty()) {
            userDao.upsertUserTarotDeckCopperCash(deckPreferences.saveCopperCashFaceFiles(deckId, copperCashFaceFiles))
        }

        if (cardEffectFiles.isNotEmpty()) {
            userDao.upsertUserTarotDeckExperimentalFunctions(deckPreferences.saveCardEffectFiles(cardEffectFiles))
        }

        if (coinFilesMap.isNotEmpty()) {
            // The helper returns a pair of function rows and coin rows; each half is upserted only
            // when it holds rows.
            val (coinsFunctions, coins) = deckPreferences.saveCoinsFunctionsFiles(deckId, coinFilesMap)
            if (coinsFunctions.isNotEmpty()) {
                userDao.upsertUserTarotDeckCoinsFunctions(coinsFunctions)
            }
            if (coins.isNotEmpty()) {
                userDao.upsertUserTarotDeckCoins(coins)
            }
        }

        // Without a card back file the deck row's card back is null.
        val cardBackUri: Uri? = cardBackFile?.let {
            deckPreferences.saveDeckCardBackFile(deck = deck, cardBack = it)
        }

        // The deck row is upserted on every call, so its flags always match the latest deck. The
        // download applies the card shadow to the faces when the deck needs one.
        userDao.upsertUserTarotDeck(
            UserTarotDeckEntity(
                id = deckId,
                chineseName = deck.chineseName,
                cardBackUri = cardBackUri,
                allowAskQuestion = deck.allowAskQuestion,
                isNeedAddCardShadow = deck.isNeedAddCardShadow,
                isCardShadowAlreadyAdded = deck.isNeedAddCardShadow,
                hasDecisionCoin = deckCoins.hasDecisionCoin,
                hasCopperCash = deckCoins.hasCopperCash,
                hasRaster = deck.cardRasterType.hasRaster(),
                cardRasterType = deck.cardRasterType,
            ),
        )

        // The tablecloth URI is returned only when a tablecloth file was given; otherwise the
        // result is null.
        return tableclothFile?.let {
            deckPreferences.saveDeckTableclothFile(deck = deck, tablecloth = it)
        }
    }

    /**
     * Refreshes the stored deck row's question, coin and raster flags from the given deck (when the
     * deck is stored), then makes it the type's using deck.
     */
    suspend fun setUsingDeck(tarotType: TarotType, using: TarotDeckWithExtras) {
        // The copy keeps the stored row's card back and shadow fields and refreshes only the
        // fields named below. setUsingDeckId runs whether or not the deck is stored.
        withContext(Dispatchers.Default) {
            val deckEntity = getDeckPreferences(using.deck.id).firstOrNull()?.deck
            if (deckEntity != null) {
                userDao.upsertUserTarotDeck(
                    deckEntity.copy(
                        allowAskQuestion = using.deck.allowAskQuestion,
                        hasDecisionCoin = using.coinsDetails.hasDecisionCoin,
                        hasCopperCash = using.coinsDetails.hasCopperCash,
                        hasRaster = using.deck.cardRasterType.hasRaster(),
                        cardRasterType = using.deck.cardRasterType,
                    )
                )
            }
            setUsingDeckId(tarotType, using.deck.id)
        }
    }

    /**
     * UNKNOWN counts as having no raster, the same as NONE.
     */
    private fun TarotCardRasterType.hasRaster(): Boolean = when (this) {
        TarotCardRasterType.UNKNOWN,
        TarotCardRasterType.NONE -> false

        // Each of the three raster kinds counts as having a raster.
        TarotCardRasterType.RASTER_OF_AUTO,
        TarotCardRasterType.RASTER_OF_ANGLE,
        TarotCardRasterType.RASTER_OF_ANGLE_FOR_MIDDLE_FRAME -> true
    }

    /**
     * The row is queued in ownWrites before it is emitted and written, so its database echo can be
     * recognised. It reaches memory before the upsert, so readers see it at once. Example: writes
     * A then B; when the database emits A, A is dropped from the queue and B remains, so A is
     * stale and ignored. When B comes back, the queue empties and B is applied, with no visible
     * change.
     */
    private suspend fun update(entity: UserTarotPreferencesEntity) {
        synchronized(ownWrites) { ownWrites.addLast(entity) }
        mutableEntityFlow.emit(entity)
        withContext(Dispatchers.Default) {
            userDao.upsertUserTarotPreferences(entity)
        }
    }

    /**
     * True when the row is one this object wrote before its latest write. The rows up to it are
     * forgotten, as the database has passed them.
     */
    private fun isStaleEcho(row: UserTarotPreferencesEntity): Boolean = synchronized(ownWrites) {
        // lastIndexOf picks the newest matching entry. Example: queue A, B, A and an echo of A
        // clears all three and returns false, which is right because A is also the latest write. A
        // row that is not in the queue, such as one written elsewhere, returns false and is
        // applied.
        val index = ownWrites.lastIndexOf(row)
        if (index < 0) return@synchronized false
        repeat(index + 1) { ownWrites.removeFirst() }
        ownWrites.isNotEmpty()
    }

    /**
     * A fresh entity holding only the uid and the three using deck ids supplies the constructor
     * defaults; only the chosen type's shuffle, sound, counter and reversal flags (plus major
     * arcana for tarot) are copied from it.
     */
    suspend fun resetSettings(type: TarotType, deckId: String) {
        val initEntity = entityFlow.value
        val resetEntity = UserTarotPreferencesEntity(
            initEntity.uid,
            initEntity.usingTarotDeckId,
            initEntity.usingLenormandDeckId,
            initEntity.usingOracleDeckId
        )
        val entity = initEntity.run {
            when (type) {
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
        // Already-default settings produce an equal row, so no update is made.
        if (entity != initEntity) {
            update(entity)
        }
    }

    companion object
}
