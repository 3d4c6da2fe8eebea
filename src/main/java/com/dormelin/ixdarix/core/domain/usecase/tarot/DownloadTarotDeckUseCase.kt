/*
 * Gathers every image a tarot deck needs into one batch of download requests, fetches them through
 * the image loader, and on success moves the downloaded files into place via the user's tarot
 * preferences. The files are card faces, optional raster faces, a card back or skin images, coin
 * faces and effect resources. Each request carries a tag object, and that tag is the only thing
 * saveDeckFiles uses to route a finished download into the right typed list. Card faces can get a
 * glow transform that reuses one shared shadow colour and the width-based radius functions from
 * the companion. The flow from invoke runs the download, saves files inside the same flow on the
 * IO dispatcher, and turns thrown errors into a Failure state.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckDownloadTag
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDownloadFile
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.domain.usecase.tarot.transform.TarotCardGlowTransform
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.tarot.TarotCardRasterType
import com.dormelin.ixdarix.core.model.tarot.TarotCoinsFunction
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import com.dormelin.ixdarix.core.network.model.DownloadRequest
import com.dormelin.ixdarix.core.network.model.DownloadResult
import com.dormelin.ixdarix.core.network.model.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DownloadTarotDeckUseCase(
    private val userTarotPreferences: UserTarotPreferences,
    private val imageLoader: ImageLoader
) {

    /**
     * Alpha 204 of 255 makes this black about 80% opaque (204 / 255 = 0.8), and the same colour is
     * used for both face and raster glows.
     */
    private val shadowColor = Color.argb(204, 0, 0, 0)

    /**
     * The request list is built at once when this is called, before the returned flow is
     * collected, so the fragment must already be attached at that moment.
     */
    operator fun invoke(
        deckWithExtras: TarotDeckWithExtras,
        tarotDeckSkins: TarotDeckSkins?,
        fragment: Fragment
    ): Flow<DownloadState> {
        val resources = ArrayList<DownloadRequest>()
        val tarotDeck = deckWithExtras.deck
        val tarotCardEffects = deckWithExtras.experimentalFunctions
        val tarotCoinsFunctions = tarotDeck.coinsFunctions
        val tarotDeckCoinsDetails = deckWithExtras.coinsDetails
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        val cacheDirectory = fragment.requireContext().cacheDir
        // Glow transforms get their temp files under this folder. Each name is deckId_id, and
        // raster faces add a _raster suffix so the two transforms for one card never share a temp
        // file.
        val deckDirectory = cacheDirectory.resolve("deck")
        tarotDeck.cards.forEach { tarotCard ->
            val glowTransformation = if (tarotDeck.isNeedAddCardShadow) {
                // A glow transform is attached only when the deck asks for a card shadow;
                // otherwise the face is downloaded as is.
                TarotCardGlowTransform(
                    tempFile = deckDirectory.resolve("${tarotCard.deckId}_${tarotCard.id}"),
                    color = shadowColor,
                    shadowRadiusFunction = ::cardFaceGlowRadius
                )
            } else {
                null
            }
            // Every card gets a face request, tagged CardFace so its result can be matched back to
            // the card in saveDeckFiles.
            resources.add(
                DownloadRequest(
                    sourceFileUrl = tarotCard.largeImageUrl,
                    tag = TarotDeckDownloadTag.CardFace(tarotCard),
                    downloadTransform = glowTransformation
                )
            )
            // A second, raster image per card is requested only for RASTER_OF_AUTO decks, so other
            // decks produce exactly one request per card.
            if (tarotDeck.cardRasterType == TarotCardRasterType.RASTER_OF_AUTO) {
                val rasterGlowTransformation = if (tarotDeck.isNeedAddCardShadow) {
                    TarotCardGlowTransform(
                        tempFile = deckDirectory.resolve("${tarotCard.deckId}_${tarotCard.id}_raster"),
                        color = shadowColor,
                        shadowRadiusFunction = ::rasterCardGlowRadius
                    )
                } else {
                    null
                }
                resources.add(
                    DownloadRequest(
                        sourceFileUrl = tarotCard.rasterImageUrl,
                        tag = TarotDeckDownloadTag.RasterCardFace(tarotCard),
                        downloadTransform = rasterGlowTransformation
                    )
                )
            }
        }
        // Tarot and Lenormand decks take their card back and tablecloth from the optional skins,
        // while Oracle decks use the card back URL on the deck itself.
        when (tarotDeck.tarotType) {
            TarotType.TAROT,
            TarotType.LENORMAND -> {
                // With null skins, these deck types add no card back or tablecloth request.
                tarotDeckSkins?.let {
                    if (it.hasCardBack) {
                        resources.add(
                            DownloadRequest(
                                sourceFileUrl = it.cardBackImageUrl,
                                tag = tarotDeckSkins
                            )
                        )
                    }
                    if (it.hasTablecloth) {
                        resources.add(
                            DownloadRequest(
                                sourceFileUrl = it.tableclothImageUrl,
                                tag = tarotDeckSkins
                            )
                        )
                    }
                }
            }

            TarotType.ORACLE -> {
                // An empty card back URL adds no request, so saveDeckFiles then passes a null card
                // back file.
                tarotDeck.cardBackImageUrl.takeIf { it.isNotEmpty() }?.let { url ->
                    resources.add(
                        DownloadRequest(
                            sourceFileUrl = url,
                            tag = tarotDeck
                        )
                    )
                }
            }
        }

        // Decision coin and copper cash faces are requested only when their flags are set, even if
        // the lists hold entries.
        if (tarotDeckCoinsDetails.hasDecisionCoin) {
            tarotDeckCoinsDetails.decisionCoins.forEach { decisionCoin ->
                resources.add(
                    DownloadRequest(
                        sourceFileUrl = decisionCoin.largeImageUrl,
                        tag = TarotDeckDownloadTag.DecisionCoinFace(decisionCoin)
                    )
                )
            }
        }
        if (tarotDeckCoinsDetails.hasCopperCash) {
            tarotDeckCoinsDetails.copperCashes.forEach { copperCash ->
                resources.add(
                    DownloadRequest(
                        sourceFileUrl = copperCash.largeImageUrl,
                        tag = TarotDeckDownloadTag.CopperCashFace(copperCash)
                    )
                )
            }
        }
        // Effects whose isValid is false are skipped and never reach saveDeckFiles.
        tarotCardEffects.forEach { tarotCardEffect ->
            if (tarotCardEffect.isValid) {
                resources.add(
                    DownloadRequest(
                        sourceFileUrl = tarotCardEffect.resourceUrl,
                        tag = TarotDeckDownloadTag.CardEffect(tarotDeck, tarotCardEffect)
                    )
                )
            }
        }
        // Each coin is tagged with its owning coins function, so the results can be grouped per
        // function in coinFilesMap.
        tarotCoinsFunctions.forEach { tarotCoinsFunction ->
            tarotCoinsFunction.coins.forEach { tarotCoin ->
                resources.add(
                    DownloadRequest(
                        sourceFileUrl = tarotCoin.largeImageUrl,
                        tag = TarotDeckDownloadTag.Coin(tarotDeck, tarotCoinsFunction, tarotCoin)
                    )
                )
            }
        }
        // map saves the files before passing Success on, so a collector sees Success only after
        // saveDeckFiles has returned. Other states pass through unchanged. isClear is always true
        // from this path.
        return imageLoader.download(fragment, resources).map {
            if (it is DownloadState.Success) {
                saveDeckFiles(deckWithExtras, it.downloadResults, true)
            }
            it
        }.catch {
            it.printStackTrace()
            emit(DownloadState.Failure(it))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Routes each result by the runtime type of its request tag into typed collections. Card back
     * and tablecloth hold single values, so a later matching result overwrites an earlier one. A
     * tag that matches no branch is ignored.
     */
    private suspend fun saveDeckFiles(
        tarotDeckWithExtras: TarotDeckWithExtras,
        downloadResults: List<DownloadResult>,
        isClear: Boolean
    ) {
        val cardFaceFiles = ArrayList<TarotDownloadFile.CardFace>()
        val rasterCardFaceFiles = ArrayList<TarotDownloadFile.RasterCardFace>()
        val decisionCoinFaceFiles = ArrayList<TarotDownloadFile.DecisionCoinFace>()
        val copperCashFaceFiles = ArrayList<TarotDownloadFile.CopperCashFace>()
        val cardEffectFiles = ArrayList<TarotDownloadFile.CardEffect>()
        // LinkedHashMap keeps coins functions in the order their first coin appears in the
        // results, and keys depend on TarotCoinsFunction equality.
        val coinFilesMap = LinkedHashMap<TarotCoinsFunction, ArrayList<TarotDownloadFile.Coin>>()
        var cardBackFile: TarotDownloadFile.CardBack? = null
        var tableclothFile: TarotDownloadFile.Tablecloth? = null
        downloadResults.forEach {
            val downloadRequest = it.downloadRequest
            when (val tag = downloadRequest.tag) {
                is TarotDeckDownloadTag.CardFace -> {
                    cardFaceFiles.add(
                        TarotDownloadFile.CardFace(
                            card = tag.card,
                            faceFileUrl = downloadRequest.sourceFileUrl,
                            source = it.downloadedFile
                        )
                    )
                }

                is TarotDeckDownloadTag.RasterCardFace -> {
                    rasterCardFaceFiles.add(
                        TarotDownloadFile.RasterCardFace(
                            card = tag.card,
                            rasterFaceFileUrl = downloadRequest.sourceFileUrl,
                            source = it.downloadedFile
                        )
                    )
                }

                is TarotDeck -> {
                    // A plain TarotDeck tag comes only from the Oracle card back request.
                    cardBackFile = TarotDownloadFile.CardBack(
                        cardBackFileUrl = downloadRequest.sourceFileUrl,
                        source = it.downloadedFile
                    )
                }

                is TarotDeckSkins -> {
                    // If the card back and tablecloth URLs are equal, this first branch wins and
                    // the result is stored as the card back only, leaving tableclothFile null.
                    if (downloadRequest.sourceFileUrl == tag.cardBackImageUrl) {
                        cardBackFile = TarotDownloadFile.CardBack(
                            cardBackFileUrl = downloadRequest.sourceFileUrl,
                            source = it.downloadedFile
                        )
                    } else if (downloadRequest.sourceFileUrl == tag.tableclothImageUrl) {
                        tableclothFile = TarotDownloadFile.Tablecloth(
                            tableclothFileUrl = downloadRequest.sourceFileUrl,
                            source = it.downloadedFile
                        )
                    }
                }

                is TarotDeckDownloadTag.DecisionCoinFace -> {
                    decisionCoinFaceFiles.add(
                        TarotDownloadFile.DecisionCoinFace(
                            coin = tag.coin,
                            decisionCoinFaceUrl = downloadRequest.sourceFileUrl,
                            source = it.downloadedFile
                        )
                    )
                }

                is TarotDeckDownloadTag.CopperCashFace -> {
                    copperCashFaceFiles.add(
                        TarotDownloadFile.CopperCashFace(
                            copperCash = tag.copperCash,
                            copperCashFaceUrl = downloadRequest.sourceFileUrl,
                            source = it.downloadedFile
                        )
                    )
                }

                is TarotDeckDownloadTag.CardEffect -> {
                    cardEffectFiles.add(
                        TarotDownloadFile.CardEffect(
                            function = tag.function,
                            cardEffectUrl = downloadRequest.sourceFileUrl,
                            source = it.downloadedFile
                        )
                    )
                }

                is TarotDeckDownloadTag.Coin -> {
                    // The first coin of a function creates its list, which makes the non-null
                    // assertion below hold for every later coin too.
                    if (!coinFilesMap.containsKey(tag.coinsFunction)) {
                        coinFilesMap[tag.coinsFunction] = ArrayList()
                    }
                    coinFilesMap[tag.coinsFunction]!!.add(
                        TarotDownloadFile.Coin(
                            id = tag.tarotCoin.id,
                            name = tag.tarotCoin.name,
                            sourceImageUrl = downloadRequest.sourceFileUrl,
                            downloadedFile = it.downloadedFile
                        )
                    )
                }
            }
        }
        // The preferences pick each target path; the trailing lambda is called with a source and
        // target pair and moves the downloaded file there.
        userTarotPreferences.saveDeckFiles(
            tarotDeckWithExtras = tarotDeckWithExtras,
            cardFaceFiles = cardFaceFiles,
            rasterCardFaceFiles = rasterCardFaceFiles,
            cardBackFile = cardBackFile,
            tableclothFile = tableclothFile,
            isClear = isClear,
            decisionCoinFaceFiles = decisionCoinFaceFiles,
            copperCashFaceFiles = copperCashFaceFiles,
            cardEffectFiles = cardEffectFiles,
            coinFilesMap = coinFilesMap
        ) { sourceFile, targetFile ->
            // Replace any existing file at the target, creating its directory if needed
            if (targetFile.exists()) {
                // An existing target is deleted first so the rename can take its place. The
                // Boolean from renameTo is the value the lambda returns.
                targetFile.delete()
            } else {
                // parentFile is null for a path with no parent, and then no directory is created.
                val parentDirectory = targetFile.parentFile
                if (parentDirectory != null && !parentDirectory.exists()) {
                    parentDirectory.mkdirs()
                }
            }
            sourceFile.renameTo(targetFile)
        }
    }

    /**
     * Both radius functions scale the glow with image width alone, so a 400 px wide face gets a
     * radius of 400 × 0.025 = 10.
     */
    private companion object {
        private fun cardFaceGlowRadius(width: Int, height: Int): Float {
            return width * 0.025f
        }

        private fun rasterCardGlowRadius(width: Int, height: Int): Float {
            return width * 0.025f
        }
    }
}
