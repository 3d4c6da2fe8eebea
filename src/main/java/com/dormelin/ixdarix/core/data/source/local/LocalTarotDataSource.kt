/*
 * Loads the built-in card list for a tarot type from bundled assets, and keeps a per-user JSON
 * list of recently used decks under the user's tarot directory. Reads go to a weak-keyed memory
 * cache first, then the main file, then its ".bak" copy, and finally fall back to an empty list.
 * Writes replace the cached list, turn the current file into the backup, and then write the new
 * list. A separate call removes the old deck directory.
 */
package com.dormelin.ixdarix.core.data.source.local

import android.content.Context
import com.dormelin.ixdarix.core.data.model.TarotUsedDeck
import com.dormelin.ixdarix.core.data.source.LocalDataSource
import com.dormelin.ixdarix.core.model.currentDateTimeInShanghai
import com.dormelin.ixdarix.core.model.tarot.TarotCard
import com.dormelin.ixdarix.core.model.tarot.TarotType
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.WeakHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class LocalTarotDataSource @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val json: Json
) : LocalDataSource {
    /**
     * Entries are keyed by userId through weak references, so an entry can be dropped once that
     * string is not strongly held elsewhere. The next read then reloads the list from disk.
     */
    private val lastUsedDeckCache = WeakHashMap<String, List<TarotUsedDeck>>()

    /**
     * The asset path ends with the enum constant's name. Decoding errors reach the caller, and use
     * closes the stream either way.
     */
    suspend fun getDefaultDeckCards(type: TarotType) = withContext(Dispatchers.IO) {
        appContext.resources.assets.open("datasource/tarot/deck/card/${type.name}")
            .use {
                json.decodeFromString<List<TarotCard>>(it.reader().readText())
            }
    }

    suspend fun getUserLastUsedDeckList(userId: String): List<TarotUsedDeck> {
        // 尝试从内存缓存中获取上次使用的牌组列表
        val cachedDeckList = lastUsedDeckCache[userId]
        // 如果内存缓存中存在数据，则直接返回
        if (cachedDeckList != null) {
            // A cached empty list also counts as a hit, so the files are not read again until the
            // entry is dropped.
            return cachedDeckList
        } else {
            // 如果内存缓存中没有数据，则从 IO 加载数据
            return withContext(Dispatchers.IO) {
                // 构造上次使用的牌组列表文件路径
                val directory = getTarotDir(userId)
                val file = directory.resolve("last_used_deck_list")
                // 尝试读取并解析上次使用的牌组列表
                val lastUsedDeckList = try {
                    // A missing file and malformed JSON both end up in this catch.
                    json.decodeFromString<List<TarotUsedDeck>>(file.readText())
                } catch (e: Exception) {
                    // 解析失败时删除破损文件
                    if (file.exists()) {
                        // Deleting the broken main file means the backup below is the only
                        // remaining source.
                        file.delete()
                    }
                    // 尝试从备份文件中读取数据
                    val backupFile = directory.resolve("last_used_deck_list.bak")
                    try {
                        json.decodeFromString<List<TarotUsedDeck>>(backupFile.readText())
                    } catch (e: Exception) {
                        // 备份文件也读取失败时删除破损文件
                        if (backupFile.exists()) {
                            backupFile.delete()
                        }
                        // 使用空列表
                        emptyList()
                    }
                }
                // 将读取到的上次使用的牌组列表缓存到内存中
                lastUsedDeckCache[userId] = lastUsedDeckList
                // The result is cached even when it is the empty fallback.
                lastUsedDeckList
            }
        }
    }

    suspend fun setUserLastUsedDeck(userId: String, deckId: String) {
        // 获取用户最后一次使用的牌组列表
        val oldList = getUserLastUsedDeckList(userId)

        // 获取当前时间
        val now = LocalDateTime.currentDateTimeInShanghai()

        // 查找指定 deckId 在列表中的项
        val deckInList = oldList.firstOrNull { it.deckId == deckId }

        // 如果 deckInList 不为 null，则更新其 lastUsedTime 属性，否则创建新的 TarotUsedDeck 对象
        val newDeckInList = deckInList?.copy(usedDateTime = now) ?: TarotUsedDeck(
            deckId = deckId,
            usedDateTime = now
        )

        // 更新列表以反映新的现有 TarotUsedDeck 对象
        // 创建新的可变集合
        val sortedList = oldList.toMutableList()
        // 从集合中删除旧项
        if (deckInList != null) {
            // Removing and re-adding moves the touched deck to the end, so the list runs from
            // oldest to newest use. For example, [A, B, C] with deckId A becomes [B, C, A] with
            // A's time updated.
            sortedList.remove(deckInList)
        }
        // 将新项添加到集合中
        sortedList.add(newDeckInList)
        // 将可变集合转换为新的不可变集合
        val newList = sortedList.toList()
        // 将缓存中的列表替换为新的不可变集合
        lastUsedDeckCache[userId] = newList
        // 在 IO 线程中将新的不可变集合序列化并保存
        withContext(Dispatchers.IO) {
            // 创建或获取 last_used_deck_list 文件的路径
            val directory = getTarotDir(userId)
            // The directory may not exist yet for a user who has never saved a list.
            directory.mkdirs()
            val file = directory.resolve("last_used_deck_list")
            // 备份 last_used_deck_list 文件
            if (file.exists()) {
                // The previous main file becomes the backup that getUserLastUsedDeckList reads
                // when the main file fails to parse.
                file.renameTo(directory.resolve("last_used_deck_list.bak"))
            }
            try {
                // 将新的不可变集合序列化并写入 last_used_deck_list 文件中
                file.writeText(json.encodeToString(newList))
            } catch (e: Exception) {
                // 如果失败，就删除破损的文件
                if (file.exists()) {
                    // After a failed write, the cache still holds newList, while the next cold
                    // read from disk falls back to the backup.
                    file.delete()
                }
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null if the directory is absent, deleteRecursively's Boolean otherwise, or Unit if
     * it throws.
     */
    suspend fun tryDeleteDeprecatedLocalDataSource(userId: String) = withContext(Dispatchers.IO) {
        val deprecatedDeckDir = getDeckDir(userId)
        if (!deprecatedDeckDir.exists()) {
            return@withContext null
        }
        try {
            //删除过时的本地数据源目录
            deprecatedDeckDir.deleteRecursively()
        } catch (e: Exception) {
            Unit
        }
    }

    private fun getTarotDir(userId: String): File {
        return getUserDir(appContext, userId).resolve("tarot")
    }

    private fun getDeckDir(userId: String): File {
        // The deck subdirectory sits inside the same tarot directory that holds the last-used list
        // files.
        return getTarotDir(userId).resolve("deck")
    }
}
