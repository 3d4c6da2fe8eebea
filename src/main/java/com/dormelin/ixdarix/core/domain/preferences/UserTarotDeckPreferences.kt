/*
 * Keeps local copies of a tarot deck's downloaded assets under the app's files directory: card
 * faces, rasterised faces, card back, tablecloth, decision coins, copper cash, coin-function coins
 * and card effect files. The suspend save methods run on the IO dispatcher. They copy
 * already-downloaded source files to fixed paths built by the private directory helpers and return
 * database entities or Uris that point at the copies. The is...Downloaded checks rebuild the same
 * paths and file names, so a name written by a save method must match what its check strips off
 * and compares. Several checks launch background deletion in the injected scope when a folder's
 * file count is wrong, then return false without waiting. Construction also launches removal of
 * two older cache folders.
 */
package com.dormelin.ixdarix.core.domain.preferences

import android.content.Context
import android.net.Uri
import com.dormelin.ixdarix.core.database.entities.UserTarotCardEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCoinsFunctionEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckCopperCashEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckDecisionCoinEntity
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckExperimentalFunctionEntity
import com.dormelin.ixdarix.core.domain.model.ImageFormat
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDownloadFile
import com.dormelin.ixdarix.core.extension.fileExtension
import com.dormelin.ixdarix.core.model.skin.TarotDeckSkins
import com.dormelin.ixdarix.core.model.tarot.TarotCardRasterType
import com.dormelin.ixdarix.core.model.tarot.TarotCoinsFunction
import com.dormelin.ixdarix.core.model.tarot.TarotDeck
import com.dormelin.ixdarix.core.model.tarot.TarotDeckCoinsDetails
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunction
import com.dormelin.ixdarix.core.model.tarot.TarotExperimentalFunctionType
import com.dormelin.ixdarix.core.model.tarot.TarotType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both constructor values are kept as fields. Every fire-and-forget IO job in this class is
 * launched in the given scope, so cancelling that scope also cancels any pending deletions.
 */
class UserTarotDeckPreferences(appContext: Context, mainScope: CoroutineScope) {
    private val context = appContext
    private val scope = mainScope

    // 旧版本的本地缓存目录，仅用于兼容旧版升级后的清理删除操作
    private val legacyDeckDir = context.filesDir.resolve("deck")
    private val legacyV2DeckDir = context.filesDir.resolve("tarot-v2/deck")

    // 新版本的本地缓存目录
    private val tarotV3Dir: File = context.filesDir.resolve("tarot-v3")
    /**
     * Root for all current asset paths. Per-deck card faces sit directly under it as {deckId}, and
     * rasters sit beside them as {deckId}_raster. Every other kind lives under a named subfolder:
     * cardback, tablecloth, coinsFunction, decisionCoin, copperCash or cardEffect.
     */
    private val deckDir: File = tarotV3Dir.resolve("deck")

    /**
     * Construction returns before the legacy folders are gone. deleteRecursively on a folder that
     * no longer exists just returns, so this repeats on every construction without error.
     */
    init {
        // 兼容旧版升级后的清理删除操作，异步删除旧版本的牌库缓存文件
        scope.launch(Dispatchers.IO) {
            legacyDeckDir.deleteRecursively()
            legacyV2DeckDir.deleteRecursively()
        }
    }

    /**
     * 返回硬币功能的文件存放目录: tarot-v3/deck/coinsFunction/{deckId}/{coinsFunctionId}
     */
    private fun getCoinsFunctionDir(deckId: String, coinsFunctionId: String): File {
        return deckDir.resolve("coinsFunction").resolve(deckId).resolve(coinsFunctionId)
    }

    /**
     * Resolves to tarot-v3/deck/decisionCoin/{deckId}. Its files are named {coinId}-large plus the
     * format suffix, and isDecisionCoinDownloaded depends on that naming.
     */
    private fun getDecisionCoinDir(deckId: String): File {
        return deckDir.resolve("decisionCoin").resolve(deckId)
    }

    /**
     * Resolves to tarot-v3/deck/copperCash/{deckId}, with files named {id}-large plus the format
     * suffix, as isCopperCashDownloaded expects.
     */
    private fun getCopperCashDir(deckId: String): File {
        return deckDir.resolve("copperCash").resolve(deckId)
    }

