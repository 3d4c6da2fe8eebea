/*
 * Runs a background job that fetches tarot function unlock states from the repository and stores
 * them in user preferences. enqueue builds a one-time request that waits for a connected network
 * and sets a linear backoff of 10 seconds. The request replaces any unfinished request under the
 * same unique name. doWork runs on the IO dispatcher and takes only the first emission of the
 * repository flow.
 */
package com.dormelin.ixdarix.core.domain.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dormelin.ixdarix.core.data.model.resultOrThrowError
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@HiltWorker
class TarotFunctionUnlockStateWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val tarotRepository: TarotRepository,
    private val userTarotPreferences: UserTarotPreferences,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Any error while fetching becomes null, which fails the work
            val unlockStates = tarotRepository.getTarotFunctionUnlockedStates()
                .map { response -> response.resultOrThrowError() }
                .catch { emit(null) }
                .first()
                ?: return@withContext Result.failure()

            // This point is reached only with a non-null result, so a failed fetch leaves the
            // stored states unchanged.
            userTarotPreferences.updateTarotFunctionUnlockState(unlockStates)

            Result.success()
        }
    }

    companion object {
        /**
         * Generated once when the companion object loads, so every request enqueued in this
         * process shares this id.
         */
        val workId: UUID = UUID.randomUUID()

        fun enqueue(workManager: WorkManager) {
            val workRequest = OneTimeWorkRequestBuilder<TarotFunctionUnlockStateWorker>()
                .setId(workId)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .build()
            // REPLACE cancels an unfinished earlier request with this name and enqueues the new
            // one in its place.
            workManager.enqueueUniqueWork(
                "sync_tarot_function_unlock_state",
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
        }
    }
}
