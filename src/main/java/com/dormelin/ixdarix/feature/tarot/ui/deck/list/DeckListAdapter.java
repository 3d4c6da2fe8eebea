/*
 * Fills the tarot deck list. createBinding inflates a row and gives it the shared actions handler,
 * and bindItem puts one deck into a row. bindItem also marks the current deck and loads the deck's
 * cover through imageLoader, with RoundedCoverRequest cropping and rounding the image.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list;

import actions.DeckActionsHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.DataBindingAdapter;
import com.dormelin.ixdarix.core.model.tarot.TarotDeck;
import com.dormelin.ixdarix.core.model.tarot.TarotType;

import internal.Intrinsics;

import databinding.DeckItemBinding;

import image.ImageLoader;

/**
 * RecyclerView adapter for the tarot deck list.
 */
public final class DeckListAdapter extends DataBindingAdapter<TarotDeck, DeckItemBinding> {
  public final Fragment fragment;
  public final ImageLoader imageLoader;
  /**
   * Compared by value against each item's id in bindItem. It is fixed at construction, so marking
   * a different deck as current takes a new adapter.
   */
  public final String currentDeckId;
  public final DeckActionsHandler actionsHandler;

  public DeckListAdapter(
      Fragment fragment,
      ImageLoader imageLoader,
      String currentDeckId,
      DeckActionsHandler actionsHandler) {
    super(null, 1, null);
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(imageLoader, "imageLoader");
    Intrinsics.checkNotNullParameter(currentDeckId, "currentDeckId");
    Intrinsics.checkNotNullParameter(actionsHandler, "actionsHandler");
    this.fragment = fragment;
    this.imageLoader = imageLoader;
    this.currentDeckId = currentDeckId;
    this.actionsHandler = actionsHandler;
  }

  @Override
  public void bindItem(DeckItemBinding binding, TarotDeck item) {
    Intrinsics.checkNotNullParameter(binding, "binding");
    Intrinsics.checkNotNullParameter(item, "item");
    binding.setDeck(item);
    // GONE rather than INVISIBLE takes the indicator out of the layout for rows that are not
    // current. For example, with currentDeckId "3", only the row whose id is "3" shows it.
    binding.currentDeckIndicator.setVisibility(Intrinsics.areEqual(item.getId(), currentDeckId) ? View.VISIBLE : View.GONE);
    // The basic tarot deck without a cover URL falls back to the bundled default cover.
    String coverImageUrl =
        item.getTarotType() == TarotType.TAROT
                && Intrinsics.areEqual(item.getId(), "1")
                && item.getCoverImageUrl().length() == 0
            ? "file:///android_asset/tarot/cover/tarot/default.png"
            : item.getCoverImageUrl();
    ImageView cover = binding.cover;
    Intrinsics.checkNotNullExpressionValue(cover, "cover");
    // Loads the chosen URL into the cover view on behalf of the fragment. For a TAROT deck with id
    // "1" and an empty cover URL, that URL is the asset file; a non-empty URL or any other id
    // keeps the deck's own URL. A new RoundedCoverRequest is built per bind so it holds this row's
    // binding.
    ImageLoader.load$default(imageLoader, fragment, coverImageUrl, cover, null, null, null, null, new RoundedCoverRequest(binding), 120, null);
  }

  @Override
  public DeckItemBinding createBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Inflates without attaching, because the RecyclerView adds the row to its parent itself.
    DeckItemBinding binding = DeckItemBinding.inflate(inflater, parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    // The one shared handler is set once per created binding instead of on every bind, since it
    // does not change between items.
    binding.setActionsHandler(actionsHandler);
    return binding;
  }
}
