/*
 * Models each tarot asset to download as a variant pairing its remote URL with the local File it
 * is stored in, plus the card, coin, copper cash or function it belongs to where there is one.
 * Because the interface is sealed, a when over it can be exhaustive, so a new variant must be
 * handled there.
 */
package com.dormelin.ixdarix.core.domain.model.tarot.deck

import com.dormelin.ixdarix.core.model.tarot.DecisionCoin
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotCopperCash
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunction
import java.io.File

/**
 * Tarot-specific remote file paired with the local file it is stored in.
 */
sealed interface TarotDownloadFile {
    /**
     * Coin alone names its asset by id and name strings rather than a model object, and calls its
     * local file downloadedFile instead of source.
     */
    data class Coin(
        val id: String,
        val name: String,
        val sourceImageUrl: String,
        val downloadedFile: File,
    ) : TarotDownloadFile

    /**
     * CardFace and RasterCardFace both key on TarotCard, so one card can have two separate
     * downloads with distinct URLs and files.
     */
    data class CardFace(
        val card: TarotCard,
        val faceFileUrl: String,
        val source: File,
    ) : TarotDownloadFile

    data class RasterCardFace(
        val card: TarotCard,
        val rasterFaceFileUrl: String,
        val source: File,
    ) : TarotDownloadFile

    data class CardBack(
        val cardBackFileUrl: String,
        val source: File,
    ) : TarotDownloadFile

    data class Tablecloth(
        val tableclothFileUrl: String,
        val source: File,
    ) : TarotDownloadFile

    data class CopperCashFace(
        val copperCash: TarotCopperCash,
        val copperCashFaceUrl: String,
        val source: File,
    ) : TarotDownloadFile

    data class DecisionCoinFace(
        val coin: DecisionCoin,
        val decisionCoinFaceUrl: String,
        val source: File,
    ) : TarotDownloadFile

    data class CardEffect(
        val function: TarotExperimentalFunction,
        val cardEffectUrl: String,
        val source: File,
    ) : TarotDownloadFile
}
