/*
 * Keeps per-user, per-function tarot option lists in process memory as state flows, and writes
 * every change through the local data source. Readers get a flow from getDcFunctionOptionsState. A
 * fresh cache entry starts at null, so that flow stays silent until an update fills it. The update
 * and reset methods build the list to save, persist it, then push what the data source returned
 * into the cached flow. Every access to the nested cache map goes through a lock on that map.
 */
package com.dormelin.ixdarix.core.domain.manager

import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOption
import com.dormelin.ixdarix.core.model.tarot.TarotDcFunctionOptionType
import com.dormelin.ixdarix.core.model.tarot.TarotType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf

object TarotDcFunctionOptionsManager {

    /** 内存缓存（生命周期跟随进程） */
    private val flowCache =
        mutableMapOf<String, MutableMap<String, MutableStateFlow<List<TarotDcFunctionOption>?>>>()

    suspend fun getDcFunctionOptionsState(
        tarotType: TarotType,
        userId: String,
        functionId: String,
    ): Flow<List<TarotDcFunctionOption>> = withContext(Dispatchers.Default) {
        // Only tarot and lenormand share the cached flow. filterNotNull hides the initial null, so
        // a collector receives nothing until an update or reset for this user and function sets a
        // list.
        if (tarotType == TarotType.TAROT || tarotType == TarotType.LENORMAND) {
            getOrCreateOptionsState(userId, functionId).asStateFlow().filterNotNull()
        } else {
            // Any other type gets a flow that emits one empty list and then completes.
            flowOf(emptyList())
        }
    }

    suspend fun updateDcFunctionOptionsState(
        localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource,
        options: List<TarotDcFunctionOption>,
        userId: String,
        functionId: String,
    ): Unit? = withContext(Dispatchers.IO) {
        val state = getOrCreateOptionsState(userId, functionId)
        val existing = state.value

        // The cached list is the preferred base for carrying over disabled flags. The stored list
        // is read only while the cache is still null, and when nothing is stored the new options
        // are saved unchanged.
        val merged = when {
            existing != null -> {
                applyOptionOverrides(existing, options)
            }

            else -> {
                val ids = localTarotDcFunctionOptionsDataSource.getUserDcFunctionOptions(
                    userId,
                    functionId
                )
                if (ids == null) {
                    options
                } else {
                    applyOptionOverrides(ids, options)
                }
            }
        }

        val stored = localTarotDcFunctionOptionsDataSource
            .upsertUserDcFunctionOptions(userId, functionId, merged)

        // The loop retries if another writer changed the value between the read and the compare,
        // so the flow ends up holding what the data source returned.
        synchronized(flowCache) { flowCache[userId]?.get(functionId) }?.let { cachedState ->
            while (true) {
                val current = cachedState.value
                if (cachedState.compareAndSet(current, stored)) break
            }
        }
    }