    /**
     * Recomputed on each access. Card effect files for all decks share this one folder and are
     * keyed only by experimental function id.
     */
    private val cardEffectDir: File
        get() = deckDir.resolve("cardEffect")

    /**
     * 返回卡牌功能的文件存放目录: tarot-v3/deck/{deckId}
     */
    private fun getDeckDir(deckId: String): File {
        return deckDir.resolve(deckId)
    }

    /**
     * 返回卡牌栅格化的文件存放目录: tarot-v3/deck/{deckId}_raster
     */
    private fun getRasterDir(deckId: String): File {
        return deckDir.resolve("${deckId}_raster")
    }

    /**
     * The file name depends on the URL's extension, so one deck id with a .png URL and with a .jpg
     * URL maps to two different files. Callers must pass the same URL that was used when saving.
     * An unsupported extension throws from resolveImageFormat.
     */
    private fun getCardBackFile(deckId: String, cardBackImageUrl: String): File {
        val format = resolveImageFormat(cardBackImageUrl)
        return deckDir
            .resolve("cardback")
            .resolve(deckId)
            .resolve("cardback${format.suffix}")
    }

    /**
     * Returns a file Uri only when the copy saved for this URL's format exists, and null
     * otherwise. An unsupported extension throws instead of returning null.
     */
    fun getCardBackUri(deckId: String, cardBackImageUrl: String): Uri? {
        val downloadedFile = getCardBackFile(deckId, cardBackImageUrl)
        return if (downloadedFile.exists()) {
            Uri.fromFile(downloadedFile)
        } else {
            null
        }
    }

    /**
     * Follows the same layout rule as the card back: tablecloth/{deckId}/tablecloth plus the
     * suffix chosen from the URL.
     */
    private fun getTableclothFile(deckId: String, tableclothImageUrl: String): File {
        val format = resolveImageFormat(tableclothImageUrl)
        return deckDir
            .resolve("tablecloth")
            .resolve(deckId)
            .resolve("tablecloth${format.suffix}")
    }

    fun getTableclothUri(deckId: String, tableclothImageUrl: String): Uri? {
        val downloadedFile = getTableclothFile(deckId, tableclothImageUrl)
        return if (downloadedFile.exists()) {
            Uri.fromFile(downloadedFile)
        } else {
            null
        }
    }

    /**
     * Matches only the end of the whole lowercased string, so text after the extension, such as a
     * query, makes it throw. Example: Back.JPEG lowercases to back.jpeg, ends with .jpeg and
     * yields JPG.
     */
    private fun resolveImageFormat(fileUrl: String): ImageFormat {
        val fileName = fileUrl.lowercase()
        return when {
            fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") -> ImageFormat.JPG
            fileName.endsWith(".png") -> ImageFormat.PNG
            fileName.endsWith(".gif") -> ImageFormat.GIF
            else -> throw IllegalArgumentException("Unsupported image format, fileUrl=$fileName")
        }
    }

    /**
     * Copies each effect into the shared cardEffect folder as {function id} plus the extension of
     * cardEffectUrl, building one entity per input in input order. isCardEffectDownloaded looks
     * for the same name but takes the extension from the function's resourceUrl, so both URLs must
     * share an extension.
     */
    suspend fun saveCardEffectFiles(
        cardEffects: List<TarotDownloadFile.CardEffect>
    ): List<UserTarotDeckExperimentalFunctionEntity> {
        return withContext(Dispatchers.IO) {
            val targetDir = cardEffectDir
            buildList {
                cardEffects.forEach { effect ->
                    val function = effect.function
                    // The folder is created on first use because kotlin.io copyTo makes any
                    // missing parent directories.
                    val targetFile = targetDir.resolve("${function.id}${effect.cardEffectUrl.fileExtension()}")

                    // 将下载的文件复制到牌库目录，已存在时覆盖
                    effect.source.copyTo(targetFile, true)

                    this += function.run {
                        UserTarotDeckExperimentalFunctionEntity(
                            id = id,
                            type = type,
                            resourceUri = Uri.fromFile(targetFile),
                            scale = scale,
                            isValid = isValid,
                            isLoop = isLoop
                        )
                    }
                }
            }
        }
    }

