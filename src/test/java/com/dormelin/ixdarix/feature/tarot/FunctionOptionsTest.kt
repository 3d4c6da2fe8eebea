package com.dormelin.ixdarix.feature.tarot

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
import com.dormelin.ixdarix.core.database.di.DatabaseModule
import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsViewModel
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.Option
import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.PreferenceOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Polls [value] while running the main looper, until it is non-null (20 s at most). */
fun <T> awaitMain(value: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/**
 * Job 14: a row switched on the options screen is stored in the user's preferences and shown
 * back; "only upright" is stored as reversals off; a reset brings the defaults back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FunctionOptionsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun optionChangedIsStoredAndResetRestoresIt() {
        val database = DatabaseModule.providesDatabase(context)
        val preferences = UserTarotPreferences(context, "u1", database.getUserDao(), DefaultTarotConfigs("t0", "l0", "o0"))
        val account = object : AccountProvider() { override fun doRefresh() = Unit }
        val viewModel = FunctionOptionsViewModel(context, account, preferences, LocalTarotDcFunctionOptionsDataSource(context, Json))
        val loading = CoroutineScope(Dispatchers.IO)
        loading.launch { viewModel.loadFunctionOptions(TarotType.TAROT, "t0") }
        fun shakeRow() = viewModel.uiState.value.localBaseOptions
            ?.filterIsInstance<PreferenceOption>()?.first { it.option == Option.SHAKE_SHUFFLE }
        val initial = awaitMain { shakeRow() }

        viewModel.setFunctionOption(TarotType.TAROT, "t0", initial, !initial.enabled)
        awaitMain { shakeRow()?.takeIf { it.enabled != initial.enabled } }
        viewModel.setFunctionOption(TarotType.TAROT, "t0", initial.copy(option = Option.ONLY_USE_UPRIGHT), true)
        awaitMain { true.takeIf { !preferences.isReversedEnabled(TarotType.TAROT) } }

        viewModel.resetOptions(TarotType.TAROT, "t0")
        assertEquals(initial.enabled, awaitMain { shakeRow()?.takeIf { it.enabled == initial.enabled } }.enabled)
        awaitMain { true.takeIf { preferences.isReversedEnabled(TarotType.TAROT) } }
        loading.cancel()
        database.close()
    }
}
