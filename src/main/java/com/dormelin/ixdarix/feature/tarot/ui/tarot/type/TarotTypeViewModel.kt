/*
 * Drives one card-table screen for a single reading type (tarot, Lenormand or oracle). It exposes
 * observable flags for data binding and wraps a TarotView.Controller that does the drawing. init
 * must run first: it fixes tarotType, sets context and controller, and starts the preference
 * collectors, and most other members read those lateinit properties. A shuffle passes through
 * getUsingDeck, then applyDcOptions for tarot and Lenormand, then shuffle, which stores the spread
 * and card group that reshuffle, showCardGroup and the change checks use later. The change checks
 * compare the option snapshots taken while loading the deck with values read fresh from local
 * storage.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdarix.lib.tarot.deck.tarot.TarotCardGroup
import com.ixdarix.lib.tarot.media.sound.effect.SoundEffectHandler
import com.ixdarix.lib.tarot.media.sound.effect.common.CommonSoundEffectHandler
import com.ixdarix.lib.tarot.spread.lenormand.LenormandSpread
import com.ixdarix.lib.tarot.spread.oracle.OracleSpread
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import com.ixdarix.lib.tarot.view.tarot.CardGroup
import com.ixdarix.lib.tarot.view.tarot.CardGroupId
import com.ixdarix.lib.tarot.view.tarot.Coin
import com.ixdarix.lib.tarot.view.tarot.CustomCardGroupId
import com.ixdarix.lib.tarot.view.tarot.Deck
import com.ixdarix.lib.tarot.view.tarot.ExcludeCard
import com.ixdarix.lib.tarot.view.tarot.PreDrawCard
import com.ixdarix.lib.tarot.view.tarot.SelectedCard
import com.ixdarix.lib.tarot.view.tarot.Spread
import com.ixdarix.lib.tarot.view.tarot.ZoomLevel
import com.ixdarix.lib.tarot.widget.TarotView
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckExperimentalFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckWithCardsEntity
import com.dormelin.ixdarix.core.designsystem.util.CrashReporter
import com.dormelin.ixdarix.core.designsystem.widget.showShortToast
import com.dormelin.ixdarix.core.domain.manager.TarotDcFunctionOptionsManager
import com.dormelin.ixdarix.core.domain.model.SkinState
import com.dormelin.ixdarix.core.domain.model.UserSkin
import com.dormelin.ixdarix.core.domain.model.UserTarotFunctionPreferenceState
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.extension.CompressorExt
import com.dormelin.ixdarix.core.model.skin.SkinCategory
import com.dormelin.ixdarix.core.model.skin.asSkinType
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOptionType
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotThemeCard
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.download.DefaultDeckDownloadListener
import com.dormelin.ixdarix.feature.tarot.download.TarotDefaultDeckDownloadManager
import com.dormelin.ixdarix.feature.tarot.toCoin
import com.dormelin.ixdarix.feature.tarot.toCopperCashCoin
import com.dormelin.ixdarix.feature.tarot.toDecisionCoin
import com.dormelin.ixdarix.feature.tarot.toDeck
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckHelper
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard
import com.dormelin.ixdarix.feature.tarot.ui.spread.SelectedSpread
import com.dormelin.ixdarix.feature.tarot.ui.tarot.CoinsFunctionItemUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Only userTarotPreferences and imageLoader are internal rather than private, so the rest of the
 * module can read them.
 */
