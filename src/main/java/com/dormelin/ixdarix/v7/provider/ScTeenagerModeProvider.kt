/*
 * Exposes teenager-mode limits from TeenagersModeManager: a direct check for tarot questions and a
 * flow for astrolabe questions. The flow is backed by a state flow seeded when the provider is
 * built. Each manager listener callback refreshes it by re-reading the current mode.
 */
package com.dormelin.ixdarix.v7.provider

import com.dormelin.ixdarix.core.data.provider.TeenagerModeProvider
import com.dormelin.ixdarix.v3.app.TeenagersModeManager
import com.dormelin.ixdarix.v3.data.TeenagersMode
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

@Singleton
class ScTeenagerModeProvider @Inject constructor() : TeenagerModeProvider {

    /**
     * Starts with the mode the manager holds at creation, then follows listener callbacks.
     */
    private val modeState = MutableStateFlow<TeenagersMode?>(TeenagersModeManager.getTeenagersMode())

    init {
        TeenagersModeManager.addOnTeenagersModeListener {
            modeState.update {
                TeenagersModeManager.getTeenagersMode()
            }
        }
    }

    /**
     * Reads the manager on every call and does not use modeState; a null mode gives false.
     */
    override fun isAskTarotQuestionAllowed(): Boolean {
        return TeenagersModeManager.getTeenagersMode()?.askTarotQuestionSwitch == 1
    }

    override fun astrolabeFeatureAllowAskQuestionsState(): Flow<Boolean> {
        // A null mode, or any switch value other than 1, maps to false.
        return modeState.map { it?.askAstrolabeQuestionSwitch == 1 }
    }
}
