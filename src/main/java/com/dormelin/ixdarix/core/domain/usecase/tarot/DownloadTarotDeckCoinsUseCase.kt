/*
 * Builds one download request per decision coin face and copper cash face of a deck, hands them to
 * the image loader and passes its states on. On a Success state, the downloaded files are sorted
 * by tag kind and saved to the tarot preferences for the deck before that state is emitted. Any
 * error thrown upstream or while saving is caught and emitted as a Failure state. All of this runs
 * on the IO dispatcher.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot

import androidx.fragment.app.FragmentActivity
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckDownloadTag
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDownloadFile
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.core.network.model.DownloadRequest
import com.dormelin.ixdarix.core.network.model.DownloadResult
import com.dormelin.ixdarix.core.network.model.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DownloadTarotDeckCoinsUseCase(
    private val userTarotPreferences: UserTarotPreferences,
    private val imageLoader: ImageLoader,
) {
    operator fun invoke(
        activity: FragmentActivity,
        deckId: String,
        coinsDetails: TarotDeckCoinsDetails,
    ): Flow<DownloadState> = buildList {
        // Each face is tagged with its own coin so the result can be matched back to it when
        // saving. If a kind's flag is false, that kind adds no requests, even when its list has
        // entries.
        if (coinsDetails.hasDecisionCoin) {
            coinsDetails.decisionCoins.forEach { decisionCoin ->
                add(
                    DownloadRequest(
                        sourceFileUrl = decisionCoin.largeImageUrl,
                        tag = TarotDeckDownloadTag.DecisionCoinFace(decisionCoin),
                    ),
                )
            }
        }

        if (coinsDetails.hasCopperCash) {
            coinsDetails.copperCashes.forEach { copperCash ->
                add(
                    DownloadRequest(
                        sourceFileUrl = copperCash.largeImageUrl,
                        tag = TarotDeckDownloadTag.CopperCashFace(copperCash),
                    ),
                )
            }
        }
    }.let { downloadRequests ->
        imageLoader.download(activity, downloadRequests)
    }.map { downloadState ->
        // Persist the downloaded faces before passing the state on
        if (downloadState is DownloadState.Success) {
            // Saving runs inside map, so collectors see the Success state only after the files are
            // stored. If saving throws, the catch below emits a Failure instead.
            saveDownloadedFiles(deckId, coinsDetails, downloadState.downloadResults)
        }
        downloadState
    }.catch { throwable ->
        throwable.printStackTrace()
        // Once catch emits this Failure, the flow completes and no further states follow.
        emit(DownloadState.Failure(throwable))
    }.flowOn(Dispatchers.IO)

    private suspend fun saveDownloadedFiles(
        deckId: String,
        deckCoinsDetails: TarotDeckCoinsDetails,
        downloadResults: List<DownloadResult>,
    ) {
        val decisionCoinFiles = mutableListOf<TarotDownloadFile.DecisionCoinFace>()
        val copperCashFiles = mutableListOf<TarotDownloadFile.CopperCashFace>()
        downloadResults.forEach { downloadResult ->
            val downloadRequest = downloadResult.downloadRequest
            with(downloadRequest) {
                // The tag alone picks the target list. The URL is taken from the request, and the
                // file is taken from the result.
                when (val downloadTag = tag) {
                    is TarotDeckDownloadTag.CopperCashFace -> {
                        copperCashFiles += TarotDownloadFile.CopperCashFace(
                            copperCash = downloadTag.copperCash,
                            copperCashFaceUrl = sourceFileUrl,
                            source = downloadResult.downloadedFile,
                        )
                    }

                    is TarotDeckDownloadTag.DecisionCoinFace -> {
                        decisionCoinFiles += TarotDownloadFile.DecisionCoinFace(
                            coin = downloadTag.coin,
                            decisionCoinFaceUrl = sourceFileUrl,
                            source = downloadResult.downloadedFile,
                        )
                    }
                }
            }
        }
        // Both lists are saved in one call even when empty. For example, a Success with no results
        // saves two empty lists for the deck.
        userTarotPreferences.saveDeckCoinsFiles(
            deckId = deckId,
            deckCoinsDetails = deckCoinsDetails,
            decisionCoinFiles = decisionCoinFiles,
            copperCashFiles = copperCashFiles,
        )
    }
}
