/*
 * Looks up the coin introduction screen's views by id inside an inflated layout and keeps them as
 * final fields behind the ViewBinding interface. inflate always inflates without attaching, adds
 * the view to the parent itself when asked, and then hands the root to bind. bind checks each
 * required child in turn and either builds the binding with the root cast to CoordinatorLayout or
 * throws, naming the first id it could not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.feature.tarot.R;

public final class FeatureTarotUiTarotDeckCoinIntroFragmentBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Takes views that bind has already found and checked, so no field is ever null.
     */
    public FeatureTarotUiTarotDeckCoinIntroFragmentBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull ImageButton backButton, @NonNull EmptyView emptyView, @NonNull ImageView coverImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull NestedScrollView scrollView,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }


    @NonNull
    public static FeatureTarotUiTarotDeckCoinIntroFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of the labeled block leaves
        // id pointing at the view that was missing.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.empty_view;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The subtitle field is filled from the view whose id is coin_subtitle_text.
            id = R.id.coin_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root view itself must be a CoordinatorLayout, otherwise this cast throws
            // ClassCastException even after every child was found.
            return new FeatureTarotUiTarotDeckCoinIntroFragmentBinding((CoordinatorLayout) rootView, backButton,
                    emptyView, coverImage, titleText, subtitleText, scrollView, toolbar);
        }
        // Turns the numeric id into its resource name, so the exception message says which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FeatureTarotUiTarotDeckCoinIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand afterwards; passing true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.feature_tarot_ui_tarot_deck_coin_intro_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