    /**
     * Walks the map in iteration order. Each key yields one function entity, and each of its
     * downloaded files yields one coin entity; the two lists come back as a Pair. A function with
     * an empty file list still produces its function entity but no coins. An unsupported image URL
     * throws partway through and leaves already-copied files in place.
     */
    suspend fun saveCoinsFunctionsFiles(
        deckId: String,
        coinsFunctions: Map<TarotCoinsFunction, List<TarotDownloadFile.Coin>>
    ): Pair<List<UserTarotDeckCoinsFunctionEntity>, List<UserTarotDeckCoinEntity>> {
        return withContext(Dispatchers.IO) {
            val coinsFunctionEntities = mutableListOf<UserTarotDeckCoinsFunctionEntity>()
            val coinEntities = mutableListOf<UserTarotDeckCoinEntity>()
            coinsFunctions.forEach { (coinsFunction, downFiles) ->
                // 创建查询列表的硬币功能，硬币功能信息数据模型
                coinsFunctionEntities += coinsFunction.run {
                    UserTarotDeckCoinsFunctionEntity(
                        id = id,
                        deckId = deckId,
                        name = name,
                        englishName = englishName,
                        flipCoinsNumber = flipCoinsNumber
                    )
                }

                val targetDir = getCoinsFunctionDir(deckId, coinsFunction.id)
                downFiles.forEach { downFile ->
                    val coinId = downFile.id
                    val format = resolveImageFormat(downFile.sourceImageUrl)
                    // isCoinsFunctionsDownloaded strips the -large infix back off. For a coin id
                    // k7 stored as k7-large.png, the first dot is at index 8, and 8 minus 6 leaves
                    // k7.
                    val targetFile = targetDir.resolve("$coinId-large${format.suffix}")

                    // 将下载的文件复制到牌库目录，已存在时覆盖
                    downFile.downloadedFile.copyTo(targetFile, true)

                    coinEntities += UserTarotDeckCoinEntity(
                        id = coinId,
                        deckId = deckId,
                        functionId = coinsFunction.id,
                        name = downFile.name,
                        coinUri = Uri.fromFile(targetFile)
                    )
                }
            }
            Pair(coinsFunctionEntities, coinEntities)
        }
    }

    /**
     * Uses the same pattern as the coins. Copper-cash faces go to copperCash/{deckId} as
     * {id}-large plus the URL's format suffix, with one entity per face in input order.
     */
    suspend fun saveCopperCashFaceFiles(
        deckId: String,
        faces: List<TarotDownloadFile.CopperCashFace>
    ): List<UserTarotDeckCopperCashEntity> {
        return withContext(Dispatchers.IO) {
            val targetDir = getCopperCashDir(deckId)
            buildList {
                faces.forEach { face ->
                    val copperCash = face.copperCash
                    val format = resolveImageFormat(face.copperCashFaceUrl)
                    val targetFile = targetDir.resolve("${copperCash.id}-large${format.suffix}")

                    // 将下载的文件复制到牌库目录，已存在时覆盖
                    face.source.copyTo(targetFile, true)

                    this += copperCash.run {
                        UserTarotDeckCopperCashEntity(
                            id = id,
                            deckId = deckId,
                            name = name,
                            faceUri = Uri.fromFile(targetFile),
                        )
                    }
                }
            }
        }
    }

    /**
     * Mirrors saveCopperCashFaceFiles for decision coins and writes into decisionCoin/{deckId}.
     */
    suspend fun saveDecisionCoinFaceFiles(
        deckId: String,
        faces: List<TarotDownloadFile.DecisionCoinFace>
    ): List<UserTarotDeckDecisionCoinEntity> {
        return withContext(Dispatchers.IO) {
            val targetDir = getDecisionCoinDir(deckId)
            buildList {
                faces.forEach { face ->
                    val coin = face.coin
                    val format = resolveImageFormat(face.decisionCoinFaceUrl)
                    val targetFile = targetDir.resolve("${coin.id}-large${format.suffix}")

                    // 将下载的文件复制到牌库目录，已存在时覆盖
                    face.source.copyTo(targetFile, true)

                    this += coin.run {
                        UserTarotDeckDecisionCoinEntity(
                            id = id,
                            deckId = deckId,
                            name = name,
                            faceUri = Uri.fromFile(targetFile),
                        )
                    }
                }
            }
        }
    }

