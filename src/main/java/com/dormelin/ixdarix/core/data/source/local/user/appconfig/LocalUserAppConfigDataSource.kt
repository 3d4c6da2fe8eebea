/*
 * Keeps one JSON app config file per user and hands it back as a LocalUserAppConfig, falling back
 * to defaults when the file is missing or cannot be decoded. Reads go through a weakly held cache
 * for the last user read, and are loaded on the IO dispatcher. Each save method passes a copy
 * transform to one shared save path. That path locks, reads the current config, applies the
 * transform and writes the file only when the result changed.
 */
package com.dormelin.ixdarix.core.data.source.local.user.appconfig

import android.content.Context
import android.util.Log
import com.dormelin.ixdarix.core.data.model.user.appconfig.LocalUserAppConfig
import com.dormelin.ixdarix.core.data.source.LocalDataSource
import com.dormelin.ixdarix.core.model.decodeFromString
import com.dormelin.ixdarix.core.model.encodeToString
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class LocalUserAppConfigDataSource @Inject constructor(private val appContext: Context) :
    LocalDataSource {

    /**
     * Serializes saves so two concurrent read-modify-write cycles cannot drop each other's change;
     * getUserAppConfig itself does not take it.
     */
    private val saveMutex = Mutex()

    // Config most recently loaded or saved, weakly cached for the user it belongs to
    private var cachedUserId = ""
    private var cachedConfig: WeakReference<LocalUserAppConfig>? = null

    suspend fun getUserAppConfig(userId: String): LocalUserAppConfig = withContext(Dispatchers.IO) {
        // A cache hit needs both the same user id and a config the garbage collector has not yet
        // reclaimed; otherwise the file is read again.
        if (cachedUserId == userId) {
            cachedConfig?.get()?.let {
                return@withContext it
            }
        }
        val file = getConfigFile(userId)
        return@withContext (if (file.exists()) {
            runCatching {
                LocalUserAppConfig.serializer().decodeFromString(file.readText())
            }.getOrElse {
                // A file that fails to read or decode is deleted, so the next read starts from
                // defaults.
                file.delete()
                Log.e("UserAppConfigDataSource", "getUserAppConfig failed.", it)
                LocalUserAppConfig()
            }
        } else {
            LocalUserAppConfig()
        }.also {
            cachedUserId = userId
            cachedConfig = WeakReference(it)
        })
    }

    suspend fun saveWithdrawalButtonDisplay(userId: String, isDisplay: Boolean) {
        saveUserAppConfig(userId) {
            copy(isWithdrawalButtonDisplay = isDisplay)
        }
    }

    suspend fun saveWithdrawalButtonText(userId: String, text: String) {
        saveUserAppConfig(userId) {
            copy(withdrawalButtonText = text)
        }
    }

    suspend fun saveWithdrawalWalletMigrationButtonDisplay(userId: String, isDisplay: Boolean) {
        saveUserAppConfig(userId) {
            copy(isWithdrawalWalletMigrationButtonDisplay = isDisplay)
        }
    }

    /**
     * Compares with equals and skips the write when nothing changed, e.g. saving the same button
     * text twice writes once.
     */
    private suspend fun saveUserAppConfig(userId: String, transform: LocalUserAppConfig.() -> LocalUserAppConfig) {
        withContext(Dispatchers.IO) {
            saveMutex.withLock {
                val file = getConfigFile(userId)
                val config = getUserAppConfig(userId)
                val newConfig = transform(config)
                if (config != newConfig) {
                    // cachedUserId was already set to userId by the read above, and the cache is
                    // updated before the write is attempted.
                    cachedConfig = WeakReference(newConfig)
                    runCatching {
                        // Creates the user directory on the first save.
                        file.parentFile?.mkdirs()
                        val string = LocalUserAppConfig.serializer().encodeToString(newConfig)
                        Log.d("调试", "saveUserAppConfig: $string")
                        file.writeText(string)
                    }
                        .onFailure {
                            Log.e("UserAppConfigDataSource", "saveUserAppConfig failed.", it)
                        }
                }
            }
        }
    }

    private fun getConfigFile(userId: String) = getUserDir(appContext, userId)
        .resolve("user")
        .resolve("appConfig.json")

    companion object
}
