/*
 * Looks up the deck in use for tarot, Lenormand and oracle, fetches its coin details, and
 * downloads those coins through DownloadTarotDeckCoinsUseCase. invoke handles the three types in
 * turn. Each helper call waits for its collection to finish, because withContext waits for its
 * async child. A type's flag is set only after a DownloadState.Success, so failed types are
 * retried on the next invoke and finished ones are skipped.
 */
package com.dormelin.ixdarix.core.domain.usecase.tarot

import androidx.fragment.app.FragmentActivity
import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.model.DownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AutoDownloadTarotDeckCoinsUseCase(
    private val userTarotPreferences: UserTarotPreferences,
    private val tarotRepository: TarotRepository,
    private val downloadTarotDeckCoinsUseCase: DownloadTarotDeckCoinsUseCase
) {

    companion object {
        /**
         * These flags sit in the companion object, so all instances share them for the life of the
         * process, and nothing here resets them.
         */
        private var tarotDownloaded = false
        private var lenormandDownloaded = false
        private var oracleDownloaded = false
    }

    suspend operator fun invoke(activity: FragmentActivity) = withContext(Dispatchers.Default) {
        delay(500)
        if (!tarotDownloaded) downloadTarotDeckCoins(activity, TarotType.TAROT) {
            tarotDownloaded = true
        }
        if (!lenormandDownloaded) downloadTarotDeckCoins(activity, TarotType.LENORMAND) {
            lenormandDownloaded = true
        }
        if (!oracleDownloaded) downloadTarotDeckCoins(activity, TarotType.ORACLE) {
            oracleDownloaded = true
        }
    }

    private suspend fun downloadTarotDeckCoins(activity: FragmentActivity, type: TarotType,  downloadFunction: () -> Unit) = withContext(Dispatchers.IO) {
        val deckId = userTarotPreferences.getUsingDeckId(type)
        async {
            // Only a Success with non-null data starts a download. Any other state leaves the flag
            // unset.
            tarotRepository.getCoinsDetails(deckId).asDataState().collect {
                if (it is DataState.Success) {
                    val data = it.data
                    if (data != null) {
                        downloadTarotDeckCoinsUseCase.invoke(activity, deckId, data).collect {
                            if (it is DownloadState.Success) {
                                downloadFunction()
                            }
                        }
                    }
                }
            }
        }
    }
}