    /**
     * Unlike the other save methods, copying is handed to the caller's suspend copy function, so
     * overwriting and parent-folder creation depend on it. Faces go to {deckId}/ and matching
     * rasters to {deckId}_raster/. Both are named {cardId}-large-shadow-radius plus their own
     * format suffix, which the face and raster checks strip back off.
     */
    suspend fun saveDeckCardFaceFiles(
        deck: TarotDeck,
        cards: List<TarotDownloadFile.CardFace>,
        rasterCardFaces: List<TarotDownloadFile.RasterCardFace>,
        copy: suspend (File, File) -> Unit
    ): List<UserTarotCardEntity> {
        return withContext(Dispatchers.IO) {
            val targetDir = getDeckDir(deck.id)
            val rasterDeckDir = getRasterDir(deck.id)
            buildList {
                cards.forEach { card ->
                    val format = resolveImageFormat(card.faceFileUrl)
                    val targetFile = targetDir.resolve("${card.card.id}-large-shadow-radius${format.suffix}")

                    // 通过传入的 copy 函数将下载的文件复制到牌库目录
                    copy(card.source, targetFile)

                    // Pairs a raster with its card by card id, and the first match wins. A card
                    // without a raster gets no raster copy and a null rasterFaceUri.
                    val rasterCard = rasterCardFaces.find { rasterCard ->
                        rasterCard.card.id == card.card.id
                    }
                    val rasterTargetFile =
                        rasterCard?.let { rasterCardFace ->
                            val rasterFormat = resolveImageFormat(rasterCardFace.rasterFaceFileUrl)
                            rasterDeckDir
                                .resolve("${card.card.id}-large-shadow-radius${rasterFormat.suffix}")
                                .also {
                                    // 通过传入的 copy 函数将下载的文件复制到栅格化目录
                                    copy(rasterCardFace.source, it)
                                }
                        }

                    this += card.card.run {
                        UserTarotCardEntity(
                            id = id,
                            deckId = deckId,
                            name = name,
                            suit = suit,
                            faceUri = Uri.fromFile(targetFile),
                            rasterFaceUri = rasterTargetFile?.let { Uri.fromFile(it) },
                        )
                    }
                }
            }
        }
    }

    /**
     * Overwrites any earlier tablecloth of the same format for this deck. The returned Uri is the
     * one getTableclothUri gives back later for the same URL.
     */
    suspend fun saveDeckTableclothFile(
        deck: TarotDeck,
        tablecloth: TarotDownloadFile.Tablecloth
    ): Uri {
        return withContext(Dispatchers.IO) {
            val targetFile = getTableclothFile(deck.id, tablecloth.tableclothFileUrl)

            // 将下载的文件复制到牌库目录，已存在时覆盖
            tablecloth.source.copyTo(targetFile, true)

            Uri.fromFile(targetFile)
        }
    }

    suspend fun saveDeckCardBackFile(
        deck: TarotDeck,
        cardBack: TarotDownloadFile.CardBack
    ): Uri {
        return withContext(Dispatchers.IO) {
            val targetFile = getCardBackFile(deck.id, cardBack.cardBackFileUrl)

            // 将下载的文件复制到牌库目录，已存在时覆盖
            cardBack.source.copyTo(targetFile, true)

            Uri.fromFile(targetFile)
        }
    }

    /**
     * The URL that decides the file depends on deck type: tarot and Lenormand decks use the skin's
     * card back, oracle decks the deck's own. When no card back applies, meaning no skin card back
     * or an empty oracle URL, nothing is required and the result is true.
     */
    fun isCardBackDownloaded(deck: TarotDeck, skins: TarotDeckSkins): Boolean {
        // This when is an expression, so every TarotType value needs a branch; a new type will not
        // compile until one is added here.
        return when (deck.tarotType) {
            TarotType.TAROT,
            TarotType.LENORMAND -> {
                if (skins.hasCardBack) {
                    getCardBackFile(deck.id, skins.cardBackImageUrl).exists()
                } else {
                    true
                }
            }

            TarotType.ORACLE -> {
                if (deck.cardBackImageUrl.isNotEmpty()) {
                    getCardBackFile(deck.id, deck.cardBackImageUrl).exists()
                } else {
                    true
                }
            }
        }
    }

