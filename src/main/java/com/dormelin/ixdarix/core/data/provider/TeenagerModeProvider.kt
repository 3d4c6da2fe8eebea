package com.dormelin.ixdarix.core.data.provider

import kotlinx.coroutines.flow.Flow

/**
 * Reports whether teenager mode is on.
 */
interface TeenagerModeProvider {
    fun isTeenagerMode(): Boolean

    /** Emits whether astrolabe questions may be asked under the current teenager mode. */
    fun astrolabeFeatureAllowAskQuestionsState(): Flow<Boolean>
}
