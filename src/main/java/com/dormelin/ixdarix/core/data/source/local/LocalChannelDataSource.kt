/*
 * Stores a JSON config per user and channel on disk and keeps the last value in memory, doing all
 * file work on the IO dispatcher. Reads and writes share two fields: the cached config and the
 * file it belongs to. The cache counts only while that file matches the path built from the
 * current user and channel. Audit state is read only for listed channels, and it is changed by
 * reading the config, copying it and writing it back.
 */
package com.dormelin.ixdarix.core.data.source.local

import android.content.Context

import com.dormelin.ixdarix.core.data.model.channel.LocalChannelConfig
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.provider.ChannelProvider
import com.dormelin.ixdarix.core.data.source.LocalDataSource

import java.io.File

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import com.dormelin.ixdarix.core.data.source.FileLocator

@Singleton
class LocalChannelDataSource(
    appContext: Context,
    private val json: Json,
    private val channelProvider: ChannelProvider,
    private val accountProvider: AccountProvider,
) : LocalDataSource {
    val channelName: String
        get() = channelProvider.getChannel()

    private val context = appContext

    /**
     * Last config read or written, null before either; used only while channelConfigFile equals
     * the current config path.
     */
    private var channelConfig: LocalChannelConfig? = null

    // The file the cached config belongs to; another user or channel has its own file.
    private var channelConfigFile: File? = null

    override fun getStorageDir(context: Context): File = FileLocator.getStorageDir(this, context)

    override fun getUserDir(context: Context, name: String): File = FileLocator.getUserDir(this, context, name)

    /**
     * Reads the config once per user and channel and caches it; a missing or unreadable file
     * yields a default LocalChannelConfig, which is cached but not written back.
     */
    suspend fun getChannelConfig() = withContext(Dispatchers.IO) {
        val configFile = getConfigFile()
        // A cache left from another user or channel fails the File comparison, so the current file
        // is read instead.
        channelConfig?.takeIf { channelConfigFile == configFile } ?: run {
            ((if (configFile.exists()) {
                try {
                    json.decodeFromString(LocalChannelConfig.serializer(), configFile.readText())
                } catch (e: Exception) {
                    // An unparsable file is deleted, so the next uncached read starts from the
                    // defaults instead of failing again.
                    runCatching { configFile.delete() }
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }) ?: LocalChannelConfig()).also {
                channelConfig = it
                channelConfigFile = configFile
            }
        }
    }

    suspend fun updateLocalChannelConfig(config: LocalChannelConfig) = withContext(Dispatchers.IO) {
        val file = getConfigFile()
        // Equal to the cached value of the same file means nothing changed, so the disk write is
        // skipped.
        if (channelConfig == config && channelConfigFile == file) {
            return@withContext
        }

        // The cache is set before writing, so the new value stays in memory for this file even if
        // the write below fails.
        channelConfig = config
        channelConfigFile = file
        file.parentFile?.let {
            if (it.exists().not()) {
                it.mkdirs()
            }
        }
        try {
            file.writeText(json.encodeToString(LocalChannelConfig.serializer(), config))
        } catch (e: Exception) {
            runCatching { file.delete() }
            e.printStackTrace()
        }
    }

    suspend fun isChannelNeedAudit(): Boolean {
        // Channels outside AUDIT_CHANNELS return false without touching the config file.
        if (!AUDIT_CHANNELS.contains(channelName)) {
            return false
        }

        return getChannelConfig().isNeedAudit
    }

    suspend fun updateChannelAuditState(isNeedAudit: Boolean) {
        // copy changes only isNeedAudit; the other fields come from the current config or its
        // defaults.
        updateLocalChannelConfig(getChannelConfig().copy(isNeedAudit = isNeedAudit))
    }

    /**
     * Resolves to the user dir, then the channel, then config.json. For example, channel "xiaomi"
     * gives .../xiaomi/config.json. The user and channel are read again on every call.
     */
    private fun getConfigFile() = getUserDir(context, accountProvider.getUserId())
        .resolve(channelName)
        .resolve("config.json")

    companion object {
        private val AUDIT_CHANNELS = setOf("huawei", "xiaomi", "oppo", "vivo", "honor", "ali", "baidu")
    }
}
