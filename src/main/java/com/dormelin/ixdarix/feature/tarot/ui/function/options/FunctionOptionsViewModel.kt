/*
 * A Hilt view model builds the lists of settings rows for a deck's function options screen and
 * writes user toggles back to storage. loadFunctionOptions builds two flows once and then collects
 * both in parallel. The local flow turns preference state into base and ownership-gated lists, and
 * the remote flow turns the manager's function options into custom lists plus a reset row. Each
 * emission merges into the single uiState through copy. setFunctionOption sends a toggle to the
 * matching preference setter or to the options manager, and resetOptions clears both stores
 * concurrently.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
import com.dormelin.ixdarix.core.domain.manager.TarotDcFunctionOptionsManager
import com.dormelin.ixdarix.core.domain.model.UserTarotFunctionPreferenceState
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.R
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.Option
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.PlaceholderOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.PreferenceOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.ResetDefaultPreferencesOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.TitleOption
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.toFunctionOption
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class FunctionOptionsViewModel @Inject constructor(
    @ApplicationContext
    private val appContext: Context,
    private val accountProvider: AccountProvider,
    private val userTarotPreferences: UserTarotPreferences,
    private val localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource
) : ViewModel() {
    /**
     * Built on the first load and cached for the life of the view model; it is never cleared, so a
     * later load with a different type reuses the flow built for the first type.
     */
    private var localOptionsFlow: Flow<Unit>? = null
    /**
     * Stays null for types other than TAROT and LENORMAND, which makes its collect in
     * loadFunctionOptions a no-op; like the local flow it is built only once.
     */
    private var remoteOptionsFlow: Flow<Unit>? = null

    /**
     * Each writer updates through copy of only its own fields, so the local and remote collectors
     * can both write without erasing each other's lists.
     */
    private val mutableUiState = MutableStateFlow(FunctionOptionsUiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * The two resets run as sibling child coroutines with no order between them; deckId is passed
     * to the manager as functionId.
     */
    fun resetOptions(tarotType: TarotType, deckId: String) =
        viewModelScope.launch {
            launch {
                userTarotPreferences.resetSettings(type = tarotType, deckId = deckId)
            }
            launch {
                TarotDcFunctionOptionsManager.resetUserDcFunctionOptionToDefault(
                    localTarotDcFunctionOptionsDataSource = localTarotDcFunctionOptionsDataSource,
                    userId = accountProvider.getUserId(),
                    functionId = deckId
                )
            }
        }

    fun setFunctionOption(
        tarotType: TarotType,
        deckId: String,
        functionOption: FunctionOption,
        enabled: Boolean
    ) = viewModelScope.launch {
        // The branch is chosen by the row's Option value, so rows built below must carry the
        // Option that matches the setter meant to receive their toggle.
        when (functionOption.option) {
            Option.SHAKE_SHUFFLE ->
                userTarotPreferences.setShakeShuffleEnabled(
                    tarotType = tarotType,
                    enabled = enabled
                )

            Option.SHUFFLE_SOUND_EFFECT ->
                userTarotPreferences.setShuffleSoundEffectEnabled(
                    tarotType = tarotType,
                    enabled = enabled
                )

            Option.COUNTER ->
                userTarotPreferences.setCounterEnabled(tarotType = tarotType, enabled = enabled)

            // Unlike the other setters, this one takes no tarotType.
            Option.TAROT_ONLY_USE_MAJOR_ARCANA ->
                userTarotPreferences.setOnlyUseMajorArcanaEnabled(enabled = enabled)

            // The row shows "upright only", which is the inverse of the stored reversed flag, so
            // toggling the row on stores reversedEnabled = false; the builders below apply the
            // same inversion with reversedEnabled.not().
            Option.ONLY_USE_UPRIGHT ->
                userTarotPreferences.setReversedEnabled(
                    tarotType = tarotType,
                    enabled = enabled.not()
                )

            Option.CUSTOM_BASE,
            Option.CUSTOM_DC -> {
                // Only rows whose tag holds a TarotDcFunctionOption can be written; any other tag
                // ends the coroutine without writing anything.
                val tarotDcFunctionOption = functionOption.tag as? TarotDcFunctionOption ?: return@launch
                // copy changes only the disabled field of the tagged option, and the manager
                // receives the current user id and deckId as functionId.
                TarotDcFunctionOptionsManager.updateUserDcFunctionOption(
                    localTarotDcFunctionOptionsDataSource = localTarotDcFunctionOptionsDataSource,
                    userId = accountProvider.getUserId(),
                    functionId = deckId,
                    option = tarotDcFunctionOption.copy(disabled = enabled)
                )
            }

            // Placeholder and title rows can fall through here, so no write happens for them.
            Option.NONE -> {
                // Nothing to do
            }
        }
    }

    /**
     * Both ensure steps run before the launches, so the fields are set when the children read
     * them. withContext waits for its child launches, so this call stays suspended until both
     * collections finish or the caller is cancelled, and the work runs on Dispatchers.IO.
     */
    suspend fun loadFunctionOptions(type: TarotType, deckId: String) =
        withContext(Dispatchers.IO) {
            ensureLocalOptionsState(type)
            ensureRemoteOptionsState(type, deckId)
            launch {
                // collect with no action only drives the mapLatest blocks, whose side effect is
                // the uiState update.
                localOptionsFlow?.collect()
            }
            launch {
                remoteOptionsFlow?.collect()
            }
        }

    fun isTarotTypeSupported(tarotType: TarotType) =
        userTarotPreferences.isFunctionUnlocked(tarotType)

    /**
     * Called on the IO dispatcher from loadFunctionOptions; the null check is what limits building
     * to the first call.
     */
    private fun ensureLocalOptionsState(type: TarotType) {
        if (localOptionsFlow != null) return
        // mapLatest cancels an unfinished block when a newer state arrives, so each preference
        // state replaces both local lists with ones built from that state.
        localOptionsFlow = userTarotPreferences.getTarotFunctionPreferenceState(type)
            .mapLatest { userTarotFunctionPreferenceState ->
                mutableUiState.update {
                    it.copy(
                        localBaseOptions = createFunctionOptions(userTarotFunctionPreferenceState),
                        localDcOptions = createFunctionOptionsWithPlaceholder(userTarotFunctionPreferenceState)
                    )
                }
            }
    }

    private suspend fun ensureRemoteOptionsState(type: TarotType, deckId: String) {
        // Oracle and any other type return here, leaving the remote fields of uiState at their
        // defaults.
        if (type != TarotType.TAROT && type != TarotType.LENORMAND) return
        if (remoteOptionsFlow != null) return

        // The user id is read once, when the flow is built, so later emissions keep using that id.
        remoteOptionsFlow = TarotDcFunctionOptionsManager.getDcFunctionOptionsState(
            tarotType = type,
            userId = accountProvider.getUserId(),
            functionId = deckId
        ).mapLatest { tarotDcFunctionOptions ->
            val baseOptions = mutableListOf<FunctionOption>()
            val dcOptions = mutableListOf<FunctionOption>()
            // Options are split by ownership, and a null from toFunctionOption drops the entry.
            // For example, with A needing ownership, B not, and C not but mapping to null, the
            // result is dcOptions = [A] and baseOptions = [B].
            tarotDcFunctionOptions.forEach { option ->
                if (option.isNeedDcFunctionOwned) {
                    option.toFunctionOption(Option.CUSTOM_DC, deckId)
                        ?.let { dcOptions.add(it) }
                } else {
                    option.toFunctionOption(Option.CUSTOM_BASE, deckId)
                        ?.let { baseOptions.add(it) }
                }
            }
            // The reset row is rebuilt on every emission, even when both remote lists come out
            // empty.
            val resetDefaultPreferencesOption = ResetDefaultPreferencesOption(
                title = getString(R.string.S),
                titleColor = "#BF360C".toColorInt()
            )
            // Only the remote fields and the reset row are replaced; the local lists stay as they
            // were.
            mutableUiState.update {
                it.copy(
                    remoteBaseOptions = baseOptions,
                    remoteDcOptions = dcOptions,
                    resetOption = resetDefaultPreferencesOption
                )
            }
        }
    }

    /**
     * The when is exhaustive over the three state subtypes with no else, so a new subtype needs
     * its own branch here and in the placeholder builder.
     */
    private fun createFunctionOptions(
        userTarotFunctionPreferenceState: UserTarotFunctionPreferenceState,
    ): List<FunctionOption> = when (userTarotFunctionPreferenceState) {
        is UserTarotFunctionPreferenceState.Tarot ->
            createTarotOptions(
                tarot = userTarotFunctionPreferenceState
            )

        is UserTarotFunctionPreferenceState.Lenormand ->
            createLenormandOptions(
                lenormand = userTarotFunctionPreferenceState
            )

        is UserTarotFunctionPreferenceState.Oracle ->
            createOracleOptions(
                oracle = userTarotFunctionPreferenceState
            )
    }

    /**
     * Builds the list of rows marked as needing ownership; Lenormand uses its preview builder, and
     * only Oracle gets a placeholder row.
     */
    private fun createFunctionOptionsWithPlaceholder(
        userTarotFunctionPreferenceState: UserTarotFunctionPreferenceState,
    ): List<FunctionOption> = when (userTarotFunctionPreferenceState) {
        is UserTarotFunctionPreferenceState.Tarot ->
            createTarotOptionsWithPlaceholder(
                tarot = userTarotFunctionPreferenceState
            )

        is UserTarotFunctionPreferenceState.Lenormand ->
            createLenormandPreviewOptions(
                lenormand = userTarotFunctionPreferenceState
            )

        is UserTarotFunctionPreferenceState.Oracle ->
            createOracleOptionsWithPlaceholder(
                oracle = userTarotFunctionPreferenceState,
                option = PlaceholderOption(
                    subTitle = getString(R.string.Q),
                    title = getString(R.string.R)
                )
            )
    }

    /**
     * Gives a title and two toggles, both marked as not needing ownership; Lenormand and Oracle
     * build the same three rows from their own state.
     */
    private fun createTarotOptions(
        tarot: UserTarotFunctionPreferenceState.Tarot
    ) = listOf(
        TitleOption(title = getString(R.string.T)),
        PreferenceOption(
            option = Option.SHAKE_SHUFFLE,
            enabled = tarot.shakeShuffleEnabled,
            isNeedDcFunctionOwned = false,
            title = getString(R.string.N)
        ),
        PreferenceOption(
            option = Option.SHUFFLE_SOUND_EFFECT,
            enabled = tarot.shuffleSoundEffectEnabled,
            isNeedDcFunctionOwned = false,
            title = getString(R.string.O)
        )
    )

    /**
     * Tarot is the only type given the major arcana row, whose setter writes no tarot type.
     */
    private fun createTarotOptionsWithPlaceholder(
        tarot: UserTarotFunctionPreferenceState.Tarot
    ): List<FunctionOption> = listOf(
        TitleOption(
            title = getString(R.string.V),
            titleColor = "#570000".toColorInt(),
            subTitle = getString(R.string.U)
        ),
        PreferenceOption(
            option = Option.COUNTER,
            enabled = tarot.counterEnabled,
            isNeedDcFunctionOwned = true,
            title = getString(R.string.K)
        ),
        PreferenceOption(
            option = Option.TAROT_ONLY_USE_MAJOR_ARCANA,
            enabled = tarot.onlyUseMajorArcanaEnabled,
            isNeedDcFunctionOwned = true,
            title = getString(R.string.P)
        ),
        PreferenceOption(
            option = Option.ONLY_USE_UPRIGHT,
            enabled = tarot.reversedEnabled.not(),
            isNeedDcFunctionOwned = true,
            title = getString(R.string.M)
        )
    )

    /**
     * Built with buildList, but the rows match the Tarot and Oracle base lists entry for entry.
     */
    private fun createLenormandOptions(
        lenormand: UserTarotFunctionPreferenceState.Lenormand
    ) = buildList {
        add(
            TitleOption(title = getString(R.string.T))
        )
        add(
            PreferenceOption(
                option = Option.SHAKE_SHUFFLE,
                enabled = lenormand.shakeShuffleEnabled,
                isNeedDcFunctionOwned = false,
                title = getString(R.string.N)
            )
        )
        add(
            PreferenceOption(
                option = Option.SHUFFLE_SOUND_EFFECT,
                enabled = lenormand.shuffleSoundEffectEnabled,
                isNeedDcFunctionOwned = false,
                title = getString(R.string.O)
            )
        )
    }

    /**
     * Has no major arcana row, and its upright row uses title L where Tarot uses M.
     */
    private fun createLenormandPreviewOptions(
        lenormand: UserTarotFunctionPreferenceState.Lenormand
    ) = buildList {
        add(
            TitleOption(
                title = getString(R.string.V),
                titleColor = "#570000".toColorInt(),
                subTitle = getString(R.string.U),
            )
        )
        add(
            PreferenceOption(
                option = Option.COUNTER,
                enabled = lenormand.counterEnabled,
                isNeedDcFunctionOwned = true,
                title = getString(R.string.K)
            )
        )
        add(
            PreferenceOption(
                option = Option.ONLY_USE_UPRIGHT,
                enabled = lenormand.reversedEnabled.not(),
                isNeedDcFunctionOwned = true,
                title = getString(R.string.L)
            )
        )
    }

    private fun createOracleOptions(
        oracle: UserTarotFunctionPreferenceState.Oracle
    ): List<FunctionOption> = listOf(
        TitleOption(title = getString(R.string.T)),
        PreferenceOption(
            option = Option.SHAKE_SHUFFLE,
            enabled = oracle.shakeShuffleEnabled,
            isNeedDcFunctionOwned = false,
            title = getString(R.string.N)
        ),
        PreferenceOption(
            option = Option.SHUFFLE_SOUND_EFFECT,
            enabled = oracle.shuffleSoundEffectEnabled,
            isNeedDcFunctionOwned = false,
            title = getString(R.string.O)
        )
    )

    /**
     * The single placeholder passed in is added four times, so the list holds seven entries: one
     * title, two toggles and four references to the same placeholder instance.
     */
    private fun createOracleOptionsWithPlaceholder(
        oracle: UserTarotFunctionPreferenceState.Oracle,
        option: PlaceholderOption
    ): List<FunctionOption> = listOf(
        TitleOption(
            title = getString(R.string.V),
            titleColor = "#570000".toColorInt(),
            subTitle = getString(R.string.U)
        ),
        PreferenceOption(
            option = Option.COUNTER,
            enabled = oracle.counterEnabled,
            isNeedDcFunctionOwned = true,
            title = getString(R.string.K)
        ),
        PreferenceOption(
            option = Option.ONLY_USE_UPRIGHT,
            enabled = oracle.reversedEnabled.not(),
            isNeedDcFunctionOwned = true,
            title = getString(R.string.L)
        ),
        option,
        option,
        option,
        option
    )

    /**
     * Strings are resolved against the application context each time a list is built, so they
     * follow that context's configuration rather than an activity's.
     */
    private fun getString(@StringRes resId: Int) = appContext.getString(resId)
}
