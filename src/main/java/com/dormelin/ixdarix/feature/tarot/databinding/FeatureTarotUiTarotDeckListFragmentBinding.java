/*
 * Binds the deck list fragment layout, whose root is a CoordinatorLayout, to eighteen typed child
 * references. These cover the app bar, collapsing toolbar, toolbar, two images, seven image
 * buttons, two RecyclerViews, a card frame, a content layout, a title and an EmptyView. inflate
 * creates the tree and delegates to bind, which resolves every child by id in a fixed order and
 * stops at the first one that is missing. A layout that lacks a required view therefore fails at
 * bind time with a NullPointerException naming that id, instead of leaving a null field to be hit
 * later.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;
import com.dormelin.ixdarix.feature.tarot.R;

public final class FeatureTarotUiTarotDeckListFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from R.id.deck_recycler_view, so it is a different view from categoryRecyclerView.
   */
  @NonNull
  public final RecyclerView deckRecyclerView;

  @NonNull
  public final ImageButton shuffleButton;

  @NonNull
  public final FrameLayout cardFrame;

  /**
   * Filled from R.id.recycler_view, the same id constant the category list binding reads for its
   * RecyclerView.
   */
  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton sortButton;

  @NonNull
  public final TextView titleText;

  /**
   * The design-system EmptyView is looked up like any other child and must be present for bind to
   * succeed.
   */
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageButton settingsButton;

  /**
   * The constructor only stores references and has no checks of its own. bind checks every child
   * for null before calling it, and the parameter order matches the field order.
   */
  public FeatureTarotUiTarotDeckListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backgroundImage,
      @NonNull ImageButton backButton, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView deckRecyclerView,
      @NonNull ImageButton shuffleButton, @NonNull FrameLayout cardFrame,
      @NonNull RecyclerView categoryRecyclerView, @NonNull ImageButton searchButton,
      @NonNull ImageButton sortButton, @NonNull TextView titleText, @NonNull EmptyView emptyView,
      @NonNull ImageButton filterButton, @NonNull ImageView headerImage, @NonNull Toolbar toolbar,
      @NonNull ImageButton moreButton, @NonNull ImageButton settingsButton) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backgroundImage = backgroundImage;
    this.backButton = backButton;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.deckRecyclerView = deckRecyclerView;
    this.shuffleButton = shuffleButton;
    this.cardFrame = cardFrame;
    this.categoryRecyclerView = categoryRecyclerView;
    this.searchButton = searchButton;
    this.sortButton = sortButton;
    this.titleText = titleText;
    this.emptyView = emptyView;
    this.filterButton = filterButton;
    this.headerImage = headerImage;
    this.toolbar = toolbar;
    this.moreButton = moreButton;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureTarotUiTarotDeckListFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent only provides layout parameters. When
    // attachToParent is true, the parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.feature_tarot_ui_tarot_deck_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureTarotUiTarotDeckListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // Example: if the layout lacks R.id.sort_button, the first ten lookups succeed and id still
      // equals R.id.sort_button at the break. The thrown message then ends with that id's resource
      // name.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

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

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deck_recycler_view;
      RecyclerView deckRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deckRecyclerView == null) {
        break missingId;
      }

      id = R.id.shuffle_button;
      ImageButton shuffleButton = ViewBindings.findChildViewById(rootView, id);
      if (shuffleButton == null) {
        break missingId;
      }

      id = R.id.card_frame;
      FrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
      if (cardFrame == null) {
        break missingId;
      }

      // This is the generic R.id.recycler_view, the same id constant the category list binding
      // uses.
      id = R.id.recycler_view;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ImageButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      // The title here comes from R.id.title_text, whereas the category list binding's titleText
      // reads R.id.label_text.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_button;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FeatureTarotUiTarotDeckListFragmentBinding((CoordinatorLayout) rootView,
          appBarLayout, backgroundImage, backButton, collapsingToolbar, contentLayout,
          deckRecyclerView, shuffleButton, cardFrame, categoryRecyclerView, searchButton,
          sortButton, titleText, emptyView, filterButton, headerImage, toolbar, moreButton,
          settingsButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
