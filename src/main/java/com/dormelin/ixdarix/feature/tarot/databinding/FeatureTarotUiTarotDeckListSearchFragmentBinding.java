/*
 * Binds the deck search fragment layout, whose root is a CoordinatorLayout. Its children are a
 * background image, an image button, a results RecyclerView, a text view, a text input and a
 * divider. inflate creates the tree and passes it to bind, which looks up the six children in
 * field order. The first missing child ends the lookup with a NullPointerException naming its id;
 * otherwise the binding is built with all references non-null.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.feature.tarot.R;

public final class FeatureTarotUiTarotDeckListSearchFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Filled from R.id.back_button, the same id constant the deck list binding reads for its
   * backButton.
   */
  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final RecyclerView resultRecyclerView;

  /**
   * Filled from R.id.label_text, the id the category list binding uses for its title.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText searchInput;

  /**
   * Held as a plain View, so the layout may use any view type under R.id.divider.
   */
  @NonNull
  public final View divider;

  public FeatureTarotUiTarotDeckListSearchFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ImageButton clearButton,
      @NonNull RecyclerView resultRecyclerView, @NonNull TextView emptyText,
      @NonNull EditText searchInput, @NonNull View divider) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.clearButton = clearButton;
    this.resultRecyclerView = resultRecyclerView;
    this.emptyText = emptyText;
    this.searchInput = searchInput;
    this.divider = divider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureTarotUiTarotDeckListSearchFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent only provides layout parameters.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.feature_tarot_ui_tarot_deck_list_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureTarotUiTarotDeckListSearchFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Results come from the generic R.id.recycler_view, so this layout must contain exactly that
      // id.
      id = R.id.recycler_view;
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException.
      return new FeatureTarotUiTarotDeckListSearchFragmentBinding((CoordinatorLayout) rootView,
          backgroundImage, clearButton, resultRecyclerView, emptyText, searchInput, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
