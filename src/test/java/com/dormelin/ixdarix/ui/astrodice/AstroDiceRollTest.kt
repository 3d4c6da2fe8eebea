/*
 * Reads the bundled dice through LocalDiceRepository, rolls them with DiceRoller, and checks the
 * faces and annotations. It then drives AstroDiceViewModel from a roll to a saved record on the
 * stub server. The view-model test builds the model from the signed-in app's graph, so signIn
 * comes first. It walks the dice state from loaded data through Dicing to Diced before taking the
 * screenshot and saving.
 */
package com.dormelin.ixdarix.ui.astrodice

import android.os.Looper
import android.view.View
import com.dormelin.ixdarix.core.data.repository.local.LocalDiceRepository
import com.dormelin.ixdarix.core.data.source.local.LocalDiceDataSource
import com.dormelin.ixdarix.core.network.di.NetworkModule
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.ui.astrodice.model.DiceState
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A roll of the bundled astro-dice and its annotation, both read from the dice data. */
@RunWith(RobolectricTestRunner::class)
class AstroDiceRollTest {

    /**
     * The repository is built directly over the application context with the network module's
     * Json, without the app graph.
     */
    private val repository = LocalDiceRepository(
        LocalDiceDataSource(RuntimeEnvironment.getApplication(), NetworkModule.providesJson())
    )

    @Test
    fun rollYieldsAPlanetSignAndHouseOfTheDiceData() = runBlocking {
        val dices = repository.getDice()
        assertEquals(listOf(12, 12, 12), listOf(dices.planets.size, dices.zodiacSigns.size, dices.houses.size))
        // Forty rolls sample the random faces; every face must come from the loaded lists and
        // carry the data's scale.
        repeat(40) {
            val roll = DiceRoller().roll(dices)
            assertTrue(roll.planet in dices.planets)
            assertTrue(roll.zodiacSign in dices.zodiacSigns)
            assertTrue(roll.house in dices.houses)
            assertEquals(dices.scaleForNormalSize, roll.scaleForDiceNormalSize)
        }
    }

    @Test
    fun annotationsBelongToTheRolledFaces() = runBlocking {
        val roll = DiceRoller().roll(repository.getDice())
        // Annotations are looked up for the roll's three faces; each must match its face by name
        // and have text.
        val annotations = repository.submitDice(roll)
        assertEquals(roll.planet.name, annotations.planet.name)
        assertEquals(roll.zodiacSign.name, annotations.zodiacSign.name)
        assertEquals(roll.house.name, annotations.house.name)
        assertTrue(listOf(annotations.planet, annotations.zodiacSign, annotations.house).all { it.annotation.isNotBlank() })
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * Each pass runs 20 ms of the main looper's queued work, then waits 10 ms so other threads can
     * answer. After 10 seconds, withTimeout throws.
     */
    private suspend fun until(done: () -> Boolean) = withTimeout(10_000) {
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            delay(10)
        }
    }

    @Test
    fun rolledResultIsSavedAsARecordWithItsUploadedScreenshot() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // use closes the stub when the block ends, even on failure.
        TarotStub().use { stub ->
            stub.signIn()
            val graph = stub.graph
            val viewModel = AstroDiceViewModel(context, graph.userSkinPreferences(), graph.localDiceRepository(),
                graph.channelRepositoryProvider.get(), graph.imageLoaderProvider.get())

            // This waits for the dice to load before a roll starts.
            until { viewModel.dicesFlow.value != null }
            viewModel.startDice()
            until { viewModel.diceStateFlow.value is DiceState.Dicing }
            viewModel.diced()
            val dice = (viewModel.diceStateFlow.value as DiceState.Diced).dice

            // Three 200 × 300 views are measured and laid out so the screenshot has a size to
            // draw.
            val views = List(3) { View(context).apply { measure(exactly(200), exactly(300)); layout(0, 0, 200, 300) } }
            var screenshot: File? = null
            viewModel.screenshot(views[0], views[1], views[2], {}) { screenshot = it }
            // The assertion relies on the result callback having run before screenshot returns.
            assertTrue(screenshot!!.length() > 0)

            var saved = false
            // Both failure callbacks throw, so an error fails the test at once instead of leaving
            // saved false until the timeout.
            viewModel.requestSaveRecord("Will it rain?", screenshot!!, { error(it) }, { throw it }) { saved = true }
            until { saved }

            // The record as the server keeps it.
            val note = stub.post("index/question/getSeagullNoteList", "category=0&page=1").asJsonArray.single().asJsonObject
            assertEquals("Will it rain?", note.get("content").asString)
            val results = note.get("results").asString
            // The server's results text must name the rolled planet and house.
            assertTrue(results.contains(dice.planet.name) && results.contains(dice.house.name))
            // The stored image is the same size as the screenshot, so the upload kept every byte.
            assertEquals(screenshot!!.length().toInt(), URL(note.get("img").asString).readBytes().size)
        }
    }
}
