/*
 * Keeps the tarot and lenormand spread lists as JSON files in app storage. When a file is missing
 * or empty, the bundled asset is used instead. Both types publish into one shared StateFlow, so it
 * holds whichever list was loaded or synced last. syncSpreadData pulls lists from the repository,
 * emits each successful one into that flow and writes it to disk, so later loads read the synced
 * data.
 */
package com.dormelin.ixdarix.core.domain.usecase

import android.content.Context
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.model.decodeList
import com.dormelin.ixdarix.core.model.encodeList
import com.dormelin.ixdarix.core.model.tarot.TarotSpread
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class SpreadUseCase(
    context: Context,
    private val tarotRepository: TarotRepository,
) {
    private val appContext = context
    private val defaultSpreadsFile = appContext.filesDir.resolve("defaultSpreads.json")
    private val spreadDir = appContext.filesDir.resolve("tarot-v3").resolve("spread")

    private val tarotSpreadsFile = spreadDir.resolve("tarot").resolve("spreads.json")
    private val lenormandSpreadsFile = spreadDir.resolve("lenormand").resolve("spreads.json")

    private val tarotAssetPath = "tarot/spread/tarot/spreads.json"
    private val lenormandAssetPath = "tarot/spread/lenormand/spreads.json"

    /**
     * Starts empty until prepareSpreadList or syncSpreadData emits a list.
     */
    private val spreadListFlow = MutableStateFlow<List<TarotSpread>>(emptyList())

    init {
        tarotSpreadsFile.parentFile?.let { directory ->
            if (!directory.exists()) {
                directory.mkdirs()
            }
        }

        // Move the legacy spread file to the tarot spread location
        if (defaultSpreadsFile.exists()) {
            // Runs after the tarot directory exists so the target's parent is present. The boolean
            // result of renameTo is not checked.
            defaultSpreadsFile.renameTo(tarotSpreadsFile)
        }

        lenormandSpreadsFile.parentFile?.let { directory ->
            if (!directory.exists()) {
                directory.mkdirs()
            }
        }
    }

    suspend fun checkFourSeasonsAvailableState() = withContext(Dispatchers.IO) {
        tarotRepository.checkFourSeasonsAvailableState().asDataState()
    }

    suspend fun getSpreadList(type: TarotType): MutableStateFlow<List<TarotSpread>> = withContext(Dispatchers.IO) {
        prepareSpreadList(type)
        spreadListFlow
    }

    private suspend fun prepareSpreadList(type: TarotType) = withContext(Dispatchers.IO) {
        val file = when (type) {
            TarotType.TAROT -> tarotSpreadsFile
            TarotType.LENORMAND -> lenormandSpreadsFile
            // ORACLE is rejected here, before any file is read.
            TarotType.ORACLE -> throw NotImplementedError()
        }
        // A zero-length file is treated like a missing one, and the asset copy is read instead.
        val str = if (file.exists() && file.length() > 0) {
            file.readText()
        } else {
            val assetName = when (type) {
                TarotType.TAROT -> tarotAssetPath
                TarotType.LENORMAND -> lenormandAssetPath
                TarotType.ORACLE -> throw NotImplementedError()
            }
            appContext.resources.assets.open(assetName).use { stream ->
                stream.reader().readText()
            }
        }
        val list = TarotSpread.serializer().decodeList(str)
        // getSpreadList returns the flow only after this emit completes, so callers see the new
        // list at once.
        spreadListFlow.emit(list)
    }

    /**
     * Only writes the file and does not emit, so the flow changes only on the next load or sync.
     */
    suspend fun saveSpreadList(type: TarotType, list: List<TarotSpread>) = withContext(Dispatchers.IO) {
        val str = TarotSpread.serializer().encodeList(list)
        when (type) {
            TarotType.TAROT -> {
                tarotSpreadsFile.writeText(str)
            }

            TarotType.LENORMAND -> {
                lenormandSpreadsFile.writeText(str)
            }

            TarotType.ORACLE -> throw NotImplementedError()
        }
    }

    /**
     * Suspends until the repository flow completes. Each Success is emitted and then saved, and
     * other states are ignored.
     */
    suspend fun syncSpreadData(type: TarotType) {
        tarotRepository.getSpreadList(type).asDataState()
            .onEach { state ->
                if (state is DataState.Success) {
                    // A Success with null data is skipped without emitting or saving.
                    val list = state.data ?: return@onEach
                    spreadListFlow.emit(list)
                    saveSpreadList(type, list)
                }
            }.collect()
    }
}
