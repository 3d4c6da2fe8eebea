/*
 * Declares the data-binding type for the deck introduction screen. It holds the views that the
 * layout's expressions touch as final fields, and the deck and actionsHandler variables as
 * @Bindable fields. The concrete subclass supplies the setters, which mark the binding dirty. The
 * static inflate methods inflate the layout through the data binding library, which picks the
 * concrete class for that layout and returns it as this type.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.core.model.tarot.TarotDeck;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.deck.introduction.DeckIntroductionActionsHandler;

public abstract class FeatureTarotUiTarotDeckIntroductionFragmentBinding extends ViewDataBinding {

    /**
     * Read by the concrete binding when it wires click listeners; change it through
     * setActionsHandler so that a rebind is triggered.
     */
    @Bindable
    public DeckIntroductionActionsHandler actionsHandler;

    @NonNull
    public final ImageButton unlockButton;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final TextView introductionText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final ConstraintLayout unlockPanel;

    @NonNull
    public final TextView footerText;

    @Bindable
    public TarotDeck deck;

    /**
     * The views arrive already resolved from the subclass's bindings array; identifier is passed
     * unchanged to ViewDataBinding.
     */
    public FeatureTarotUiTarotDeckIntroductionFragmentBinding(Object bindingComponent, View rootView, int identifier,
            ImageButton unlockButton, ImageView lockIcon, TextView introductionText, TextView nameText,
            TextView subtitleText, EmptyView emptyView, ConstraintLayout unlockPanel, TextView footerText) {
        super(bindingComponent, rootView, identifier);
        this.unlockButton = unlockButton;
        this.lockIcon = lockIcon;
        this.introductionText = introductionText;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.emptyView = emptyView;
        this.unlockPanel = unlockPanel;
        this.footerText = footerText;
    }

    /**
     * Implementations store the handler, mark it dirty and schedule a rebind instead of updating
     * the views at once.
     */
    public abstract void setActionsHandler(@Nullable DeckIntroductionActionsHandler actionsHandler);

    public abstract void setDeck(@Nullable TarotDeck deck);

    @Nullable
    public TarotDeck getDeck() {
        return deck;
    }

    @NonNull
    public static FeatureTarotUiTarotDeckIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default binding component for callers that do not supply their
        // own.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FeatureTarotUiTarotDeckIntroductionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast relies on the data binding library returning a subclass of this type for this
        // layout resource.
        return (FeatureTarotUiTarotDeckIntroductionFragmentBinding) inflateInternal(
                inflater, R.layout.feature_tarot_ui_tarot_deck_introduction_fragment, parent, attachToParent,
                bindingComponent);
    }
}
