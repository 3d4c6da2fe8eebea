/*
 * Finds the deck category screen's views inside an inflated layout and exposes them as final
 * fields behind ViewBinding. inflate inflates without attaching, adds the view to the parent when
 * asked, and passes the root to bind. bind looks up nine required children in a fixed order, and
 * the first missing one ends the search with an exception that names its resource. When all nine
 * are present, the root, cast to CoordinatorLayout, and the children are passed to the
 * constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dormelin.ixdarix.feature.tarot.R;

public final class FeatureTarotUiTarotDeckListCategoryFragmentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageButton backButton;

    /**
     * A ConstraintLayout Guideline, found like any other view and required to exist even though it
     * draws nothing.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Receives only views that bind has already resolved, so every field is non-null after
     * construction.
     */
    public FeatureTarotUiTarotDeckListCategoryFragmentBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull ImageView backgroundImage, @NonNull ImageButton backButton, @NonNull Guideline guideline,
            @NonNull ImageView headerImage, @NonNull TextView titleText, @NonNull ImageButton shareButton,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.backButton = backButton;
        this.guideline = guideline;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.shareButton = shareButton;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FeatureTarotUiTarotDeckListCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation; attachToParent true with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.feature_tarot_ui_tarot_deck_list_category_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureTarotUiTarotDeckListCategoryFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The id of the current lookup is assigned before each search, so after a break id
        // identifies the first view that was absent.
        missingId: {
            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            // The titleText field comes from the view whose id is category_title_text.
            id = R.id.category_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.share_button;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            // ViewPager2 is the last required view; reaching the return means all nine lookups
            // succeeded.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root view itself must be a CoordinatorLayout, or this cast throws
            // ClassCastException.
            return new FeatureTarotUiTarotDeckListCategoryFragmentBinding((CoordinatorLayout) rootView, backgroundImage,
                    backButton, guideline, headerImage, titleText, shareButton, tabLayout, toolbar, viewPager);
        }
        // getResourceName turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
