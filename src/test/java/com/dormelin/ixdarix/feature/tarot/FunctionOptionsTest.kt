package com.dormelin.ixdarix.feature.tarot

import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsViewModel
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.Option
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.PreferenceOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 14: a row switched on the options screen is stored in the user's preferences and shown
 * back; "only upright" is stored as reversals off; a reset brings the defaults back.
 */
@RunWith(RobolectricTestRunner::class)
class FunctionOptionsTest {
    private val stub = TarotStub().apply { signIn() }

    @After
    fun stop() = stub.close()

    @Test
    fun optionChangedIsStoredAndResetRestoresIt() {
        val graph = stub.graph
        val preferences = graph.userTarotPreferences()
        val viewModel = FunctionOptionsViewModel(RuntimeEnvironment.getApplication(), graph.accountProvider.get(),
            graph.userTarotPreferences(), graph.localTarotDcFunctionOptionsDataSourceProvider.get())
        val deckId = preferences.getUsingDeckId(TarotType.TAROT)
        val loading = CoroutineScope(Dispatchers.IO)
        loading.launch { viewModel.loadFunctionOptions(TarotType.TAROT, deckId) }
        fun shakeRow() = viewModel.uiState.value.localBaseOptions
            ?.filterIsInstance<PreferenceOption>()?.first { it.option == Option.SHAKE_SHUFFLE }
        waitUntil { shakeRow() != null }
        val initial = shakeRow()!!

        viewModel.setFunctionOption(TarotType.TAROT, deckId, initial, !initial.enabled)
        waitUntil { shakeRow()?.enabled == !initial.enabled }
        viewModel.setFunctionOption(TarotType.TAROT, deckId, initial.copy(option = Option.ONLY_USE_UPRIGHT), true)
        waitUntil { !preferences.isReversedEnabled(TarotType.TAROT) }

        viewModel.resetOptions(TarotType.TAROT, deckId)
        waitUntil { shakeRow()?.enabled == initial.enabled && preferences.isReversedEnabled(TarotType.TAROT) }
        loading.cancel()
    }
}
