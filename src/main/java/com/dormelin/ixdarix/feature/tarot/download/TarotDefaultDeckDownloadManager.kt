/*
 * Keeps one download task per deck id, so callers asking for the same deck share one task and its
 * progress. Tasks are created on demand with the manager's own dependencies and all run on a
 * single MainScope. removeListener detaches a listener from every task at once.
 */
package com.dormelin.ixdarix.feature.tarot.download

import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDataSource
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.network.image.ImageLoader
import kotlinx.coroutines.MainScope

class TarotDefaultDeckDownloadManager(
    private val userTarotPreferences: UserTarotPreferences,
    private val tarotRepository: TarotRepository,
    private val skinRepository: SkinRepository,
    private val localTarotDataSource: LocalTarotDataSource,
    private val imageLoader: ImageLoader,
) {
    /**
     * Keyed by deck id; addTask replaces any task already stored under that id.
     */
    private val tasks = mutableMapOf<String, DefaultDeckDownloadTask>()
    /**
     * MainScope uses the main dispatcher, so task coroutines and listener callbacks run there.
     */
    private val scope = MainScope()

    fun addTask(task: DefaultDeckDownloadTask) {
        tasks[task.getDeckId()] = task
    }

    /**
     * Lookup uses deckId only, so an existing task is returned even if tarotType differs.
     */
    fun getOrCreateTask(
        tarotType: TarotType,
        deckId: String,
    ): DefaultDeckDownloadTask {
        if (!hasTask(deckId)) {
            addTask(
                DefaultDeckDownloadTask(
                    tarotType = tarotType,
                    deckId = deckId,
                    userTarotPreferences = userTarotPreferences,
                    tarotRepository = tarotRepository,
                    skinRepository = skinRepository,
                    localTarotDataSource = localTarotDataSource,
                    imageLoader = imageLoader,
                    mainScope = scope,
                ),
            )
        }
        // Cannot be null here, because the task was either present or just added.
        return tasks[deckId]!!
    }

    fun hasTask(deckId: String): Boolean {
        return tasks.containsKey(deckId)
    }

    fun removeListener(listener: DefaultDeckDownloadListener) {
        // Removes from every stored task, since one listener may be registered with several decks.
        tasks.forEach { (t, u) ->
            u.removeListener(listener)
        }
    }
}
