package com.dormelin.ixdarix.ui.astrodice

import android.net.Uri
import android.os.Looper
import android.view.View
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.data.di.ApiModule
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.provider.ChannelProvider
import com.dormelin.ixdarix.core.data.repository.ChannelRepository
import com.dormelin.ixdarix.core.data.repository.local.LocalDiceRepository
import com.dormelin.ixdarix.core.data.source.local.LocalChannelDataSource
import com.dormelin.ixdarix.core.data.source.local.LocalDiceDataSource
import com.dormelin.ixdarix.core.data.source.remote.RemoteChannelDataSource
import com.dormelin.ixdarix.core.database.di.DatabaseModule
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences
import com.dormelin.ixdarix.core.network.Network
import com.dormelin.ixdarix.core.network.di.NetworkModule
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.ui.astrodice.model.DiceState
import com.dormelin.ixdarix.api.ApiHelper
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 16: a roll of the bundled astro-dice and its annotation, both read from the dice data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AstroDiceRollTest {

    private val repository = LocalDiceRepository(
        LocalDiceDataSource(RuntimeEnvironment.getApplication(), NetworkModule.providesJson())
    )

    @Test
    fun rollYieldsAPlanetSignAndHouseOfTheDiceData() = runBlocking {
        val dices = repository.getDice()
        assertEquals(listOf(12, 12, 12), listOf(dices.planets.size, dices.zodiacSigns.size, dices.houses.size))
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
        val annotations = repository.submitDice(roll)
        assertEquals(roll.planet.name, annotations.planet.name)
        assertEquals(roll.zodiacSign.name, annotations.zodiacSign.name)
        assertEquals(roll.house.name, annotations.house.name)
        assertTrue(listOf(annotations.planet, annotations.zodiacSign, annotations.house).all { it.annotation.isNotBlank() })
    }

    @Test
    fun onlyTheDefaultSkinIsReadFromTheBundledDice() {
        assertTrue(repository.isDiceAvailable("17"))
        assertFalse(repository.isDiceAvailable("170"))
        assertFalse(repository.isDiceAvailable(" 17"))
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private suspend fun until(done: () -> Boolean) = withTimeout(10_000) {
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            delay(10)
        }
    }

    @Test
    fun rolledResultIsSavedAsARecordWithItsUploadedScreenshot() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        TarotStub().use { stub ->
            UserManager.currentUser = UserInfo().apply { token = stub.userToken() }
            val json = NetworkModule.providesJson()
            val database = DatabaseModule.providesDatabase(context)
            val uri = Uri.parse("file:///android_asset/dice/background/default.jpg")
            val defaults = DefaultSkinConfigs("4", uri, "17", "14", uri, "12", uri, "128", uri, "125", uri, "130", uri, "10", uri)
            val account = object : AccountProvider() { override fun doRefresh() {} }
            val auth = object : AuthProvider() {
                override fun getAuthorization() = UserManager.getToken()
                override fun getChannel() = "test"
                override fun getVersion() = "1.0"
            }
            val channel = ChannelRepository(
                LocalChannelDataSource(context, json, object : ChannelProvider { override fun getChannel() = "test" }, account),
                RemoteChannelDataSource(ApiModule.providesChannelApi(Network(NetworkModule.providesNetworkCallFactory(), json)), auth),
                account,
            )
            val viewModel = AstroDiceViewModel(context, UserSkinPreferences(context, "u1", database.getUserDao(), defaults, json),
                repository, channel, ImageLoader(context))

            until { viewModel.dicesFlow.value != null }
            viewModel.startDice()
            until { viewModel.diceStateFlow.value is DiceState.Dicing }
            viewModel.diced()
            val dice = (viewModel.diceStateFlow.value as DiceState.Diced).dice

            val views = List(3) { View(context).apply { measure(exactly(200), exactly(300)); layout(0, 0, 200, 300) } }
            var screenshot: File? = null
            viewModel.screenshot(views[0], views[1], views[2], {}) { screenshot = it }
            assertTrue(screenshot!!.length() > 0)

            var saved = false
            viewModel.requestSaveRecord("Will it rain?", screenshot!!, { error(it) }, { throw it }) { saved = true }
            until { saved }

            // The record as the server keeps it, read back over plain HTTP.
            val list = URL("http://127.0.0.1:${stub.server.port()}/index.php?s=index/question/getSeagullNoteList")
                .openConnection() as HttpURLConnection
            @Suppress("UNCHECKED_CAST")
            (ApiHelper.buildHeaders(null) as Map<String, String>).forEach { (k, v) -> list.setRequestProperty(k, v) }
            list.doOutput = true
            list.outputStream.use { it.write("category=0&page=1".toByteArray()) }
            val note = JsonParser.parseString(list.inputStream.reader().readText()).asJsonObject
                .getAsJsonArray("data").single().asJsonObject
            assertEquals("Will it rain?", note.get("content").asString)
            val results = note.get("results").asString
            assertTrue(results.contains(dice.planet.name) && results.contains(dice.house.name))
            assertEquals(screenshot!!.length().toInt(), URL(note.get("img").asString).readBytes().size)
            database.close()
        }
        UserManager.currentUser = null
    }
}
