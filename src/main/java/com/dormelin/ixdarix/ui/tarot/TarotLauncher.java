/*
 * Builds and starts an Intent for TarotMainActivity that can carry a Diviner built from an Augur
 * and a list of selected cards. Callers set the public fields, directly or through withAugur, then
 * call launch on this object or on the returned Launcher. Either way, the inner Launcher reads the
 * outer fields only when launch runs, so a field changed after withAugur still applies. The
 * Activity starts the screen when it is set; otherwise the Fragment does.
 */
package com.dormelin.ixdarix.ui.tarot;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dormelin.ixdarix.core.model.user.Diviner;
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotMainActivity;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v6.ui.data.TarotCardSelection;

import java.util.ArrayList;
import java.util.List;

public class TarotLauncher {

    /**
     * When non-null this is used to start the screen and fragment is ignored.
     */
    public Activity activity;
    /**
     * Used only when activity is null, and then it must be attached, because requireContext is
     * called on it.
     */
    public Fragment fragment;
    public Augur augur;
    /**
     * Optional: null adds no card extra, while an empty list adds an empty one.
     */
    public List<TarotCardSelection> cardSelections;

    public TarotLauncher(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the augur on this launcher and returns a Launcher, so the call can be chained
     * straight into launch.
     */
    public Launcher withAugur(Augur augur) {
        this.augur = augur;
        return new Launcher();
    }

    public void launch() {
        new Launcher().launch();
    }

    /**
     * Copies the augur's id and price getters into the Diviner by constructor position, so
     * reordering these arguments would mix up the prices without any error. The argument must be
     * non-null; Launcher calls this only after checking augur.
     */
    public final Diviner toDiviner(Augur augur) {
        return new Diviner(augur.getId(), augur.getAstroDicePrice(),
                augur.getTarot1With3CardsPrice(),
                augur.getTarot4With5CardsPrice(),
                augur.getTarot6With7CardsPrice(),
                augur.getTarot8With9CardsPrice(),
                augur.getTarot9MoreThanCardsPrice(),
                augur.getLenormand1With3CardsPrice(),
                augur.getLenormand4With5CardsPrice(),
                augur.getLenormand6With7CardsPrice(),
                augur.getLenormand8With9CardsPrice(),
                augur.getLenormand10With12CardsPrice(),
                augur.getLenormand12MoreThanCardsPrice(),
                augur.getAstrolabeSingle1QuestionsPrice(),
                augur.getAstrolabeSingle2QuestionsPrice(),
                augur.getAstrolabeSingle3QuestionsPrice(),
                augur.getAstrolabeSingle4QuestionsPrice(),
                augur.getAstrolabeSingle5QuestionsPrice(),
                augur.getAstrolabeDouble1QuestionsPrice(),
                augur.getAstrolabeDouble2QuestionsPrice(),
                augur.getAstrolabeDouble3QuestionsPrice(),
                augur.getAstrolabeDouble4QuestionsPrice(),
                augur.getAstrolabeDouble5QuestionsPrice());
    }

    /**
     * Inner rather than static, so it sees the enclosing launcher's current fields.
     */
    public class Launcher {

        public void launch() {
            if (activity != null) {
                Intent intent = new Intent();
                intent.setClass(activity, TarotMainActivity.class);
                if (augur != null) {
                    intent.putExtra("diviner", toDiviner(augur));
                }

                // Each selection becomes one DeckSelectedCard with the same key and rotation, in
                // list order; for example, two selections give a two-item list under
                // deck_selected_card_list. DeckSelectedCard must be Parcelable for this extra to
                // compile.
                if (cardSelections != null) {
                    List<DeckSelectedCard> list = new ArrayList<>();
                    for (TarotCardSelection selection : cardSelections) {
                        DeckSelectedCard card = new DeckSelectedCard(
                                selection.getKey(),
                                selection.getRotation()
                        );
                        list.add(card);
                    }
                    intent.putParcelableArrayListExtra("deck_selected_card_list", new ArrayList<>(list));
                }

                activity.startActivity(intent);
            } else {
                // Same steps as the activity branch, but the context comes from the fragment and
                // the fragment starts the screen.
                Intent intent = new Intent();
                intent.setClass(fragment.requireContext(), TarotMainActivity.class);
                if (augur != null) {
                    intent.putExtra("diviner", toDiviner(augur));
                }

                if (cardSelections != null) {
                    List<DeckSelectedCard> list = new ArrayList<>();
                    for (TarotCardSelection selection : cardSelections) {
                        DeckSelectedCard card = new DeckSelectedCard(
                                selection.getKey(),
                                selection.getRotation()
                        );
                        list.add(card);
                    }
                    intent.putParcelableArrayListExtra("deck_selected_card_list", new ArrayList<>(list));
                }

                fragment.startActivity(intent);
            }
        }
    }
}
