package com.dormelin.ixdarix.feature.tarot

import com.google.gson.JsonParser
import com.dormelin.ixdarix.core.data.repository.remote.RemoteOssRepository
import com.dormelin.ixdarix.core.data.repository.remote.RemoteAskQuestionRepository
import com.dormelin.ixdarix.core.data.di.ApiModule
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.app.AppManager
import com.dormelin.ixdarix.app.UserManager
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.domain.usecase.AskQuestionUseCase
import com.dormelin.ixdarix.core.model.question.QuestionCategory
import com.dormelin.ixdarix.core.model.serializedName
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.spread.SpreadMapping
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadItem
import com.ixdarix.lib.tarot.view.tarot.Deck
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListViewModel
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.OnSaveRecordCallback
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordViewModel
import java.io.File
import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 8 (the Lenormand spread list comes from the server, grouped under its category titles; a
 * chosen spread is laid out with its positions and keeps its id as the spread's tag) and
 * job 9 (a reading record is saved on the server with its screenshot, spread and type).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpreadAndRecordTest {

    @Test
    fun lenormandSpreadsAreListedUnderTheirCategories() = runBlocking {
        TarotStub().use { stub ->
            val viewModel = LenormandSpreadListViewModel(stub.tarotRepository(stub.userToken()))
            viewModel.loadSpreadList()
            val items = withTimeout(20_000) { viewModel.uiState.first { it.spreads != null || it.errorMessage != null } }.spreads!!
            assertTrue(items.first() is LenormandSpreadItem.Title)
            val spreads = items.filterIsInstance<LenormandSpreadItem.Spread>().map { it.spread.name }
            assertEquals(listOf("三张牌", "五张牌", "九宫格", "大桌布"), spreads)
        }
    }

    @Test
    fun chosenSpreadIsLaidOutWithItsPositions() {
        val deck = Deck(name = "Classic", cards = emptyList(), tag = "101")
        fun laidOut(id: String) = com.ixdarix.lib.tarot.spread.tarot.TarotSpread.obtain(
            ApplicationProvider.getApplicationContext(),
            SpreadMapping.toTarotName(TarotSpread(id = id, cardCount = 0)), deck, false, id,
        )
        assertEquals(3, laidOut("3").positions.size)
        assertEquals("3", laidOut("3").tag)
        assertTrue(laidOut("23").positions.size >= 10)
        assertEquals(0, laidOut("").positions.size)
    }

    @Test
    fun recordIsSavedWithItsFields() = runBlocking {
        TarotStub().use { stub ->
            val token = stub.userToken()
            UserManager.currentUser = UserInfo().apply { setToken(token) }
            val context = ApplicationProvider.getApplicationContext<Context>()
            AppManager.init(context as android.app.Application)
            shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0"
            val repository = RemoteAskQuestionRepository(
                stub.auth(token), ApiModule.providesAskQuestionApi(stub.network()), RemoteOssRepository(context),
            )
            val account = object : AccountProvider() {
                override fun doRefresh() = Unit
            }
            val screenshot = File(context.cacheDir, "reading.png").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            val callback = object : OnSaveRecordCallback {
                override fun onRecordSaved() = Unit
                override suspend fun saveRecord(context: Context): File = screenshot
            }
            val viewModel = SaveRecordViewModel(AskQuestionUseCase(account, repository))
            viewModel.saveTarotRecord(
                context, TarotType.LENORMAND,
                TarotSpread(id = "12", name = "五张牌", cardCount = 5), 5, false, callback, "the reading",
            )
            val state = withTimeout(20_000) { viewModel.uiState.first { it.isSuccess || it.errorMessage != null } }
            assertTrue(state.toString(), state.isSuccess)
            val note = JsonParser.parseString(stub.post("index/question/getSeagullNoteList", "category=1&page=1", token))
                .asJsonObject.getAsJsonArray("data").single().asJsonObject
            // Stored for this user as a Lenormand record, with the spread and the uploaded screenshot.
            assertEquals(QuestionCategory.LENORMAND.serializedName(QuestionCategory.serializer()), note.get("q_type").asString)
            assertEquals("五张牌", note.get("results").asString)
            assertTrue(note.get("img").asString.startsWith("http"))
        }
    }
}
