package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction

import android.view.View
import com.dormelin.ixdarix.core.model.tarot.TarotDeck

/**
 * Callbacks for the deck introduction screen: generic button clicks, unlocking all functions, and
 * unlocking a deck.
 */
internal interface DeckIntroductionActionsHandler {
    /**
     * 处理按钮点击事件。
     * @param clickedView 被点击的视图。
     */
    fun onUnlockButtonClick(clickedView: View)

    /**
     * 当用户解锁一个牌堆时调用。
     * @param deck 被解锁的牌堆对象。
     */
    fun onUnlockPanelClick(deck: TarotDeck)

    fun onActionButtonClick(deck: TarotDeck)
}
