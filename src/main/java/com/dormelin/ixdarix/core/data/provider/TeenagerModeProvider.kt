package com.dormelin.ixdarix.core.data.provider

import kotlinx.coroutines.flow.Flow

/**
 * Reports what the current teenager mode allows.
 */
interface TeenagerModeProvider {
    /** Whether tarot questions may be asked under the current teenager mode. */
    fun isAskTarotQuestionAllowed(): Boolean

    /** Emits whether astrolabe questions may be asked under the current teenager mode. */
    fun astrolabeFeatureAllowAskQuestionsState(): Flow<Boolean>
}
