package com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction

import android.graphics.drawable.Drawable
import com.dormelin.ixdarix.core.data.model.FailureState
import com.dormelin.ixdarix.core.model.tarot.TarotCardIntroduction

/**
 * State of the card introduction screen: a fresh state asks for a load.
 */
data class UiState(
    val isNeedLoad: Boolean = true,
    val isLoading: Boolean = false,
    val introduction: TarotCardIntroduction? = null,
    val cardFaceDrawable: Drawable? = null,
    val failureState: FailureState? = null,
)
