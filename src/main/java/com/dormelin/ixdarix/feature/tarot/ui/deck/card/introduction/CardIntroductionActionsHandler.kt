/*
 * Click callback the introduction layout binding invokes for its back control.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.card.introduction

import android.view.View

interface CardIntroductionActionsHandler {
  fun onBackClick(view: View)
}
