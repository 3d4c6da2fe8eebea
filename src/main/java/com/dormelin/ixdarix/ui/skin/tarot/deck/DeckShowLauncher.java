/*
 * Opens the deck list screen through a two-step builder: useTarotDeck sets the deck type to
 * "Tarot" and makes cards selectable, then Launcher.start maps the deck type to a TarotType,
 * converts any selected cards and calls DeckListActivity.startDeckList with these values and three
 * fixed false flags.
 */
package com.dormelin.ixdarix.ui.skin.tarot.deck;

import android.app.Activity;

import com.dormelin.ixdarix.core.model.tarot.TarotType;
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard;
import com.dormelin.ixdarix.feature.tarot.ui.deck.list.DeckListActivity;
import com.dormelin.ixdarix.v6.ui.data.TarotCardSelection;

import java.util.ArrayList;
import java.util.List;

public class DeckShowLauncher {
    public Activity activity;

    public String deckType;

    public List<TarotCardSelection> selectedCards;

    public boolean selectable;

    public DeckShowLauncher(Activity activity) {
        this.activity = activity;
    }

    public Launcher useTarotDeck() {
        this.deckType = "Tarot";
        this.selectable = true;
        return new Launcher();
    }

    public class Launcher {

        public void start() {
            // TAROT is the fallback: only "RayNorman" and "OracleCard" change it, so the "Tarot"
            // set by useTarotDeck keeps TAROT.
            TarotType type = TarotType.TAROT;

            // deckType must be set before start, because switching on a null String throws
            // NullPointerException.
            String deckType = DeckShowLauncher.this.deckType;
            switch (deckType) {
                case "RayNorman":
                    type = TarotType.LENORMAND;
                    break;
                case "OracleCard":
                    type = TarotType.ORACLE;
                    break;
            }

            // A null selectedCards passes an empty list; otherwise each selection becomes a
            // DeckSelectedCard carrying its key and rotation.
            List<DeckSelectedCard> selectedCardList = new ArrayList<>();
            if (DeckShowLauncher.this.selectedCards != null) {
                for (TarotCardSelection selection : DeckShowLauncher.this.selectedCards) {
                    selectedCardList.add(new DeckSelectedCard(selection.getKey(), selection.getRotation()));
                }
            }

            DeckListActivity.Companion.startDeckList(
                    activity,
                    type,
                    false,
                    selectedCardList,
                    selectable,
                    false,
                    false
            );
        }
    }
}