@HiltViewModel
class TarotTypeViewModel @Inject constructor(
    internal val userTarotPreferences: UserTarotPreferences,
    private val userSkinPreferences: UserSkinPreferences,
    private val localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource,
    private val accountProvider: AccountProvider,
    internal val imageLoader: ImageLoader,
    private val defaultDeckDownloadManager: TarotDefaultDeckDownloadManager,
) : ViewModel() {
    /**
     * Set in init: true for tarot and Lenormand, false for oracle.
     */
    val spreadEnabled = ObservableBoolean()

    val showAskOption = ObservableBoolean()

    val showSpreadOption = ObservableBoolean()

    val showAskFlag = ObservableBoolean()

    /**
     * Mirrors getReversalSupported(tarotType), collected from a coroutine started in init.
     */
    val reversalSupported = ObservableBoolean()

    /**
     * Reset to false just before each controller.shuffle call, in both shuffle and reshuffle.
     */
    val shuffling = ObservableBoolean()

    val ready = ObservableBoolean()

    val cardEffectEnabled = ObservableBoolean()

    val onlyUseEnabled = ObservableBoolean()

    /**
     * This flag and hasCopperCash are refreshed from the deck entity on every getUsingDeck call.
     */
    val hasDecisionCoin = ObservableBoolean()

    val hasCopperCash = ObservableBoolean()

    /**
     * Cleared and refilled on every getUsingDeck call, so it always lists the coin functions of
     * the deck that was loaded last.
     */
    val coinsFunctionItems = ObservableArrayList<CoinsFunctionItemUiState>()

    /**
     * When non-null, reshuffle pre-draws the card with this key at rotation 0. shuffleForNoSpread
     * clears it.
     */
    internal val cardBackTheme = ObservableField<TarotThemeCard?>()

    /**
     * The baseline for isTarotFunctionPreferencesChangedWithoutCardEffects. It moves up to the
     * current state only when updatePreviousFunctionPreferenceState is called.
     */
    internal val previousFunctionPreferenceState = ObservableField<UserTarotFunctionPreferenceState?>()

    internal val functionPreferenceState = ObservableField<UserTarotFunctionPreferenceState?>()

    /**
     * Snapshot of the deck's stored options, leaving out CARD_EFFECT and ONLY_USE, taken in
     * applyDcOptions. isTarotFunctionPreferencesChangedWithoutCardEffects compares a fresh read
     * against it.
     */
    private val functionOptions = ObservableArrayList<TarotDcFunctionOption>()

    val tarotSharedFlow = DeckHelper.deckSkinsFlow

    val userPreferencesFlow = userTarotPreferences.mappedFlow

    val deckSharedFlow = DeckHelper.deckStateFlow

    /**
     * Written only by shuffle and reloadDeck. Null until the first shuffle.
     */
    var spread: Spread? = null
        private set

    var tarotSpread: TarotSpread? = null

    /**
     * Set together with spread in shuffle, and replaced by showCardGroup. reshuffle passes it with
     * !!.
     */
    private var cardGroupId: CardGroupId? = null

    /**
     * Created on the first downloadOracleDeck call and reused afterwards. onCleared detaches it
     * from the download manager.
     */
    private var deckDownloadListener: DefaultDeckDownloadListener? = null

    /**
     * Assigned only on the first init call. Later calls keep the first type.
     */
    lateinit var tarotType: TarotType

    /**
     * Baselines for the card-effect and only-use change checks. applyDcOptions fills both, and the
     * check methods overwrite them when they see a difference.
     */
    private var cardEffectOption: TarotDcFunctionOption? = null

    private var onlyUseOptions: List<TarotDcFunctionOption>? = null

    /**
     * Taken from the TarotView in init. Used for toasts, for building the no-spread layouts and
     * for the screenshot file directory.
     */
    internal lateinit var context: Context

    private lateinit var resourcesLoader: TarotTypeResourcesLoader

    internal lateinit var controller: TarotView.Controller

    /**
     * Null when there is no spread yet or the spread has no deck.
     */
    val deckTag: String? get() = spread?.deck?.tag?.toString()

    val drewCardCount: Int get() = controller.getDrewCardCount()

    /**
     * rotation % 360 folds whole extra turns away: 450 becomes 90. Kotlin's remainder keeps the
     * sign, so -90 stays -90.
     */
    val drewCards: ArrayList<DeckSelectedCard>
        get() = controller.getDrewCards()
            .map { DeckSelectedCard(it.name, it.rotation % 360) }
            .toCollection(ArrayList())

    companion object

    /**
     * Re-evaluated on each access and picks the per-type flow. This and cardBackFlow throw if read
     * before init has set tarotType.
     */
    val tableclothFlow: StateFlow<SkinState> get() = when (tarotType) {
        TarotType.TAROT -> userSkinPreferences.tarotTableclothFlow
        TarotType.LENORMAND -> userSkinPreferences.lenormandTableclothFlow
        TarotType.ORACLE -> userSkinPreferences.oracleTableclothFlow
    }

    val cardBackFlow: StateFlow<SkinState> get() = when (tarotType) {
        TarotType.TAROT -> userSkinPreferences.tarotCardBackFlow
        TarotType.LENORMAND -> userSkinPreferences.lenormandCardBackFlow
        TarotType.ORACLE -> userSkinPreferences.oracleCardBackFlow
    }

    suspend fun fetchUserTarotSettings() = userTarotPreferences.fetchSettings()

    fun hasCoinsAdded() = controller.hasCoinsAdded()

    fun hasDrewCards() = controller.getDrewCardCount() > 0

    /**
     * Counts of 0 to 5 all count as small, so a table with no drawn cards also returns true.
     */
    fun isDrewCardCountSmall() = controller.getDrewCardCount() <= 5

    /**
     * Idle means the controller is not shuffling, not being touched and not zooming, all at once.
     */
    fun isIdle(): Boolean {
        return !controller.shuffling() && !controller.touching() && !controller.zooming()
    }

    fun isSpreadAllCardFlipped() = controller.isSpreadAllCardFlipped()

    /**
     * The ask area of a page shows once cards were drawn and every card of the spread is face up.
     */
    fun canShowAskArea(): Boolean = hasDrewCards() && isSpreadAllCardFlipped()

    /**
     * True if the spread has regular positions, or has a non-null, non-empty moonPositions. The
     * trailing == true turns a missing spread, where let yields null, into false.
     */
    fun hasSpreadPositions(): Boolean {
        return spread?.let { spread ->
            spread.positions.isNotEmpty() ||
                    spread.moonPositions?.isNotEmpty() == true
        } == true
    }

    /**
     * Oracle never allows a free draw. Tarot and Lenormand allow it only when the current spread
     * has no positions, including when there is no spread yet.
     */
    fun isFreeDrawAllowed(): Boolean {
        return when (tarotType) {
            TarotType.LENORMAND, TarotType.TAROT -> {
                !hasSpreadPositions()
            }

            TarotType.ORACLE -> false
        }
    }

    fun isPreferenceEnabled(): Boolean {
        return userTarotPreferences.isOracleDcFunctionUnlocked()
    }

    /**
     * Removes the shared listener so the download manager no longer calls back into this cleared
     * view model.
     */
    override fun onCleared() {
        deckDownloadListener?.let { defaultDeckDownloadManager.removeListener(it) }
        super.onCleared()
    }

    suspend fun loadUserTarotOptions() = userTarotPreferences.getOptions()

    /**
     * Resolves the deck saved for tarotType. If its preference flow yields nothing, the saved id
     * is reset to the type's default, a toast is shown, and the default deck is read with first(),
     * which throws if that flow is empty too. This fallback runs outside the try, so its failures
     * record no crash keys. The deck is then converted to a Deck plus the card group id to start
     * from. The caller gets the deck, the raw entity and that id.
     */
    suspend fun getUsingDeck(isSpread: Boolean): Triple<Deck, UserTarotDeckWithCardsEntity, CardGroupId> {
        val usingDeckId = userTarotPreferences.getUsingDeckId(tarotType)
        val tarotDeckWithCardsEntity =
            userTarotPreferences.getDeckPreferences(usingDeckId).firstOrNull()
                ?: userTarotPreferences.getDefaultDeckId(tarotType).let { defaultDeckId ->
                    userTarotPreferences.setUsingDeckId(tarotType, defaultDeckId)
                    context.showShortToast(R.string.tarot_using_deck_not_found)
                    userTarotPreferences.getDeckPreferences(defaultDeckId).first()
                }

        // Any failure while building the deck records diagnostics below and is then rethrown
        // unchanged.
        try {
            hasDecisionCoin.set(tarotDeckWithCardsEntity.deck.hasDecisionCoin)
            hasCopperCash.set(tarotDeckWithCardsEntity.deck.hasCopperCash)
            coinsFunctionItems.clear()
            coinsFunctionItems.addAll(
                tarotDeckWithCardsEntity.coinsFunctions.map {
                    CoinsFunctionItemUiState(it.id, it.name, it.englishName)
                },
            )

            val (deck, cardGroupId) =
                when (tarotType) {
                    TarotType.TAROT -> {
                        var tarotDeck = tarotDeckWithCardsEntity.toDeck()
                        // Major-arcana-only mode applies only to free draws, meaning isSpread is
                        // false. The deck is cut down to an AllCards group holding just the major
                        // arcana names, plus the MajorArcana group itself. If the deck has no
                        // MajorArcana group, the list becomes empty and the first() in
                        // applyDcOptions throws, which lands in the catch below.
                        if (!isSpread && userTarotPreferences.isMajorArcanaOnlyEnabled()) {
                            val majorArcana = tarotDeck.cardGroups.find { it.id == TarotCardGroup.MajorArcana }
                            tarotDeck = tarotDeck.copy(
                                cardGroups = majorArcana?.let {
                                    listOf(CardGroup(CardGroupId.AllCards, it.cardNames), it)
                                } ?: emptyList(),
                            )
                        }
                        applyDcOptions(tarotDeck)
                    }

                    TarotType.LENORMAND -> applyDcOptions(tarotDeckWithCardsEntity.toDeck())
                    // Oracle decks skip the stored function options and start from their first
                    // card group. An empty group list throws here.
                    TarotType.ORACLE -> tarotDeckWithCardsEntity.toDeck().let { oracleDeck ->
                        oracleDeck to oracleDeck.cardGroups.first().id
                    }
                }
            return Triple(deck, tarotDeckWithCardsEntity, cardGroupId)
        } catch (e: Exception) {
            // Reading the deck list has its own try, so a second failure is recorded as a key
            // instead of hiding the original exception rethrown below.
            try {
                val list = userTarotPreferences.getDecksFlow().firstOrNull()
                CrashReporter.setCustomKey("list", list.toString())
            } catch (listException: Exception) {
                CrashReporter.setCustomKey("list_exception", listException.stackTraceToString())
            }
            CrashReporter.setCustomKey("isSpread", isSpread.toString())
            CrashReporter.setCustomKey("tarotType", tarotType.name)
            CrashReporter.setCustomKey("usingDeckId", usingDeckId)
            throw e
        }
    }

    /**
     * Returns a new group id only when the stored ONLY_USE options differ from the cached ones.
     * The first option whose disabled flag is true becomes a CustomCardGroupId; with no such
     * option, AllCards is returned. It returns null when there is no spread, nothing is stored, or
     * nothing changed. The cache is updated, so a repeat call on the same data returns null.
     */
    suspend fun getTarotOnlyUsePreferencesChangedCardGroupId(): CardGroupId? {
        val deck = spread?.deck ?: return null
        val deckId = deck.tag as String
        val options = localTarotDcFunctionOptionsDataSource.getUserDcFunctionOptions(accountProvider.getUserId(), deckId)
        if (options != null) {
            val onlyUse = options.filter { it.type == TarotDcFunctionOptionType.ONLY_USE }
            if (onlyUseOptions != onlyUse) {
                onlyUseOptions = onlyUse
                val option = onlyUse.firstOrNull { it.disabled }
                return if (option != null) CustomCardGroupId(option.id) else CardGroupId.AllCards
            }
        }
        return null
    }

    suspend fun isCurrentDeckAllowAskQuestion(): Boolean = userTarotPreferences.getUsingDeckFlow(tarotType).first().deck.allowAskQuestion

    /**
     * Any exception from reading the deck, including first() on an empty flow, counts as not
     * downloaded.
     */
    suspend fun isOracleDeckDownloaded(deckId: String): Boolean {
        return try {
            userTarotPreferences.getDeckPreferences(deckId).first()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns false when there is no spread or no CARD_EFFECT option is stored. A stored option
     * that differs from the cached one replaces it and returns true. If it is unchanged and its
     * disabled flag is true, the check compares the controller's current effect id with the deck's
     * chosen effect id. Otherwise it returns false.
     */
    suspend fun isTarotCardEffectsPreferenceChanged(): Boolean {
        spread?.deck?.let { deck ->
            val userId = accountProvider.getUserId()
            val deckId = deck.tag as String
            val effectOption =
                localTarotDcFunctionOptionsDataSource.getUserDcFunctionOptions(userId, deckId)?.find { it.type == TarotDcFunctionOptionType.CARD_EFFECT }
            return if (effectOption == null) {
                false
            } else {
                if (cardEffectOption != effectOption) {
                    cardEffectOption = effectOption
                    return true
                }

                if (effectOption.disabled) {
                    val cardEffectId = localTarotDcFunctionOptionsDataSource.getUserUsingDeckCardEffectId(
                        userId, deckId
                    )
                    return controller.getCurrentCardEffect()?.id != cardEffectId
                }
                return false
            }
        }
        return false
    }

    suspend fun isTarotFunctionPreferencesChangedWithoutCardEffects(): Boolean {
        // A missing baseline means nothing to compare, so nothing counts as changed.
        val state = previousFunctionPreferenceState.get() ?: return false
        val changed =
            when (state) {
                is UserTarotFunctionPreferenceState.Tarot ->
                    // 与当前的 Tarot 状态比较
                    (functionPreferenceState.get() as UserTarotFunctionPreferenceState.Tarot?)?.let { currentState ->
                        state.reversedEnabled != currentState.reversedEnabled ||
                            state.onlyUseMajorArcanaEnabled != currentState.onlyUseMajorArcanaEnabled
                    }

                is UserTarotFunctionPreferenceState.Lenormand ->
                    // 与当前的 Lenormand 状态比较
                    (functionPreferenceState.get() as UserTarotFunctionPreferenceState.Lenormand?)?.let { currentState ->
                        state.reversedEnabled != currentState.reversedEnabled
                    }

                is UserTarotFunctionPreferenceState.Oracle ->
                    // 与当前的 Oracle 状态比较
                    (functionPreferenceState.get() as UserTarotFunctionPreferenceState.Oracle?)?.let { currentState ->
                        state.reversedEnabled != currentState.reversedEnabled
                    }
            }

        // changed is null when the current state is null. If the current state is a different
        // subtype from the baseline, the as cast above throws ClassCastException instead.
        if (changed == null) {
            return false
        }

        if (changed) {
            // 如果已经变化，则返回 true
            return true
        }

        // The same filter as in applyDcOptions, so the fresh list and functionOptions are compared
        // like for like. An absent stored list becomes empty and equals an empty snapshot.
        val options = when (tarotType) {
            TarotType.TAROT, TarotType.LENORMAND -> {
                val deckId = spread?.deck?.tag as? String ?: return false
                localTarotDcFunctionOptionsDataSource.getUserDcFunctionOptions(accountProvider.getUserId(), deckId)?.filter { it.type != TarotDcFunctionOptionType.CARD_EFFECT && it.type != TarotDcFunctionOptionType.ONLY_USE }.orEmpty()
            }
            TarotType.ORACLE -> return false
        }

        // List equality compares element by element with each option's equals, so both order and
        // content matter.
        return options != functionOptions.toList()
    }

    fun updatePreviousFunctionPreferenceState() {
        previousFunctionPreferenceState.set(functionPreferenceState.get())
    }

    /**
     * Returns null when the deck has no chosen effect id, the effect's flow yields nothing, or the
     * effect is not valid. Otherwise the Gif carries a callback that builds its drawable only when
     * the controller asks for it.
     */
    private suspend fun obtainCardEffect(
        fragmentActivity: FragmentActivity,
        tarotDeckWithCardsEntity: UserTarotDeckWithCardsEntity,
    ): CardEffect.Gif? {
        val cardEffectId = localTarotDcFunctionOptionsDataSource.getUserUsingDeckCardEffectId(
            accountProvider.getUserId(),
            tarotDeckWithCardsEntity.deck.id,
        )

        return if (cardEffectId == null) {
            null
        } else {
            userTarotPreferences.getCardEffectFlow(cardEffectId).firstOrNull()?.let { cardEffect ->
                if (cardEffect.isValid) {
                    CardEffect.Gif(cardEffect.id, cardEffect.scale, cardEffect.isLoop) { gifCardEffect ->
                        obtainCardEffectDrawable(fragmentActivity, cardEffect, gifCardEffect)
                    }
                } else {
                    null
                }
            }
        }
    }

    private fun obtainCardEffectDrawable(fragmentActivity: FragmentActivity, cardEffect: UserTarotDeckExperimentalFunctionEntity, gifCardEffect: CardEffect.Gif) : Drawable {
        // The Gif callback is a plain function and cannot suspend, so runBlocking blocks the
        // calling thread until the loader finishes on the Default dispatcher.
        return runBlocking(Dispatchers.Default) {
            CardEffectDrawableLoader(this@TarotTypeViewModel, fragmentActivity, cardEffect, gifCardEffect).load()
        }
    }

    private suspend fun obtainTableclothOrCardBack(fragment: Fragment, downloadUri: Uri): Drawable? {
        // Image loading runs on the IO dispatcher. A null result tells setCardBack and
        // setTablecloth to stop early.
        return withContext(Dispatchers.IO) {
            imageLoader.get(fragment, downloadUri)
        }
    }

    fun downloadOracleDeck(
        fragment: Fragment,
        deckId: String,
        onProgress: (progress: Int) -> Unit,
        onFailure: (error: String) -> Unit,
        onSuccess: () -> Unit,
    ) {
        // Only the listener from the first call is ever attached. On later calls, the existing
        // listener is reused and the onProgress, onSuccess and onFailure passed to that call are
        // ignored.
        defaultDeckDownloadManager.getOrCreateTask(tarotType, deckId)
            .apply {
                (
                    deckDownloadListener
                        ?: OracleDeckDownloadListener(onProgress, this@TarotTypeViewModel, deckId, onSuccess, onFailure)
                    ).also { deckDownloadListener = it }
                    .let(this::addListener)
            }
            .download(fragment)
    }

    /**
     * Runs on Main because it touches the controller. It returns null when the image could not be
     * loaded, and otherwise whatever controller.setCardBack returns.
     */
    suspend fun setCardBack(fragment: Fragment, uri: Uri) = withContext(Dispatchers.Main) {
        val cardBack = obtainTableclothOrCardBack(fragment, uri)

        cardBack ?: return@withContext null

        // The factory returns a fresh drawable from constantState for animatable back images, and
        // the same instance for static ones. The !! throws if an animatable drawable has no
        // constant state.
        controller.setCardBack(cardBack) {
            if (it is Animatable) {
                it.constantState!!.newDrawable()
            } else {
                it
            }
        }
    }

    suspend fun setTablecloth(fragment: Fragment, uri: Uri) = withContext(Dispatchers.Main) {
        val tablecloth = obtainTableclothOrCardBack(fragment, uri)
        tablecloth ?: return@withContext null

        controller.setTablecloth(tablecloth)
        // Animated tablecloths are started here if they are not already running. Static ones are
        // only set.
        if (tablecloth is Animatable && !tablecloth.isRunning) {
            tablecloth.start()
        }
    }

    /**
     * Each key differs only in skin category and in the skin type derived from tarotType. A null
     * Uri leaves its entry out, so passing two nulls hands an empty map to setUsingSkins.
     */
    suspend fun saveSkins(cardBack: Uri?, tablecloth: Uri?) {
        val skins = mutableMapOf<UserSkin, Uri>()
        cardBack?.let {
            skins[
                UserSkin(
                    "",
                    SkinCategory.ASTRO_DICE_SKIN_OR_TAROT_CARD_BACK,
                    tarotType.asSkinType(),
                    "",
                ),
            ] = it
        }
        tablecloth?.let {
            skins[
                UserSkin(
                    "",
                    SkinCategory.ASTRO_DICE_BACKGROUND_OR_TAROT_TABLECLOTH,
                    tarotType.asSkinType(),
                    "",
                ),
            ] = it
        }
        userSkinPreferences.setUsingSkins(skins)
    }

    suspend fun saveScreenshot(context: Context): File {
        val screenshot = withContext(Dispatchers.Main) {
            controller.screenshot()
        }

        // The old file is deleted from the filesDir of the context stored in init, not of the
        // context parameter. The parameter only chooses where the new file is written.
        File(this@TarotTypeViewModel.context.filesDir, "image.jpg")
            .delete()

        return File(File(context.filesDir, "workspace"), "screenshot").let {
            // Compression is limited to 1080 by 1920 at quality 50. The bitmap is recycled only
            // after compressBitmap returns, because compression still reads it.
            CompressorExt.compressBitmap(
                screenshot,
                it,
                "tarot_screenshot_compressed",
                1080,
                1920,
                quality = 50,
            )
        }.also {
            screenshot.recycle()
        }
    }

    /**
     * Does nothing if the deck lacks that coin function or has no coins for it. Otherwise it draws
     * flipCoinsNumber coins with replacement. The index is nextInt(size * 6) % size: with 2 coins,
     * nextInt(12) gives 0 to 11, and % 2 maps six values to each index, so each coin is equally
     * likely.
     */
    fun addCoinsFunctionCoin(functionId: String) = viewModelScope.launch {
        val deckWithCards = userTarotPreferences.getUsingDeckFlow(tarotType).first()
        val function = deckWithCards.coinsFunctions.find { it.id == functionId } ?:
            return@launch
        val coins = deckWithCards.coins.filter { it.functionId == functionId }
        if (coins.isEmpty()) {
            return@launch
        }
        val list = mutableListOf<Coin>().apply {
            repeat(function.flipCoinsNumber) { _ ->
                add(coins[Random.nextInt(coins.size * 6) % coins.size].toCoin())
            }
        }
        controller.addCoins(list.toList())
    }

    /**
     * Always adds exactly three cashes, picked with replacement the same way. An empty
     * copperCashes list makes nextInt(0) throw IllegalArgumentException inside this coroutine.
     */
    fun addCopperCashes() = viewModelScope.launch {
        val deckWithCards = userTarotPreferences.getUsingDeckFlow(tarotType).first()
        val cashes = ArrayList<Coin>(3).apply {
            repeat(3) { _ ->
                val copperCashes = deckWithCards.copperCashes
                add(copperCashes[Random.nextInt(copperCashes.size * 6) % copperCashes.size].toCopperCashCoin())
            }
        }
        controller.addCoins(cashes)
    }

    /**
     * Adds one decision coin picked the same way. An empty list throws in the same manner.
     */
    fun addDecisionCoin() = viewModelScope.launch {
        val deckWithCards = userTarotPreferences.getUsingDeckFlow(tarotType).first()
        val decisionCoins = deckWithCards.decisionCoins
        controller.addCoins(listOf(decisionCoins[Random.nextInt(decisionCoins.size * 6) % decisionCoins.size].toDecisionCoin()))
    }

    /**
     * Reads the stored options once and refreshes three caches: functionOptions, cardEffectOption
     * and onlyUseOptions. It then returns a copy of the deck with one extra group per ONLY_USE
     * option and an exclusion list. The starting group is the deck's first group unless an
     * ONLY_USE option has its disabled flag set. The loop overwrites the group id, so the last
     * such option wins.
     */
    private suspend fun applyDcOptions(deck: Deck): Pair<Deck, CardGroupId> {
        val options = localTarotDcFunctionOptionsDataSource.getUserDcFunctionOptions(accountProvider.getUserId(), deck.tag as String)
        val list = options?.filter { it.type != TarotDcFunctionOptionType.CARD_EFFECT }.orEmpty()
        functionOptions.clear()
        functionOptions.addAll(list.filter { it.type != TarotDcFunctionOptionType.ONLY_USE })
        cardEffectOption = options?.find { it.type == TarotDcFunctionOptionType.CARD_EFFECT }
        onlyUseOptions = list.filter { it.type == TarotDcFunctionOptionType.ONLY_USE }

        val customCardGroups = mutableListOf<CardGroup>()
        var cardGroupId = deck.cardGroups.first().id
        val excludeCards = ArrayList<ExcludeCard>()
        list.forEach { option ->
            when (option.type) {
                TarotDcFunctionOptionType.DISABLE_CARDS -> {
                    if (option.disabled) {
                        option.cards.forEach { excludeCards.add(ExcludeCard(it.key)) }
                    }
                }

                // Example: with the disabled flag false, the keys of replaceCards are excluded.
                // With it true, the keys of cards are excluded instead.
                TarotDcFunctionOptionType.REPLACE_CARDS -> {
                    if (option.disabled) {
                        option.cards.forEach { excludeCards.add(ExcludeCard(it.key)) }
                    } else {
                        option.replaceCards.forEach { excludeCards.add(ExcludeCard(it.key)) }
                    }
                }

                TarotDcFunctionOptionType.ONLY_USE -> {
                    val group = CardGroup(CustomCardGroupId(option.id), option.cards.map { it.key })
                    if (option.disabled) {
                        cardGroupId = group.id
                    }
                    customCardGroups.add(group)
                }

                TarotDcFunctionOptionType.REPLACE_CARDS_BY_RULE,
                TarotDcFunctionOptionType.CARD_EFFECT,
                TarotDcFunctionOptionType.UNKNOWN -> Unit
            }
        }
        return deck.copy(
            cardGroups = deck.cardGroups + customCardGroups,
            excludeCards = excludeCards.toTypedArray(),
        ) to cardGroupId
    }

    /**
     * Two decks with the same name always count as unchanged, whatever their groups hold. With no
     * spread or no deck yet, the answer is true. Otherwise the checks go in order: group count,
     * group ids in order, card names per group, then exclusion contents.
     */
    fun isDeckChanged(newDeck: Deck): Boolean {
        spread?.let { spread ->
            spread.deck?.let { deck ->
                return if (newDeck.name == deck.name) {
                    false
                } else if (newDeck.cardGroups.size != deck.cardGroups.size) {
                    true
                } else if (newDeck.cardGroups.map(CardGroup::id) != deck.cardGroups.map(
                            CardGroup::id,
                        )
                ) {
                    true
                } else if (
                    newDeck.cardGroups.any {
                        // The ids already matched in order above, so find locates a group for each
                        // id here.
                        it.cardNames.toList() != deck.cardGroups.find { group ->
                            group.id == it.id
                        }!!.cardNames.toList()
                    }
                ) {
                    true
                } else {
                    !newDeck.excludeCards.contentEquals(deck.excludeCards)
                }
            }
        }
        return true
    }

    /**
     * Clears the effect when the stored option exists, its disabled flag is false, and an effect
     * is showing. Otherwise it reloads the using deck, which also refreshes the coin flags and
     * option caches, and applies that deck's effect, which may be null.
     */
    suspend fun updateDeckCardEffect(fragmentActivity: FragmentActivity) {
        // 卡片效果选项未被禁用且存在当前卡片效果时，直接更新为 null
        if (cardEffectOption?.disabled == false && controller.getCurrentCardEffect() != null) {
            controller.updateCardEffect(null)
        } else {
            // 获取使用中的卡组信息
            val (_, tarotDeckWithCardsEntity, _) = getUsingDeck(hasSpreadPositions())

            // 获取卡片效果
            val cardEffect = obtainCardEffect(fragmentActivity, tarotDeckWithCardsEntity)

            // 更新控制器中的卡片效果
            controller.updateCardEffect(cardEffect)
        }
    }

    /**
     * Stores the spread and group before shuffling, so that reshuffle and the change checks use
     * them. A card effect is loaded only when a CARD_EFFECT option is stored and its disabled flag
     * is true. cardsToShow become pre-drawn cards, keeping their rotations.
     */
    internal suspend fun shuffle(
        fragmentActivity: FragmentActivity,
        spread: Spread,
        tarotDeckWithCardsEntity: UserTarotDeckWithCardsEntity,
        cardGroupId: CardGroupId,
        cardsToShow: List<DeckSelectedCard>?,
    ) {
        this.spread = spread
        this.cardGroupId = cardGroupId

        val cardEffect =
            localTarotDcFunctionOptionsDataSource.getUserDcFunctionOptions(accountProvider.getUserId(), tarotDeckWithCardsEntity.deck.id)?.find { it.type ==
                    TarotDcFunctionOptionType.CARD_EFFECT
            }?.let {
                if (it.disabled) {
                    obtainCardEffect(fragmentActivity, tarotDeckWithCardsEntity)
                } else {
                    null
                }
            }

        shuffling.set(false)
        controller.shuffle(
            spread,
            cardEffect,
            cardGroupId,
            cardsToShow
                ?.map { PreDrawCard(it.name, it.rotation) }
                ?.toTypedArray(),
        )
    }

    /**
     * Passes false to getUsingDeck, so major-arcana-only mode can apply here. It builds the type's
     * NONE layout with the user's reversal setting. tarotSpread and cardBackTheme are cleared, so
     * a later reshuffle pre-draws nothing.
     */
    fun shuffleForNoSpread(activity: FragmentActivity): Job = viewModelScope.launch {
        val (deck, tarotDeckWithCardsEntity, cardGroupId) = getUsingDeck(false)
        val reversedEnabled = userTarotPreferences.isReversedEnabled(tarotType)
        val noSpread = when (tarotType) {
            TarotType.TAROT -> com.ixdarix.lib.tarot.spread.tarot.TarotSpread.obtain(
                context,
                com.ixdarix.lib.tarot.spread.tarot.TarotSpread.Name.NONE,
                deck,
                reversedEnabled,
                null,
            )

            TarotType.LENORMAND -> LenormandSpread.obtain(context, LenormandSpread.Name.NONE, deck, reversedEnabled, null)
            TarotType.ORACLE -> OracleSpread.obtain(context, OracleSpread.Name.NONE, deck, reversedEnabled, null)
        }.copy("")
        tarotSpread = null
        cardBackTheme.set(null)
        shuffle(activity, noSpread, tarotDeckWithCardsEntity, cardGroupId, null)
    }

    fun shuffleForSpread(activity: FragmentActivity, selectedSpread: SelectedSpread) {
        viewModelScope.launch {
            SpreadShuffler(selectedSpread, this@TarotTypeViewModel, activity).shuffle()
        }
    }

    /**
     * Shake reshuffles only when only-use mode is enabled for this type.
     */
    fun reshuffleForShake() {
        viewModelScope.launch {
            if (userTarotPreferences.isOnlyUseEnabled(tarotType)) {
                reshuffle()
            }
        }
    }

    /**
     * Returns null when nothing has been shuffled yet, and Unit after reshuffling. It keeps the
     * controller's current card effect and the stored group.
     */
    fun reshuffle(): Unit? {
        val s = spread ?: return null
        val cards = cardBackTheme.get()?.let { arrayOf(PreDrawCard(it.key, 0f)) }
        shuffling.set(false)
        controller.shuffle(
            s,
            controller.getCurrentCardEffect(),
            cardGroupId!!,
            cards,
        )
        return Unit
    }

    fun reloadDeck(newDeck: Deck) {
        // The controller rebuilds the card faces and returns the spread that replaces the stored
        // one.
        spread = controller.reloadCardFaces(newDeck)
    }

    suspend fun resetUserTarotData() {
        userTarotPreferences.reset()
    }

    fun showCardGroup(cardGroupId: CardGroupId, selectedCards: List<DeckSelectedCard>? = null) {
        // Stored so that a later reshuffle keeps showing this group.
        this.cardGroupId = cardGroupId

        controller.showCardGroup(
            cardGroupId,
            selectedCards
                ?.map { SelectedCard(it.name, it.rotation) }
                ?.let { ArrayList(it) },
        )
    }

    fun showSelectedCards(selectedCards: List<DeckSelectedCard>) {
        controller.showSelectedCards(
            ArrayList(
                selectedCards.map { SelectedCard(it.name, it.rotation) },
            ),
        )
    }

    /**
     * Swaps between Pile and Fan. Any other style name is left as it is.
     */
    fun toggleOperationStyle() {
        when (controller.getCurrentOperationStyleName()) {
            "Pile" -> controller.changeOperationStyle("Fan")
            "Fan" -> controller.changeOperationStyle("Pile")
        }
    }

    /**
     * Steps one level up, stopping at SuperLarge. For example, Normal becomes Large.
     */
    fun zoomIn() {
        controller.zoomLevel =
            when (controller.zoomLevel) {
                ZoomLevel.Small -> ZoomLevel.Normal
                ZoomLevel.Normal -> ZoomLevel.Large
                ZoomLevel.Large -> ZoomLevel.Larger
                ZoomLevel.Larger -> ZoomLevel.UltraLarge
                ZoomLevel.UltraLarge -> ZoomLevel.SuperLarge
                ZoomLevel.SuperLarge -> ZoomLevel.SuperLarge
            }
    }

    /**
     * Steps one level down, stopping at Small.
     */
    fun zoomOut() {
        controller.zoomLevel =
            when (controller.zoomLevel) {
                ZoomLevel.Small -> ZoomLevel.Small
                ZoomLevel.Normal -> ZoomLevel.Small
                ZoomLevel.Large -> ZoomLevel.Normal
                ZoomLevel.Larger -> ZoomLevel.Large
                ZoomLevel.UltraLarge -> ZoomLevel.Larger
                ZoomLevel.SuperLarge -> ZoomLevel.UltraLarge
            }
    }

    fun pause() {
        controller.pause()
    }

    fun resume() {
        controller.resume()
    }

    /**
     * Each call builds a new controller and launches three more collectors that run until the view
     * model is cleared. It must run before anything that reads controller, context or tarotType.
     */
    fun init(
        fragment: Fragment,
        tarotType: TarotType,
        tarotView: TarotView,
        tarotListener: TarotView.OnTarotListener,
    ) {
        // On later calls the field keeps its first value, but spreadEnabled and the collectors
        // below use the tarotType parameter.
        if (!this::tarotType.isInitialized) {
            this.tarotType = tarotType
        }

        spreadEnabled.set(
            when (tarotType) {
                TarotType.TAROT, TarotType.LENORMAND -> true
                TarotType.ORACLE -> false
            },
        )

        context = tarotView.context

        // Sound-effect errors go to SoundEffectErrorReporter.
        val soundEffectHandler: SoundEffectHandler = CommonSoundEffectHandler(context)
            .apply { onSoundEffectHandleListener = SoundEffectErrorReporter() }

        resourcesLoader = TarotTypeResourcesLoader(fragment, imageLoader)
        controller =
            TarotView.Controller(
                tarotView,
                TarotView.Config(resourcesLoader, soundEffectHandler),
                tarotListener,
            )
        controller.doubleTapEnabled = true
        controller.longPressEnabled = true
        controller.zoomLevel = ZoomLevel.Large

        // The functions and preference state for this type are handed to collector objects that
        // receive this view model, and each collection runs in viewModelScope.
        viewModelScope.launch {
            userTarotPreferences.userTarotFunctionStateFlow
                .onEach(FunctionStateCollector(tarotType, this@TarotTypeViewModel)::collect)
                .collect()
        }

        viewModelScope.launch {
            userTarotPreferences.getTarotFunctionPreferenceState(tarotType)
                .onEach(FunctionPreferenceStateCollector(this@TarotTypeViewModel)::collect)
                .collect()
        }

        viewModelScope.launch {
            userTarotPreferences.getReversalSupported(tarotType).collect { reversalSupported.set(it) }
        }
    }
}
