/*
 * Abstract binding for the tarot types action bar layout. It holds eleven final view fields (image
 * buttons, a title, an image and an ask view) and two @Bindable variables, an actions handler and
 * a view model. Subclasses store these variables through the abstract setters. The view fields are
 * set once by the constructor, while the variables can change at any time through the setters or
 * by direct assignment to the public fields.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FeatureTarotUiTarotTypesActivityActionsLayoutBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.dormelin.ixdarix.core.designsystem.widget.BottomAskView askView;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.ImageButton favoriteButton;
    @NonNull
    public final android.widget.ImageButton filterButton;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ImageButton moreButton;
    @NonNull
    public final android.widget.ImageButton searchButton;
    @NonNull
    public final android.widget.ImageButton shareButton;
    @NonNull
    public final android.widget.ImageButton shuffleButton;
    @NonNull
    public final android.widget.ImageButton sortButton;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * Public and mutable. getActionsHandler returns whatever value this field holds at that
     * moment.
     */
    @Bindable
    public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesActionsHandler mActionsHandler;
    @Bindable
    public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel mViewModel;

    /**
     * The parameters arrive in a different order from the field declarations. Each one is assigned
     * to the field of the same name, so the caller's argument order must match this signature.
     */
    public FeatureTarotUiTarotTypesActivityActionsLayoutBinding(@Nullable Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull android.widget.ImageView imageView, @NonNull android.widget.ImageButton backButton, @NonNull android.widget.ImageButton favoriteButton
        , @NonNull com.dormelin.ixdarix.core.designsystem.widget.BottomAskView askView, @NonNull android.widget.ImageButton filterButton, @NonNull android.widget.TextView titleView
        , @NonNull android.widget.ImageButton moreButton, @NonNull android.widget.ImageButton searchButton, @NonNull android.widget.ImageButton shareButton
        , @NonNull android.widget.ImageButton shuffleButton, @NonNull android.widget.ImageButton sortButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.backButton = backButton;
        this.favoriteButton = favoriteButton;
        this.askView = askView;
        this.filterButton = filterButton;
        this.titleView = titleView;
        this.moreButton = moreButton;
        this.searchButton = searchButton;
        this.shareButton = shareButton;
        this.shuffleButton = shuffleButton;
        this.sortButton = sortButton;
    }
    /**
     * Abstract, so how a new handler reaches the views is decided by the concrete class.
     */
    public abstract void setActionsHandler(@Nullable com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesActionsHandler ActionsHandler);
    public abstract void setViewModel(@Nullable com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel ViewModel);

  @Nullable
  public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesActionsHandler getActionsHandler() {
    // Returns the field as is: null until a setter or a direct assignment fills it.
    return mActionsHandler;
  }

  @Nullable
  public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel getViewModel() {
    // Same as getActionsHandler: returns the current mViewModel value, which may be null.
    return mViewModel;
  }
}
