/*
 * Opens the deck display through DeckShowLauncher and chooses the tarot deck on the builder before
 * starting it.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;

import com.dormelin.ixdarix.ui.skin.tarot.deck.DeckShowLauncher;

/**
 * 塔罗相关跳转。
 */
class TarotNavigator {

    public static void openDeckShow(Activity activity) {
        new DeckShowLauncher(activity)
                .useTarotDeck()
                .start();
    }

}