    suspend fun updateUserDcFunctionOption(
        localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource,
        userId: String,
        functionId: String,
        option: TarotDcFunctionOption,
    ): Unit? {
        // Collects every option that must be written together for this change; the merge call
        // below saves the whole array at once.
        val currentOption = when (option.type) {
            TarotDcFunctionOptionType.UNKNOWN,
            TarotDcFunctionOptionType.DISABLE_CARDS,
            TarotDcFunctionOptionType.CARD_EFFECT -> {
                arrayOf(option)
            }

            // ONLY_USE options act as one group: the stored entry with the same id is replaced by
            // the new option, and every other one is set to disabled = false. An id not already
            // stored is not written, and with no stored ONLY_USE options the array is empty.
            TarotDcFunctionOptionType.ONLY_USE -> {
                localTarotDcFunctionOptionsDataSource
                    .getUserDcFunctionOptions(
                        userId,
                        functionId
                    )
                    .orEmpty()
                    .filter { it.type == TarotDcFunctionOptionType.ONLY_USE }
                    .map { filterOption ->
                        if (filterOption.id == option.id) {
                            option
                        } else {
                            filterOption.copy(disabled = false)
                        }
                    }
                    .toTypedArray()
            }

            TarotDcFunctionOptionType.REPLACE_CARDS -> {
                val options = localTarotDcFunctionOptionsDataSource
                    .getUserDcFunctionOptions(userId, functionId)
                val ruleOption = options?.firstOrNull {
                    it.type == TarotDcFunctionOptionType.REPLACE_CARDS_BY_RULE
                }

                // The rule option follows the state of the replace-cards options it covers
                if (ruleOption == null || option.id !in ruleOption.replaceCardsOptionIds) {
                    arrayOf(option)
                } else if (ruleOption.disabled) {
                    // While the rule is disabled, it stays disabled only if this option is being
                    // disabled and no other covered replace-cards option is enabled. For example,
                    // enabling any one covered option enables the rule.
                    val ruleOptionDisabled = if (!option.disabled) {
                        false
                    } else {
                        options.orEmpty().none { currentOption ->
                            currentOption.type == TarotDcFunctionOptionType.REPLACE_CARDS &&
                                    currentOption.id != option.id &&
                                    currentOption.id in ruleOption.replaceCardsOptionIds &&
                                    !currentOption.disabled
                        }
                    }
                    arrayOf(option, ruleOption.copy(disabled = ruleOptionDisabled))
                } else {
                    // While the rule is enabled, disabling this option disables the rule. Enabling
                    // it keeps the rule enabled only when no other covered option is disabled; for
                    // example, enabling covered A while B stays disabled gives the rule disabled =
                    // true.
                    val ruleOptionDisabled = if (option.disabled) {
                        false
                    } else {
                        options.orEmpty().none { currentOption ->
                            currentOption.type == TarotDcFunctionOptionType.REPLACE_CARDS &&
                                    currentOption.id != option.id &&
                                    currentOption.id in ruleOption.replaceCardsOptionIds &&
                                    currentOption.disabled
                        }
                    }

                    arrayOf(option, ruleOption.copy(disabled = !ruleOptionDisabled))
                }
            }

            TarotDcFunctionOptionType.REPLACE_CARDS_BY_RULE -> {
                val allOptions = localTarotDcFunctionOptionsDataSource
                    .getUserDcFunctionOptions(userId, functionId)

                // Each covered option is copied from the stored list with the rule's disabled
                // flag. Ids not found are skipped, and the rule itself goes last.
                val replaceCardsOptions = option.replaceCardsOptionIds.mapNotNull { optionId ->
                    allOptions?.find { it.id == optionId }?.copy(disabled = option.disabled)
                }
                (replaceCardsOptions + option).toTypedArray()
            }
        }

        // A null result from the data source ends the call with null before the cache is touched.
        val stored = localTarotDcFunctionOptionsDataSource.mergeUserDcFunctionOptions(
            userId,
            functionId,
            currentOption
        ) ?: return null

        // No cache entry is created here. If no flow was ever requested or updated for this pair,
        // the call returns null even though the data was saved.
        val state = synchronized(flowCache) { flowCache[userId]?.get(functionId) } ?: return null
        while (true) {
            val current = state.value
            if (state.compareAndSet(current, stored)) break
        }
        return Unit
    }

    private fun getOrCreateOptionsState(
        userId: String,
        functionId: String,
    ): MutableStateFlow<List<TarotDcFunctionOption>?> {
        // Holding the lock, concurrent callers for the same pair get the same flow instance,
        // created with a null value.
        return synchronized(flowCache) {
            flowCache
                .getOrPut(userId) { mutableMapOf() }
                .getOrPut(functionId) { MutableStateFlow(null) }
        }
    }

    private suspend fun loadUserOptions(
        localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource,
        userId: String,
        functionId: String,
    ): List<TarotDcFunctionOption>? {
        return localTarotDcFunctionOptionsDataSource
            .getUserDcFunctionOptions(userId, functionId)
    }

    /** Keeps each override but carries over the disabled flag of the base option with the same id. */
    private fun applyOptionOverrides(
        base: List<TarotDcFunctionOption>,
        overrides: List<TarotDcFunctionOption>,
    ): List<TarotDcFunctionOption> {
        // Output follows the order of overrides, and base options whose id is absent from
        // overrides are dropped. For example, base [A disabled] with overrides [A enabled, B]
        // gives [A disabled, B].
        val result = mutableListOf<TarotDcFunctionOption>()
        overrides.forEach { overrideOption ->
            val currentOption = base.find { it.id == overrideOption.id }
            if (currentOption != null) {
                result += overrideOption.copy(disabled = currentOption.disabled)
            } else {
                result += overrideOption
            }
        }
        return result
    }

    suspend fun resetUserDcFunctionOptionToDefault(
        localTarotDcFunctionOptionsDataSource: LocalTarotDcFunctionOptionsDataSource,
        userId: String,
        functionId: String,
    ): Unit? {
        val defaults = localTarotDcFunctionOptionsDataSource.getDefaultDcFunctionOptions(functionId)
        // Without defaults nothing is written and null is returned.
        if (defaults.isNullOrEmpty()) return null

        val stored = localTarotDcFunctionOptionsDataSource.upsertUserDcFunctionOptions(
            userId,
            functionId,
            defaults
        )
        if (stored != null) {
            // Saved defaults reach readers only through an existing cache entry; without one the
            // result is null.
            val state = synchronized(flowCache) { flowCache[userId]?.get(functionId) } ?: return null
            while (true) {
                val current = state.value
                if (state.compareAndSet(current, stored)) break
            }
            return Unit
        }
        return null
    }
}