    /**
     * The face folder counts as complete only when it exists, is non-empty, its first listed name
     * carries the -large-shadow-radius suffix, its entry count equals the deck's card count, and
     * the stripped names include every card id. The raster folder is a sibling, so it is not
     * counted here.
     */
    fun isDeckCardFaceDownloaded(deck: TarotDeck): Boolean {
        // This local deckDir shadows the root field of the same name.
        val deckDir = getDeckDir(deck.id)
        if (deckDir.exists().not()) {
            return false
        }

        val downCards = deckDir.list() ?: return false
        if (downCards.isEmpty()) {
            return false
        }

        // Only the first name from list() is tested, and list() gives no ordering guarantee. The
        // test looks at the part of that name before its first dot.
        val card = downCards.first()
        val suffix = "-large-shadow-radius"
        val fileExtension = card.substring(0, card.indexOf("."))

        val fileSize = fileExtension.endsWith(suffix)
        // On a naming mismatch, every file in the folder is deleted on the IO dispatcher in the
        // background. False is returned before that finishes, so a call made soon after may still
        // see the old files.
        if (fileSize.not()) {
            deckDir.listFiles()?.let { files ->
                scope.launch(Dispatchers.IO) {
                    files.forEach { it.delete() }
                }
            }
            return false
        }

        // A count mismatch, whether too few or too many entries, triggers the same background
        // wipe.
        if (downCards.size != deck.cards.size) {
            deckDir.listFiles()?.let { files ->
                scope.launch(Dispatchers.IO) {
                    files.forEach { it.delete() }
                }
            }
            return false
        }

        // Strips the suffix by cutting at the first dot and dropping the suffix's 20 characters.
        // For c01-large-shadow-radius.png the dot is at 23, leaving c01. containsAll then only
        // requires each card id to appear among these names.
        val fileLeaveName = downCards.map {
            it.substring(0, it.indexOf(".") - suffix.length)
        }
        return fileLeaveName.containsAll(deck.cards.map { it.id })
    }

    /**
     * Raster faces are required only for RASTER_OF_AUTO decks; any other raster type passes.
     * Unlike the face check, the first name gets no suffix test, but the same count check,
     * background wipe and id matching apply.
     */
    private fun isDeckRasterCardFaceDownloaded(deck: TarotDeck): Boolean {
        if (deck.cardRasterType != TarotCardRasterType.RASTER_OF_AUTO) {
            return true
        }

        val deckDir = getRasterDir(deck.id)
        if (deckDir.exists().not()) {
            return false
        }

        val downCards = deckDir.list() ?: return false
        if (downCards.isEmpty()) {
            return false
        }

        if (downCards.size != deck.cards.size) {
            deckDir.listFiles()?.let { files ->
                scope.launch(Dispatchers.IO) {
                    files.forEach { it.delete() }
                }
            }
            return false
        }

        val suffix = "-large-shadow-radius"
        val fileLeaveName = downCards.map {
            it.substring(0, it.indexOf(".") - suffix.length)
        }
        return fileLeaveName.containsAll(deck.cards.map { it.id })
    }

    /**
     * All three coin checks must pass. && stops at the first failure, so later checks, and any
     * cleanup they would launch, are skipped.
     */
    fun isDeckCoinsDownloaded(
        deckId: String,
        coinsDetails: TarotDeckCoinsDetails,
        coinsFunctions: List<TarotCoinsFunction>
    ): Boolean {
        return isDecisionCoinDownloaded(deckId, coinsDetails) &&
                isCopperCashDownloaded(deckId, coinsDetails) &&
                isCoinsFunctionsDownloaded(deckId, coinsFunctions)
    }

    /**
     * Returns true when the deck has no decision coin. A count mismatch removes the folder's files
     * in the background and returns false. Otherwise the names are stripped of -large and must
     * include every decision coin id.
     */
    private fun isDecisionCoinDownloaded(deckId: String, details: TarotDeckCoinsDetails): Boolean {
        if (details.hasDecisionCoin.not()) {
            return true
        }

        val deckDir = getDecisionCoinDir(deckId)
        if (deckDir.exists().not()) {
            return false
        }

        val downCards = deckDir.list() ?: return false
        if (downCards.isEmpty()) {
            return false
        }

        if (downCards.size != details.decisionCoins.size) {
            scope.launch(Dispatchers.IO) {
                downCards.forEach { deckDir.resolve(it).delete() }
            }
            return false
        }

        val suffix = "-large"
        val fileLeaveName = downCards.map {
            it.substring(0, it.indexOf(".") - suffix.length)
        }
        return fileLeaveName.containsAll(details.decisionCoins.map { it.id })
    }

