package com.dormelin.ixdarix.feature.tarot.ui.deck.introduction

import android.view.View
import com.dormelin.ixdarix.core.model.tarot.TarotDeck

/**
 * Callbacks for the deck introduction screen: generic button clicks, unlocking a deck, and
 * starting one.
 */
internal interface DeckIntroductionActionsHandler {
    /**
     * 处理按钮点击事件。
     * @param clickedView 被点击的视图。
     */
    fun onActionClick(clickedView: View)

    /**
     * 当用户解锁一个牌堆时调用。
     * @param deck 被解锁的牌堆对象。
     */
    fun onUnlockDeck(deck: TarotDeck)

    fun onStartDeck(deck: TarotDeck)
}
