/*
 * Keeps the tarot types action bar in step with a TarotTypesViewModel and a
 * TarotTypesActionsHandler. Setters and observable callbacks only OR bits into mDirtyFlags under
 * the instance lock and request a rebind. executeBindings later takes and clears those bits in one
 * step and redoes only the work they select. Four ObservableBoolean values from the view model,
 * watched through local field slots 0 to 3, decide whether the search, shuffle, more, sort and
 * back buttons are VISIBLE or GONE. Eight small listener classes each forward a click to one
 * handler method; they are created once and reused across rebinds.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.core.designsystem.widget.BottomAskView;
import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesActionsHandler;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesViewModel;

public class FeatureTarotUiTarotTypesActivityActionsLayoutBindingImpl extends FeatureTarotUiTarotTypesActivityActionsLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only background_image and bottom_ask_view are looked up by id, at binding indices 10 and
        // 11; sIncludes is null because this layout includes no other binding layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 10);
        sViewsWithIds.put(R.id.bottom_ask_view, 11);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mFavoriteClickListener;
    /**
     * Each listener field starts null and is filled on the first rebind that has a non-null
     * handler, then kept for later rebinds.
     */
    public OnClickListenerImpl1 mSortClickListener;
    public OnClickListenerImpl2 mShuffleClickListener;
    public OnClickListenerImpl3 mMoreClickListener;
    public OnClickListenerImpl4 mShareClickListener;
    public OnClickListenerImpl5 mFilterClickListener;
    public OnClickListenerImpl6 mBackClickListener;
    public OnClickListenerImpl7 mSearchClickListener;
    // dirty flags
    public long mDirtyFlags = -1L;

    public FeatureTarotUiTarotTypesActivityActionsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 12-slot array: indices 10 and 11 come from
        // sViewsWithIds, and the other views come from the binding tags on the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiTarotTypesActivityActionsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one local observable slot for each ObservableBoolean that executeBindings
        // registers, numbered 0 to 3.
        super(bindingComponent, root, 4
            , (ImageView) bindings[10]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[5]
            , (BottomAskView) bindings[11]
            , (ImageButton) bindings[9]
            , (TextView) bindings[8]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[4]
            );
        // Each tagged view's tag is cleared once it has been looked up, so the layout tags used by
        // mapBindings do not stay on the views.
        this.backButton.setTag(null);
        this.shareButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.titleView.setTag(null);
        this.sortButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.filterButton.setTag(null);
        this.searchButton.setTag(null);
        this.shuffleButton.setTag(null);
        this.moreButton.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means work is waiting. After construction the value is 0x40 from
        // invalidateAll, so a new binding reports pending until its first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the value instead of ORing it. 0x40 alone is enough because every
                // mask that executeBindings tests (0x5f, 0x51, 0x52, 0x54, 0x58, 0x60) contains
                // it, so all visibilities and listeners are recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id so the caller can tell the variable does not belong to
        // this layout.
        if (BR.viewModel == variableId) {
            setViewModel((TarotTypesViewModel) variable);
        }
        else if (BR.actionsHandler == variableId) {
            setActionsHandler((TarotTypesActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TarotTypesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in the four visibility masks but not in 0x60, so a new view model
            // re-reads every visibility without touching the click listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setActionsHandler(TarotTypesActionsHandler actionsHandler) {
        this.mActionsHandler = actionsHandler;
        synchronized(this) {
            // Bit 0x20 is only in 0x60, so a new handler rebinds the eight click listeners and
            // leaves visibility alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.actionsHandler);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is search, 1
        // is shuffle, 2 is sort and 3 is back. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSearchVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsShuffleVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsSortVisible((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsBackVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelIsBackVisible(ObservableBoolean viewModelIsBackVisible, int fieldId) {
        // ObservableBoolean reports its changes with BR._all, so only that id marks the back bit
        // 0x8. Any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsSortVisible(ObservableBoolean viewModelIsSortVisible, int fieldId) {
        // For the sort slot, BR._all sets 0x4, which selects the 0x54 block.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsSearchVisible(ObservableBoolean viewModelIsSearchVisible, int fieldId) {
        // For the search slot, BR._all sets 0x1, which selects the 0x51 block.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsShuffleVisible(ObservableBoolean viewModelIsShuffleVisible, int fieldId) {
        // For the shuffle slot, BR._all sets 0x2, which selects the 0x52 block and so drives both
        // the shuffle and more buttons.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed inside the lock, so a change that arrives while bindings
            // run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TarotTypesViewModel viewModel = mViewModel;
        TarotTypesActionsHandler actionsHandler = mActionsHandler;
        // Locals keep their defaults when a block is skipped. That is harmless because each view
        // is only written below under the same mask that computed its value.
        int searchVisibility = 0;
        int shuffleVisibility = 0;
        int sortVisibility = 0;
        int backVisibility = 0;
        OnClickListenerImpl favoriteClickListener = null;
        OnClickListenerImpl1 sortClickListener = null;
        OnClickListenerImpl2 shuffleClickListener = null;
        OnClickListenerImpl3 moreClickListener = null;
        OnClickListenerImpl4 shareClickListener = null;
        OnClickListenerImpl5 filterClickListener = null;
        OnClickListenerImpl6 backClickListener = null;
        OnClickListenerImpl7 searchClickListener = null;

        // 0x5f covers the four observable bits, the view model bit 0x10 and invalidateAll 0x40. A
        // pass with only the handler bit 0x20 skips all visibility work.
        if ((dirtyFlags & 0x5fL) != 0) {

            // Example: only the search observable changed, so dirtyFlags is 0x1. Then 0x1 & 0x51
            // is nonzero and this block runs, while 0x52, 0x54 and 0x58 give zero, so only
            // searchButton's visibility is rewritten.
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableBoolean viewModelIsSearchVisible = null;
                if (viewModel != null) {
                    // Search button visibility is driven by getShowAskButton.
                    viewModelIsSearchVisible = viewModel.getShowAskButton();
                }
                // Slot 0 is registered again on every pass, so a new view model moves the watch to
                // its own observable; a null value drops the registration.
                updateRegistration(0, viewModelIsSearchVisible);
                boolean viewModelIsSearchVisibleGet = false;
                if (viewModelIsSearchVisible != null) {
                    viewModelIsSearchVisibleGet = viewModelIsSearchVisible.get();
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModelIsSearchVisibleGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // A null view model or observable leaves the value false, which gives GONE rather
                // than INVISIBLE, so the button takes no space.
                searchVisibility = ((viewModelIsSearchVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x52L) != 0) {
                ObservableBoolean viewModelIsShuffleVisible = null;
                if (viewModel != null) {
                    // Shuffle visibility is driven by getShowSpreadButton and is applied to both
                    // the shuffle and more buttons below.
                    viewModelIsShuffleVisible = viewModel.getShowSpreadButton();
                }
                updateRegistration(1, viewModelIsShuffleVisible);
                boolean viewModelIsShuffleVisibleGet = false;
                if (viewModelIsShuffleVisible != null) {
                    viewModelIsShuffleVisibleGet = viewModelIsShuffleVisible.get();
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if (viewModelIsShuffleVisibleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                shuffleVisibility = ((viewModelIsShuffleVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x54L) != 0) {
                ObservableBoolean viewModelIsSortVisible = null;
                if (viewModel != null) {
                    // Sort visibility is driven by getShowAskTitle.
                    viewModelIsSortVisible = viewModel.getShowAskTitle();
                }
                updateRegistration(2, viewModelIsSortVisible);
                boolean viewModelIsSortVisibleGet = false;
                if (viewModelIsSortVisible != null) {
                    viewModelIsSortVisibleGet = viewModelIsSortVisible.get();
                }
                if ((dirtyFlags & 0x54L) != 0) {
                    if (viewModelIsSortVisibleGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                sortVisibility = ((viewModelIsSortVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x58L) != 0) {
                ObservableBoolean viewModelIsBackVisible = null;
                if (viewModel != null) {
                    // The back block reads the same getShowAskTitle observable as the sort block,
                    // so sort and back follow one value, and that observable is registered in both
                    // slot 2 and slot 3.
                    viewModelIsBackVisible = viewModel.getShowAskTitle();
                }
                updateRegistration(3, viewModelIsBackVisible);
                boolean viewModelIsBackVisibleGet = false;
                if (viewModelIsBackVisible != null) {
                    viewModelIsBackVisibleGet = viewModelIsBackVisible.get();
                }
                if ((dirtyFlags & 0x58L) != 0) {
                    if (viewModelIsBackVisibleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                backVisibility = ((viewModelIsBackVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // With a null handler this block is skipped, so every listener local stays null.
        if ((dirtyFlags & 0x60L) != 0 && actionsHandler != null) {
            // the listener objects are cached and only rebound to the current handler
            if (mFavoriteClickListener == null) {
                mFavoriteClickListener = new OnClickListenerImpl();
            }
            favoriteClickListener = mFavoriteClickListener.setValue(actionsHandler);
            if (mSortClickListener == null) {
                mSortClickListener = new OnClickListenerImpl1();
            }
            sortClickListener = mSortClickListener.setValue(actionsHandler);
            if (mShuffleClickListener == null) {
                mShuffleClickListener = new OnClickListenerImpl2();
            }
            shuffleClickListener = mShuffleClickListener.setValue(actionsHandler);
            if (mMoreClickListener == null) {
                mMoreClickListener = new OnClickListenerImpl3();
            }
            moreClickListener = mMoreClickListener.setValue(actionsHandler);
            if (mShareClickListener == null) {
                mShareClickListener = new OnClickListenerImpl4();
            }
            shareClickListener = mShareClickListener.setValue(actionsHandler);
            if (mFilterClickListener == null) {
                mFilterClickListener = new OnClickListenerImpl5();
            }
            filterClickListener = mFilterClickListener.setValue(actionsHandler);
            if (mBackClickListener == null) {
                mBackClickListener = new OnClickListenerImpl6();
            }
            backClickListener = mBackClickListener.setValue(actionsHandler);
            if (mSearchClickListener == null) {
                mSearchClickListener = new OnClickListenerImpl7();
            }
            searchClickListener = mSearchClickListener.setValue(actionsHandler);
        }

        // This runs even when the handler is null, so the null locals clear every click listener
        // instead of leaving ones bound to an old handler.
        if ((dirtyFlags & 0x60L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
            this.favoriteButton.setOnClickListener(favoriteClickListener);
            // The title shares the favorite listener, so tapping the title also calls
            // onDeckListClick.
            this.titleView.setOnClickListener(favoriteClickListener);
            this.sortButton.setOnClickListener(sortClickListener);
            this.filterButton.setOnClickListener(filterClickListener);
            this.searchButton.setOnClickListener(searchClickListener);
            this.shuffleButton.setOnClickListener(shuffleClickListener);
            this.moreButton.setOnClickListener(moreClickListener);
        }
        // Each visibility write uses the same mask that computed its value, so the default of 0
        // (VISIBLE) is never applied unread.
        if ((dirtyFlags & 0x58L) != 0) {
            this.backButton.setVisibility(backVisibility);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.sortButton.setVisibility(sortVisibility);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.searchButton.setVisibility(searchVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.shuffleButton.setVisibility(shuffleVisibility);
            // The more button (fan/pile toggle) has no flag of its own and follows the spread
            // button: both go once a spread is laid out.
            this.moreButton.setVisibility(shuffleVisibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Holds the handler that is called at click time; setValue replaces it in place on each
         * rebind with a new handler.
         */
        public TarotTypesActionsHandler value;
        /**
         * Returns this only for a non-null handler. A null handler gives null, so passing the
         * result to setOnClickListener would clear the listener.
         */
        public OnClickListenerImpl setValue(TarotTypesActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Tapping the favorite button or the title calls onDeckListClick.
            this.value.onDeckListClick(view); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        public TarotTypesActionsHandler value;
        public OnClickListenerImpl1 setValue(TarotTypesActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The sort button forwards to onZoomInClick.
            this.value.onZoomInClick(view); 
        }
    }
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        public TarotTypesActionsHandler value;
        public OnClickListenerImpl2 setValue(TarotTypesActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The shuffle button forwards to onQuestionClick.
            this.value.onQuestionClick(view); 
        }
    }
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        public TarotTypesActionsHandler value;
        public OnClickListenerImpl3 setValue(TarotTypesActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The more button forwards to onToggleOperationStyleClick.
            this.value.onToggleOperationStyleClick(view); 
        }
    }
    public static class OnClickListenerImpl4 implements View.OnClickListener{
        public TarotTypesActionsHandler value;
        public OnClickListenerImpl4 setValue(TarotTypesActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The share button forwards to onZoomOutClick.
            this.value.onZoomOutClick(view); 
        }
    }
    public static class OnClickListenerImpl5 implements View.OnClickListener{
        public TarotTypesActionsHandler value;
        public OnClickListenerImpl5 setValue(TarotTypesActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The filter button forwards to onMenuClick.
            this.value.onMenuClick(view); 
        }
    }
    public static class OnClickListenerImpl6 implements View.OnClickListener{
        public TarotTypesActionsHandler value;
        public OnClickListenerImpl6 setValue(TarotTypesActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The back button forwards to onBackClick.
            this.value.onBackClick(view); 
        }
    }
    public static class OnClickListenerImpl7 implements View.OnClickListener{
        public TarotTypesActionsHandler value;
        public OnClickListenerImpl7 setValue(TarotTypesActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // The search button forwards to onHelpClick.
            this.value.onHelpClick(view); 
        }
    }
}
