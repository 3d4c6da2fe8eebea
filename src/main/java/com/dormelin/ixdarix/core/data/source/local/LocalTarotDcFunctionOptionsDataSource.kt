/*
 * Keeps tarot function options and each card's chosen effect id as files under the app's data
 * directories, with in-memory maps in front of them. Default options are one JSON list per deck,
 * user options are one JSON list per card, and the chosen effect id is a plain-text file per card.
 * Reads run on the IO dispatcher, and a file that fails to read or decode is deleted and reported
 * as null. Writes return early when the cached value already equals the new one; otherwise they
 * update the cache, then write the file, and delete it if writing throws. The option reads never
 * fill the caches, so mergeUserDcFunctionOptions sees only lists that were stored through
 * upsertUserDcFunctionOptions.
 */
package com.dormelin.ixdarix.core.data.source.local

import android.content.Context
import com.dormelin.ixdarix.core.data.source.LocalDataSource
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import java.io.File
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Singleton
class LocalTarotDcFunctionOptionsDataSource(
    private val appContext: Context,
    private val json: Json,
) : LocalDataSource {

    /**
     * Default option lists by deckId, filled only by upsertDefaultDcFunctionOptions, so right
     * after start-up a read still goes to disk.
     */
    private val defaultOptionsCache = mutableMapOf<String, List<TarotDcFunctionOption>>()

    /**
     * – 键：deckId
     * – 内容：按 cardId 存放的用户牌组选项列表
     */
    private val userOptionsCache = mutableMapOf<String, MutableMap<String, List<TarotDcFunctionOption>>>()

    /**
     * 键：deckId，内容：cardId 到用户选择的牌面使用的 effect id 的映射
     */
    private val usingDeckCardEffectIds = mutableMapOf<String, MutableMap<String, String?>>()

    // 获取默认牌组选项文件路径
    // 路径：{dataRootDir}/tarot/dcFunctionOptions/{deckId}_default.json
    private fun getDefaultOptionsFile(deckId: String): File = getDataRootDir(appContext)
        .resolve("tarot")
        .resolve("dcFunctionOptions")
        .resolve("${deckId}_default.json")

    // 获取用户牌组选项文件路径
    // 路径：{deckDataRootDir}/tarot/dcFunctionOptions/{cardId}_user.json
    private fun getUserOptionsFile(deckId: String, cardId: String): File = getDeckDataRootDir(appContext, deckId)
        .resolve("tarot")
        .resolve("dcFunctionOptions")
        .resolve("${cardId}_user.json")

    /**
     * Path {deckDataRootDir}/tarot/cardEffects/{cardId}, with no extension; the file holds the
     * effect id as plain text.
     */
    private fun getCardEffectFile(deckId: String, cardId: String): File = getDeckDataRootDir(appContext, deckId)
        .resolve("tarot")
        .resolve("cardEffects")
        .resolve(cardId)

    /**
     * Creates and stores an empty inner map the first time a deck is seen, so callers can write
     * through the returned map directly.
     */
    private fun getUsingDeckCardEffectIdMap(deckId: String): MutableMap<String, String?> =
        usingDeckCardEffectIds.getOrPut(deckId) { mutableMapOf() }


    suspend fun getDefaultDcFunctionOptions(deckId: String): List<TarotDcFunctionOption>? =
        withContext(Dispatchers.IO) {
            // A cache hit skips the disk, but a list decoded below is not put back into the cache.
            defaultOptionsCache[deckId]?.let { return@withContext it }

            val optionsFile = getDefaultOptionsFile(deckId)
            if (optionsFile.exists()) {
                try {
                    val content = optionsFile.readText()
                    json.decodeFromString(ListSerializer(TarotDcFunctionOption.serializer()), content)
                } catch (_: Exception) {
                    // Removing the unreadable file makes later calls return null straight away
                    // instead of failing to decode again.
                    optionsFile.delete()
                    null
                }
            } else {
                null
            }
        }

    /**
     * Unlike the default options, there is no cache lookup here; every call reads the file.
     */
    suspend fun getUserDcFunctionOptions(deckId: String, cardId: String): List<TarotDcFunctionOption>? =
        withContext(Dispatchers.IO) {
            val optionsFile = getUserOptionsFile(deckId, cardId)
            if (optionsFile.exists()) {
                try {
                    val content = optionsFile.readText()
                    json.decodeFromString(ListSerializer(TarotDcFunctionOption.serializer()), content)
                } catch (_: Exception) {
                    optionsFile.delete()
                    null
                }
            } else {
                null
            }
        }

    suspend fun getUserUsingDeckCardEffectId(deckId: String, cardId: String): String? {
        val effectMap = getUsingDeckCardEffectIdMap(deckId)
        // A card cached as null does not return here, because ?.let skips null, so it falls
        // through and checks the file again.
        effectMap[cardId]?.let { return it }
        val effectFile = getCardEffectFile(deckId, cardId)
        return if (effectFile.exists()) {
            val content = withContext(Dispatchers.IO) {
                try {
                    // Content is trimmed, and a blank file gives null, the same as no file.
                    effectFile.readText().trim().takeIf { it.isNotEmpty() }
                } catch (_: Exception) {
                    effectFile.delete()
                    null
                }
            }
            // The result is cached even when it is null.
            effectMap[cardId] = content
            content
        } else {
            effectMap[cardId] = null
            null
        }
    }

    suspend fun setUsingDeckCardEffectId(deckId: String, cardId: String, effectId: String?) {
        val effectFile = getCardEffectFile(deckId, cardId)
        // The comparison uses only the in-memory map. A card not yet cached never matches, so the
        // file is always updated for it.
        val currentContent = getUsingDeckCardEffectIdMap(deckId)[cardId]
        // containsKey is needed because a null currentContent can mean either not cached or cached
        // as null. For example, with the card cached as null and effectId null, the method returns
        // early; with the card not cached and effectId null, it goes on and deletes the file.
        if (getUsingDeckCardEffectIdMap(deckId).containsKey(cardId) && currentContent == effectId) return
        // The cache takes the new value before the disk work, so it holds that value whatever the
        // write does.
        getUsingDeckCardEffectIdMap(deckId)[cardId] = effectId
        withContext(Dispatchers.IO) {
            try {
                // A null id clears the choice by deleting the file rather than writing an empty
                // one.
                if (effectId == null) {
                    effectFile.delete()
                    return@withContext
                }
                effectFile.parentFile?.let {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }
                effectFile.writeText(effectId)
            } catch (_: Exception) {
                effectFile.delete()
            }
        }
    }

    suspend fun upsertDefaultDcFunctionOptions(deckId: String, options: List<TarotDcFunctionOption>?) {
        withContext(Dispatchers.IO) {
            // Null and an empty list are treated alike; both cache and write an empty JSON array.
            val newList = options ?: emptyList()

            // 检查缓存是否相同
            if (defaultOptionsCache.containsKey(deckId) && defaultOptionsCache[deckId] == newList) {
                return@withContext
            }
            // Cache first, then disk; if the write throws, the cache keeps newList while the file
            // is removed.
            defaultOptionsCache[deckId] = newList

            val optionsFile = getDefaultOptionsFile(deckId)
            try {
                optionsFile.parentFile?.let {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }
                val content = json.encodeToString(ListSerializer(TarotDcFunctionOption.serializer()), newList)
                optionsFile.writeText(content)
            } catch (e: Exception) {
                e.printStackTrace()
                optionsFile.delete()
            }
        }
    }

    suspend fun upsertUserDcFunctionOptions(deckId: String, cardId: String, options: List<TarotDcFunctionOption>?): List<TarotDcFunctionOption> =
        withContext(Dispatchers.IO) {
            // The returned list is the normalized input, empty for null, whether or not the file
            // write succeeds.
            val newList = options ?: emptyList()
            // 检查缓存是否相同
            if (userOptionsCache.containsKey(deckId) && userOptionsCache[deckId]?.containsKey(cardId) == true && userOptionsCache[deckId]?.get(cardId) == newList) {
                // 已存在，不需要更新
                return@withContext newList
            }

            // The first card stored for a deck creates that deck's inner map.
            if(userOptionsCache.containsKey(deckId)) {
                userOptionsCache[deckId]!![cardId] = newList
            } else {
                userOptionsCache[deckId] = mutableMapOf(cardId to newList)
            }
            val optionsFile = getUserOptionsFile(deckId, cardId)
            try {
                optionsFile.parentFile?.let {
                    if (!it.exists()) {
                        it.mkdirs()
                    }
                }
                val content = json.encodeToString(ListSerializer(TarotDcFunctionOption.serializer()), newList)
                optionsFile.writeText(content)
                newList
            } catch (_: Exception) {
                optionsFile.delete()
                newList
            }
        }

    /**
     * Replaces each cached entry with the option in options that has the same id. Options whose
     * ids are not already cached are dropped, and order follows the cached list; for example,
     * cached [a1, b1] with options [b2, c2] gives [a1, b2]. The result is null when nothing is
     * cached for this card.
     */
    suspend fun mergeUserDcFunctionOptions(deckId: String, cardId: String, options: Array<TarotDcFunctionOption>): List<TarotDcFunctionOption>?{
        return userOptionsCache[deckId]?.get(cardId)?.let { user ->
            user.map { existing ->
                options.find { it.id == existing.id } ?: existing
            }.let {
                // The merged list goes through upsert, so the file is rewritten only when the
                // merge changed something.
                upsertUserDcFunctionOptions(deckId, cardId, it)
            }
        }
    }
}
