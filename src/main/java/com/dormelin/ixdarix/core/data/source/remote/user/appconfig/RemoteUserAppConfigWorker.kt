/*
 * Fetches one remote user app config value in the background through WorkManager and hands it back
 * to observers. Each enqueue function builds a one-time request for a config type under that
 * type's process-wide id, and the worker reads the matching data source flow. A successful read
 * writes the config value into the work output, and any other outcome asks WorkManager to retry.
 * The register functions watch the same ids and pass the output to a callback once the work has
 * succeeded, so a caller both enqueues and registers.
 */
package com.dormelin.ixdarix.core.data.source.remote.user.appconfig

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.dormelin.ixdarix.core.data.model.DataState
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

@HiltWorker
class RemoteUserAppConfigWorker @AssistedInject constructor(
    @Assisted
    appContext: Context,
    @Assisted
    workerParams: WorkerParameters,
    private val remoteUserAppConfigDataSource: RemoteUserAppConfigDataSource
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Runs on the IO dispatcher because the data source flows are collected here. A missing type
     * key fails the work for good instead of retrying.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val type = inputData.getString(Key_Type)?.let(RemoteUserAppConfigType::valueOf)
            ?: return@withContext Result.failure()

        // Only the first emission is used. If that is None or Loading, the attempt retries rather
        // than waiting for a later emission.
        val value = when (type) {
            RemoteUserAppConfigType.WITHDRAWAL_BUTTON_DISPLAY_STATE -> remoteUserAppConfigDataSource.getWithdrawal()
            RemoteUserAppConfigType.WITHDRAWAL_BUTTON_TEXT -> remoteUserAppConfigDataSource.getWithdrawalTitle()
            RemoteUserAppConfigType.WITHDRAWAL_WALLET_MIGRATION_BUTTON_DISPLAY_STATE -> remoteUserAppConfigDataSource.getWalletTransfer()
        }.first()

        // A Success with null data is treated like a failure and retried. Only a non-null config
        // puts its value into the output under Key_Value.
        when (value) {
            is DataState.Success -> value.data?.let { config ->
                Result.success(
                    workDataOf(
                        Key_Value to config.value
                    )
                )
            } ?: Result.retry()

            DataState.None, DataState.Loading, is DataState.Failure -> Result.retry()
        }

    }

    companion object {

        /**
         * Each id is random but fixed for the life of the process, which lets enqueue and register
         * refer to the same request. After a restart, the ids no longer match work enqueued
         * earlier.
         */
        val withdrawalButtonDisplayStateWorkerId = UUID.randomUUID()

        val withdrawalButtonTextWorkerId = UUID.randomUUID()

        val withdrawalWalletMigrationButtonDisplayStateWorkerId = UUID.randomUUID()

        /**
         * Suspends while it collects the flow, so it is meant to run in its own coroutine. The
         * callback receives true only when the stored value is exactly "1".
         */
        suspend fun registerWithdrawalButtonDisplayStateCallback(
            workManager: WorkManager,
            callback: suspend (Boolean) -> Unit
        ) {
            workManager.getWorkInfoByIdFlow(withdrawalButtonDisplayStateWorkerId)
                .collect { getAppConfigValue(it) { value -> callback(value == "1") } }
        }

        suspend fun registerWithdrawalTextCallback(
            workManager: WorkManager,
            callback: suspend (String) -> Unit
        ) {
            workManager.getWorkInfoByIdFlow(withdrawalButtonTextWorkerId)
                .collect { getAppConfigValue(it) { value -> callback(value) } }
        }

        suspend fun registerWithdrawalWalletMigrationButtonDisplayStateCallback(
            workManager: WorkManager,
            callback: suspend (Boolean) -> Unit
        ) {
            workManager.getWorkInfoByIdFlow(withdrawalWalletMigrationButtonDisplayStateWorkerId)
                .collect { getAppConfigValue(it) { value -> callback(value == "1") } }
        }

        fun enqueueWithdrawalButtonDisplayStateWork(workManager: WorkManager) {
            enqueueAppConfigWork(
                workManager = workManager,
                type = RemoteUserAppConfigType.WITHDRAWAL_BUTTON_DISPLAY_STATE,
                uuid = withdrawalButtonDisplayStateWorkerId
            )
        }

        fun enqueueWithdrawalButtonTextWork(workManager: WorkManager) {
            enqueueAppConfigWork(
                workManager = workManager,
                type = RemoteUserAppConfigType.WITHDRAWAL_BUTTON_TEXT,
                uuid = withdrawalButtonTextWorkerId
            )
        }

        fun enqueueWithdrawalWalletMigrationButtonDisplayStateWork(workManager: WorkManager) {
            enqueueAppConfigWork(
                workManager = workManager,
                type = RemoteUserAppConfigType.WITHDRAWAL_WALLET_MIGRATION_BUTTON_DISPLAY_STATE,
                uuid = withdrawalWalletMigrationButtonDisplayStateWorkerId
            )
        }

        /**
         * The unique work name defaults to the type name. REPLACE cancels any pending request of
         * the same type before enqueueing this one.
         */
        private fun enqueueAppConfigWork(
            workManager: WorkManager,
            type: RemoteUserAppConfigType,
            uuid: UUID,
            workName: String = type.name
        ) {

            // With LINEAR backoff, the wait grows by RetryIntervalMillis per attempt: roughly 10 s
            // before the second run and 20 s before the third. Runs wait for a connected network.
            val workRequest = OneTimeWorkRequestBuilder<RemoteUserAppConfigWorker>()
                .setId(uuid)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    RetryIntervalMillis,
                    TimeUnit.MILLISECONDS
                )
                .setInputData(workDataOf(Key_Type to type.name))
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            workManager.enqueueUniqueWork(
                workName,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

        private suspend fun getAppConfigValue(
            workInfo: WorkInfo?,
            callback: suspend (String) -> Unit
        ) {
            // The flow emits null while no work with this id is known.
            if (workInfo == null) return
            // Enqueued, running, retrying or failed states are ignored, so the callback fires only
            // after a success that carries a value.
            if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                workInfo.outputData.getString(Key_Value)?.let { value ->
                    callback(value)
                }
            }
        }
    }
}

private const val Key_Value = "value"

private const val Key_Type = "type"

/**
 * Base delay in milliseconds for the linear retry backoff.
 */
private const val RetryIntervalMillis = 10000L
