package com.dormelin.ixdarix.feature.tarot

import android.content.Context
import android.graphics.Bitmap
import com.dormelin.ixdarix.core.domain.usecase.AskQuestionUseCase
import com.dormelin.ixdarix.core.model.question.QuestionCategory
import com.dormelin.ixdarix.core.model.serializedName
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadItem
import com.dormelin.ixdarix.feature.tarot.ui.spread.lenormand.LenormandSpreadListViewModel
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.OnSaveRecordCallback
import com.dormelin.ixdarix.feature.tarot.ui.tarot.record.save.SaveRecordViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 8 (the Lenormand spread list comes from the server, grouped under its category titles) and
 * job 9 (a reading record is saved on the server with its screenshot, spread and type).
 */
@RunWith(RobolectricTestRunner::class)
class SpreadAndRecordTest {
    private val stub = TarotStub().apply { signIn() }

    @After
    fun stop() = stub.close()

    @Test
    fun lenormandSpreadsAreListedUnderTheirCategories() = runBlocking {
        val viewModel = LenormandSpreadListViewModel(stub.graph.remoteTarotRepository())
        viewModel.loadSpreadList()
        val items = withTimeout(20_000) { viewModel.uiState.first { it.spreads != null || it.errorMessage != null } }.spreads!!
        assertTrue(items.first() is LenormandSpreadItem.Title)
        val spreads = items.filterIsInstance<LenormandSpreadItem.Spread>().map { it.spread.name }
        assertEquals(listOf("三张牌", "五张牌", "九宫格", "大桌布"), spreads)
    }

    @Test
    fun recordIsSavedWithItsFields() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        val screenshot = File(context.cacheDir, "reading.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val callback = object : OnSaveRecordCallback {
            override fun onRecordSaved() = Unit
            override suspend fun saveRecord(context: Context): File = screenshot
        }
        val graph = stub.graph
        val viewModel = SaveRecordViewModel(AskQuestionUseCase(graph.accountProvider.get(), graph.remoteAskQuestionRepository()))
        viewModel.saveTarotRecord(
            context, TarotType.LENORMAND,
            TarotSpread(id = "43", name = "五张牌", cardCount = 5), 5, false, callback, "the reading",
        )
        val state = withTimeout(20_000) { viewModel.uiState.first { it.isSuccess || it.errorMessage != null } }
        assertTrue(state.toString(), state.isSuccess)
        val note = stub.post("index/question/getSeagullNoteList", "category=1&page=1").asJsonArray.single().asJsonObject
        // Stored for this user as a Lenormand record, with the spread and the uploaded screenshot.
        assertEquals(QuestionCategory.LENORMAND.serializedName(QuestionCategory.serializer()), note.get("q_type").asString)
        assertEquals("五张牌", note.get("results").asString)
        assertTrue(note.get("img").asString.startsWith("http"))
    }
}
