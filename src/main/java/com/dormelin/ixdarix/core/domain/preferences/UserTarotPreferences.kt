package com.dormelin.ixdarix.core.domain.preferences

import android.net.Uri
import com.dormelin.ixdarix.core.database.dao.UserDao
import com.dormelin.ixdarix.core.database.entities.UserTarotDeckEntity
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDeckWithExtras
import com.dormelin.ixdarix.core.domain.model.tarot.deck.TarotDownloadFile
import com.dormelin.ixdarix.core.model.tarot.TarotCardRasterType

class UserTarotPreferences(
    private val deckPreferences: UserTarotDeckPreferences,
    private val userDao: UserDao,
) {

    suspend fun saveDeckFiles(
        deckWithExtras: TarotDeckWithExtras,
        cardsFileList: List<TarotDownloadFile.Card>,
        cardsOverlayFileList: List<TarotDownloadFile.CardOverlay>,
        cardOverlayBuild: (TarotDownloadFile.CardOverlay, String, String) -> TarotDownloadFile,
        decisionCoinFileList: List<TarotDownloadFile.DecisionCoin>,
        copperCashFileList: List<TarotDownloadFile.CopperCash>,
        cardsEffectFileList: List<TarotDownloadFile.CardEffect>,
        coinsFunctionsFileList: Map<String, TarotDownloadFile.CoinsFunctions>,
        cardBack: TarotDownloadFile.CardBack?,
        forceNeedOpen: Boolean,
        tablecloth: TarotDownloadFile.Tablecloth?,
    ): Uri? {
        val deck = deckWithExtras.deck
        val deckCoins = deckWithExtras.coinsDetails
        val deckId = deck.id

        // An empty card list leaves this deck's existing card rows untouched, so callers can
        // update other assets without wiping the faces.
        if (cardsFileList.isNotEmpty()) {
            val userDecks = deckPreferences.saveDeckCardFaceFiles(
                deck = deck,
                files = cardsFileList,
                overlays = cardsOverlayFileList,
                cardOverlayBuild = cardOverlayBuild,
            )
            // The stored rows for this deck count as stale only when no freshly saved deck shares
            // their id; the rest are kept and upserted on the next line.
            val invalidDeckCards = userDao.deleteUserTarotPreferences(deckId).filter { userDeck ->
                userDecks.none { it.id == userDeck.id }
            }
            userDao.upsertUserTarotDeckCoinsFunctions(userDecks)
            if (invalidDeckCards.isNotEmpty()) {
                userDao.deleteUserTarotDecks(invalidDeckCards)
            }
        }

        // Each asset group is saved only when its list is non-empty, so a partial download leaves
        // the other groups as they were.
        run {
            if (decisionCoinFileList.isNotEmpty()) {
                val userCards = deckPreferences.saveDecisionCoinFaceFiles(deckId, decisionCoinFileList)
                userDao.deleteUserTarotCards(userCards)
            }
        }

        run {
            if (copperCashFileList.isNotEmpty()) {
                val userCards = deckPreferences.saveCopperCashFaceFiles(deckId, copperCashFileList)
                userDao.upsertUserTarotCards(userCards)
            }
        }

        run {
            if (cardsEffectFileList.isNotEmpty()) {
                val userDeckSkins = deckPreferences.saveCardEffectFiles(cardsEffectFileList)
                userDao.upsertUserTarotDeckSkins(userDeckSkins)
            }
        }

        run {
            if (coinsFunctionsFileList.isNotEmpty()) {
                val (userDeckCoins, userDeckFunctions) = deckPreferences.saveCoinsFunctionsFiles(
                    deckId,
                    coinsFunctionsFileList,
                )
                if (userDeckCoins.isNotEmpty()) {
                    userDao.upsertUserTarotDeckCoins(userDeckCoins)
                }
                if (userDeckFunctions.isNotEmpty()) {
                    userDao.upsertUserTarotDeckFunctions(userDeckFunctions)
                }
            }
        }

        val cardBackUri: Uri? = cardBack?.let {
            deckPreferences.saveDeckCardBackFile(
                deck = deck,
                file = it,
            )
        }

        // The deck row is upserted on every call, even when every file list is empty, so its flags
        // always match the latest deck and forceNeedOpen.
        userDao.upsertUserTarotDeck(
            UserTarotDeckEntity(
                id = deck.id,
                name = deck.chineseName,
                cardBackUri = cardBackUri,
                allowAskQuestion = deck.allowAskQuestion,
                needAddCardShadow = deck.isNeedAddCardShadow,
                forceNeedOpen = forceNeedOpen,
                hasDecisionCoin = deckCoins.hasDecisionCoin,
                hasCopperCash = deckCoins.hasCopperCash,
                hasCoinsFunctions = when (deck.cardRasterType) {
                    TarotCardRasterType.UNKNOWN -> false
                    TarotCardRasterType.NONE -> false
                    TarotCardRasterType.RASTER_OF_AUTO -> true
                    TarotCardRasterType.RASTER_OF_ANGLE -> true
                    TarotCardRasterType.RASTER_OF_ANGLE_FOR_MIDDLE_FRAME -> true
                },
                cardRasterType = deck.cardRasterType,
            ),
        )

        // Only the tablecloth URI is returned; it is null when no tablecloth file was passed.
        return tablecloth?.let {
            deckPreferences.saveDeckTableclothFile(
                deck = deck,
                file = tablecloth,
            )
        }
    }
}