    /**
     * Applies the same rules as isDecisionCoinDownloaded, against the copper-cash list and folder.
     */
    private fun isCopperCashDownloaded(deckId: String, details: TarotDeckCoinsDetails): Boolean {
        if (details.hasCopperCash.not()) {
            return true
        }

        val deckDir = getCopperCashDir(deckId)
        if (deckDir.exists().not()) {
            return false
        }

        val downCards = deckDir.list() ?: return false
        if (downCards.isEmpty()) {
            return false
        }

        if (downCards.size != details.copperCashes.size) {
            scope.launch(Dispatchers.IO) {
                downCards.forEach { deckDir.resolve(it).delete() }
            }
            return false
        }

        val suffix = "-large"
        val fileLeaveName = downCards.map {
            it.substring(0, it.indexOf(".") - suffix.length)
        }
        return fileLeaveName.containsAll(details.copperCashes.map { it.id })
    }

    /**
     * An empty list counts as downloaded. Each function is checked in turn with the coin-folder
     * rules. A return inside the inlined forEach leaves the whole method, so the first failing
     * function decides the result, and later functions are neither checked nor cleaned.
     */
    private fun isCoinsFunctionsDownloaded(
        deckId: String,
        coinsFunctions: List<TarotCoinsFunction>
    ): Boolean {
        if (coinsFunctions.isNotEmpty()) {
            coinsFunctions.forEach { coinsFunction ->
                val functionDir = getCoinsFunctionDir(deckId, coinsFunction.id)
                if (functionDir.exists().not()) {
                    return false
                }

                val downCoins = functionDir.list() ?: return false
                if (downCoins.isEmpty()) {
                    return false
                }

                if (downCoins.size != coinsFunction.coins.size) {
                    scope.launch(Dispatchers.IO) {
                        downCoins.forEach { functionDir.resolve(it).delete() }
                    }
                    return false
                }

                val fileLeaveName = downCoins.map {
                    it.substring(0, it.indexOf(".") - "-large".length)
                }
                if (fileLeaveName.containsAll(coinsFunction.coins.map { it.id }).not()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Only valid functions are checked, and UNKNOWN types are ignored, so an empty list or one
     * with no valid CARD_EFFECT gives true. A valid card effect fails if its resourceUrl is empty
     * or if its file, named as in saveCardEffectFiles, is missing from the shared folder.
     */
    fun isCardEffectDownloaded(
        deckId: String,
        experimentalFunctions: List<TarotExperimentalFunction>,
    ): Boolean {
        experimentalFunctions.forEach { function ->
            if (function.isValid) {
                when(function.type) {
                    TarotExperimentalFunctionType.UNKNOWN -> {
                        // ignore
                    }
                    TarotExperimentalFunctionType.CARD_EFFECT -> {
                        val resourceUrl = function.resourceUrl
                        if (resourceUrl.isEmpty()) {
                            return false
                        }

                        val fileName = "${function.id}${resourceUrl.fileExtension()}"
                        if (cardEffectDir.resolve(fileName).exists().not()) {
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Order matters because && short-circuits: card faces first, then rasters, card back,
     * tablecloth, coins and effects. Once one check fails, later checks do not run, and neither do
     * their background deletions.
     */
    fun isDeckDownloaded(
        deckWithExtras: TarotDeckWithExtras,
        deckSkins: TarotDeckSkins,
    ): Boolean {
        val deck = deckWithExtras.deck
        return isDeckCardFaceDownloaded(deck) &&
                isDeckRasterCardFaceDownloaded(deck) &&
                isCardBackDownloaded(deck, deckSkins) &&
                isTableclothDownloaded(deck.id, deckSkins) &&
                isDeckCoinsDownloaded(deck.id, deckWithExtras.coinsDetails, deck.coinsFunctions) &&
                isCardEffectDownloaded(deck.id, deckWithExtras.experimentalFunctions)
    }

    /**
     * A deck whose skin has no tablecloth needs none. Otherwise the file for the skin URL's format
     * must exist.
     */
    fun isTableclothDownloaded(deckId: String, skins: TarotDeckSkins): Boolean {
        return if (skins.hasTablecloth) {
            getTableclothFile(deckId, skins.tableclothImageUrl).exists()
        } else {
            true
        }
    }

    companion object
}
