/*
 * Downloads one tarot deck in two steps and reports progress, success and failure to a set of
 * listeners. The first step loads the deck with its extras, and the second runs the deck download
 * use case on it. download starts the work on the given scope only when the status is idle. The
 * loaded deck is cached, so a retry goes straight to realDownload. A failure resets the status so
 * download can run again, while success leaves it busy, so a finished task ignores later download
 * calls.
 */
package com.dormelin.ixdarix.feature.tarot.download

import android.net.Uri
import androidx.fragment.app.Fragment
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.tarot.DownloadTarotDeckUseCase
import com.dormelin.ixdarix.core.domain.usecase.tarot.GetTarotDeckWithExtrasUseCase
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.core.network.model.DownloadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * As a data class, equals and hashCode come only from the constructor values, not from status,
 * cached deck or listeners.
 */
data class DefaultDeckDownloadTask(
    private val tarotType: TarotType,
    private val deckId: String,
    private val userTarotPreferences: UserTarotPreferences,
    private val tarotRepository: TarotRepository,
    private val skinRepository: SkinRepository,
    private val localTarotDataSource: LocalTarotDataSource,
    private val imageLoader: ImageLoader,
    private val mainScope: CoroutineScope,
) {
    /**
     * Holds DOWNLOAD_STATUS_NONE or DOWNLOAD_STATUS_ING; only dispatchFailure sets it back to
     * NONE.
     */
    private var downloadStatus: Int = DOWNLOAD_STATUS_NONE
    /**
     * Set by the first successful lookup and kept, so a retry after a failed image download skips
     * the lookup.
     */
    private var deckWithExtras: TarotDeckWithExtras? = null
    /**
     * A set, so registering the same listener twice still gives one callback per event.
     */
    private val listeners = mutableSetOf<DefaultDeckDownloadListener>()

    /**
     * Both use cases are built once per task from the constructor dependencies.
     */
    private val deckWithExtrasUseCase =
        GetTarotDeckWithExtrasUseCase(
            tarotRepository,
            skinRepository,
            userTarotPreferences,
            localTarotDataSource,
        )
    private val downloadTarotDeckUseCase =
        DownloadTarotDeckUseCase(
            userTarotPreferences,
            imageLoader,
        )

    fun addListener(listener: DefaultDeckDownloadListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: DefaultDeckDownloadListener) {
        listeners.remove(listener)
    }

    fun download(fragment: Fragment) {
        // A call while a run is busy or after success returns without notifying anyone.
        if (downloadStatus != DOWNLOAD_STATUS_NONE) return
        downloadStatus = DOWNLOAD_STATUS_ING
        // Listeners see 0 at once, before any coroutine work starts.
        dispatchProgress(0)
        mainScope.launch {
            if (deckWithExtras != null) {
                realDownload(fragment)
            } else {
                // The lookup runs upstream on Dispatchers.IO, while collection and listener calls
                // stay on mainScope's dispatcher.
                deckWithExtrasUseCase(tarotType, deckId)
                    .flowOn(Dispatchers.IO)
                    .collect { deckWithExtras: DataState<TarotDeckWithExtras> ->
                        when (deckWithExtras) {
                            // Intermediate states are ignored, so reported progress stays at 0
                            // until images start downloading.
                            DataState.None, DataState.Loading -> {}

                            is DataState.Success -> {
                                // Each Success emission caches the deck and then suspends this
                                // collector inside realDownload until that download flow finishes.
                                this@DefaultDeckDownloadTask.deckWithExtras = deckWithExtras.data
                                realDownload(fragment)
                            }

                            is DataState.Failure -> {
                                // Goes through dispatchFailure so the status is reset and download
                                // may be called again.
                                dispatchFailure(deckWithExtras.state.toString())
                            }
                        }
                    }
            }
        }
    }

    /**
     * Collects the download flow to completion, so the caller stays suspended for the whole image
     * download.
     */
    private suspend fun realDownload(mainFragment: Fragment) {
        // Guards the cached field, which a failed lookup leaves null.
        val deckWithExtras = deckWithExtras ?: run {
            dispatchFailure("deckWithExtras is null.")
            return
        }

        // The fragment from download is handed to the use case along with a null second argument.
        downloadTarotDeckUseCase.invoke(deckWithExtras, null, mainFragment).onEach { state ->
            when (state) {
                DownloadState.Pending -> {}
                is DownloadState.Progress -> {
                    // Float division keeps the fraction: progress 3 of total 12 gives 0.25 × 100 =
                    // 25, where integer division would give 0.
                    dispatchProgress((state.progress.toFloat() / state.total * 100).toInt())
                }

                is DownloadState.Success -> {
                    // Listeners receive the deck's default card back URI read from preferences.
                    // The status stays busy.
                    dispatchSuccess(userTarotPreferences.getDefaultCardBackUri(deckId))
                }

                is DownloadState.Failure -> {
                    // The message is the throwable's toString, its class name plus any message.
                    dispatchFailure(state.throwable.toString())
                }
            }
        }.collect()
    }

    private fun dispatchSuccess(uri: Uri?) {
        // Iterates a copy, so a listener may remove itself inside its callback without breaking
        // the loop.
        listeners.toList().forEach { listener: DefaultDeckDownloadListener ->
            listener.onSuccess(uri)
        }
    }

    private fun dispatchFailure(message: String) {
        // Reset before notifying, so a listener can restart the download from onFailure.
        downloadStatus = DOWNLOAD_STATUS_NONE
        listeners.toList().forEach { listener: DefaultDeckDownloadListener ->
            listener.onFailure(message)
        }
    }

    private fun dispatchProgress(progress: Int) {
        listeners.toList().forEach { listener: DefaultDeckDownloadListener ->
            listener.onProgress(progress)
        }
    }

    /**
     * The manager uses this as the task's map key.
     */
    fun getDeckId(): String {
        return deckId
    }

    companion object {
        private const val DOWNLOAD_STATUS_NONE = 0
        private const val DOWNLOAD_STATUS_ING = 1
    }
}
