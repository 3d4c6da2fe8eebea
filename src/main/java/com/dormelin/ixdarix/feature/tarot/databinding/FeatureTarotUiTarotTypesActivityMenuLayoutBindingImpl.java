/*
 * Keeps the views of a tarot menu screen in step with three bound variables: a diviner, a type
 * view model exposing eight ObservableBoolean flags, and a menu actions handler. Setters and
 * observable-change callbacks only OR bits into mDirtyFlags and then ask for a rebind.
 * executeBindings later snapshots and clears those bits, recomputes only the visibility values and
 * click listeners whose inputs changed, and pushes them onto the views. The diviner decides
 * menuItem1 to menuItem4, the view-model flags decide the other items and two containers, and
 * menuItem1 combines both. Click listeners are small cached objects, each forwarding clicks to one
 * handler method, created once and re-pointed at the current handler on each pass.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.BR;

/**
 * Fills the concrete view slots found by mapBindings and holds the dirty-flag state shared by the
 * setters, the onFieldChange callbacks and executeBindings. Every read and write of mDirtyFlags
 * after the field initializer happens inside synchronized(this), so callbacks on other threads
 * cannot lose bits.
 */
public class FeatureTarotUiTarotTypesActivityMenuLayoutBindingImpl extends FeatureTarotUiTarotTypesActivityMenuLayoutBinding  {

    /**
     * No layouts are pulled in through include tags, so mapBindings receives null here and creates
     * no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that are located by id rather than by a binding
     * tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and read only by mapBindings, so every instance shares
        // the same table.
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is located by its id and placed in slot 14, the highest of the 15 slots
        // passed to mapBindings. It gets no tag clearing and no bound values here, only a
        // reference handed to the superclass.
        sViewsWithIds.put(com.dormelin.ixdarix.feature.tarot.R.id.recycler_view, 14);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Slots 0, 2 and 6 have no named field in the superclass, so they are held here. mboundView2
     * and mboundView6 are shown and hidden opposite each other by the shuffling flag.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    // listener fields
    public OnClickListenerImpl mOldMenuActionsHandlerOnItem1ClickAndroidViewViewOnClickListener;
    /**
     * Cached listener objects, one per handler method. Each is created on the first pass that has
     * a non-null handler and then reused, so binding a new handler does not allocate. The OnItemN
     * and OnMenuFrameN parts of these names do not match the views the listeners end up on; that
     * attachment is decided in executeBindings.
     */
    public OnClickListenerImpl1 mOldMenuActionsHandlerOnMenuFrame2ClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl2 mOldMenuActionsHandlerOnItem2ClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl3 mOldMenuActionsHandlerOnItem5ClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl4 mOldMenuActionsHandlerOnItem8ClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl5 mOldMenuActionsHandlerOnItem9ClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl6 mOldMenuActionsHandlerOnItem3ClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl7 mOldMenuActionsHandlerOnMenuFrame1ClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl8 mOldMenuActionsHandlerOnItem6ClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl9 mOldMenuActionsHandlerOnItem4ClickAndroidViewViewOnClickListener;
    public OnClickListenerImpl10 mOldMenuActionsHandlerOnItem7ClickAndroidViewViewOnClickListener;
    // Dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Entry point used on inflation. mapBindings walks root and fills a 15-slot array, with slot
     * 14 coming from sViewsWithIds, before the three-argument constructor casts the slots.
     */
    public FeatureTarotUiTarotTypesActivityMenuLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiTarotTypesActivityMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots this binding registers listeners in, matching
        // ids 0 to 7 used by updateRegistration and onFieldChange. The remaining arguments follow
        // the superclass parameter order, not ascending slot order.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            );
        // Tags are cleared once each view has been placed in its slot, so the layout's binding
        // tags do not stay on the views at run time.
        this.menuItem1.setTag(null);
        this.menuItem2.setTag(null);
        this.menuItem3.setTag(null);
        this.menuItem4.setTag(null);
        this.menuItem5.setTag(null);
        this.menuItem6.setTag(null);
        this.menuItem7.setTag(null);
        // The root CoordinatorLayout sits in slot 0 and receives no bound values; it is kept only
        // so its tag can be cleared.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.menuItem8.setTag(null);
        this.menuItem9.setTag(null);
        this.menuFrame1.setTag(null);
        this.menuFrame2.setTag(null);
        // Marks root as belonging to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings computes and applies every
        // group. If that pass runs with all three variables still null, menuItem2, menuItem3 and
        // mboundView2 end up VISIBLE, menuItem9 INVISIBLE, and the other bound items and
        // mboundView6 GONE.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 to 0x80 are the eight view-model observables in slot order,
     * 0x100 is diviner, 0x200 is typeViewModel, 0x400 is menuActionsHandler and 0x800 means
     * refresh everything. Bits above 0x800 are set only on the local copy inside executeBindings,
     * to record which branch a condition took.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. 0x800 is part of every mask tested in
                // executeBindings, so any other pending bits would add nothing once it is set.
                mDirtyFlags = 0x800L;
        }
        // requestRebind asks the framework to run executeBindings later, so several invalidations
        // before that pass can be handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are consulted, because the layout has no included child
        // bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter. The cast throws ClassCastException if a
     * value of another type arrives under a known id. An unknown id returns false and changes
     * nothing, which lets callers tell whether this layout declares that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.menuActionsHandler == variableId) {
            setMenuActionsHandler((com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler) variable);
        }
        else if (BR.diviner == variableId) {
            setDiviner((com.dormelin.ixdarix.core.model.user.Diviner) variable);
        }
        else if (BR.typeViewModel == variableId) {
            setTypeViewModel((com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuActionsHandler(@Nullable com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler MenuActionsHandler) {
        // The field is written before the lock is taken. The new handler reaches the views only
        // when executeBindings runs for bit 0x400 and re-points the cached listeners.
        this.mMenuActionsHandler = MenuActionsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of this binding itself before scheduling the rebind; the views change
        // later, not inside this call.
        notifyPropertyChanged(BR.menuActionsHandler);
        super.requestRebind();
    }
    @Override
    public void setDiviner(@Nullable com.dormelin.ixdarix.core.model.user.Diviner Diviner) {
        // Bit 0x100 is part of masks 0x900 and 0xb02, so a new diviner updates menuItem1 through
        // menuItem4 on the next pass and nothing else.
        this.mDiviner = Diviner;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.diviner);
        super.requestRebind();
    }
    @Override
    public void setTypeViewModel(@Nullable com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel TypeViewModel) {
        // Bit 0x200 is part of masks 0xafd and 0xb02. Replacing the view model therefore re-reads
        // its observables and moves each slot's registration to the new model's fields.
        // onlyUseEnabled is re-read only while diviner is null.
        this.mTypeViewModel = TypeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.typeViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTypeViewModelReversalSupported((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeTypeViewModelOnlyUseEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTypeViewModelCardEffectEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTypeViewModelReady((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTypeViewModelHasCopperCash2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeTypeViewModelShuffling((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeTypeViewModelHasDecisionCoin2((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeTypeViewModelSpreadEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTypeViewModelReversalSupported(androidx.databinding.ObservableBoolean TypeViewModelReversalSupported, int fieldId) {
        // Only a whole-object change notification marks the slot dirty; any other fieldId returns
        // false, so no rebind follows. Returning true tells the framework to schedule
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTypeViewModelOnlyUseEnabled(androidx.databinding.ObservableBoolean TypeViewModelOnlyUseEnabled, int fieldId) {
        // Bit 0x2 belongs to mask 0xb02, not 0xafd. A change here goes through the diviner path
        // and re-applies only menuItem1.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTypeViewModelCardEffectEnabled(androidx.databinding.ObservableBoolean TypeViewModelCardEffectEnabled, int fieldId) {
        // Bit 0x4 is tested by mask 0xa04 and drives menuItem7 alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTypeViewModelReady(androidx.databinding.ObservableBoolean TypeViewModelReady, int fieldId) {
        // Bit 0x8 is tested by mask 0xa08 and drives menuItem8 alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTypeViewModelHasCopperCash2(androidx.databinding.ObservableBoolean TypeViewModelHasCopperCash2, int fieldId) {
        // Bit 0x10 is tested by mask 0xa10 and drives menuItem5 alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTypeViewModelShuffling(androidx.databinding.ObservableBoolean TypeViewModelShuffling, int fieldId) {
        // Bit 0x20 is tested by mask 0xa20 and drives both mboundView2 and mboundView6 in one
        // step.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTypeViewModelHasDecisionCoin2(androidx.databinding.ObservableBoolean TypeViewModelHasDecisionCoin2, int fieldId) {
        // Bit 0x40 is tested by mask 0xa40 and drives menuItem6 alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTypeViewModelSpreadEnabled(androidx.databinding.ObservableBoolean TypeViewModelSpreadEnabled, int fieldId) {
        // Bit 0x80 is tested by mask 0xa80 and drives menuItem9 alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are snapshotted and cleared under the lock, and the rest of the pass works
        // only on the local copy. A setter or observable change during the pass sets fresh bits in
        // mDirtyFlags and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals once, so every computation in this pass sees the same
        // three values even if a setter runs meanwhile.
        com.dormelin.ixdarix.core.model.user.Diviner diviner = mDiviner;
        com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel typeViewModel = mTypeViewModel;
        com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler menuActionsHandler = mMenuActionsHandler;
        // These are the defaults used when an input is null: false for flags, 0 for visibilities
        // and null for listeners. Each setVisibility and setOnClickListener below is guarded by
        // the same mask that computed its value, so a value from a group that is not dirty is
        // never applied.
        boolean divinerNotNull = false;
        int divinerNotNullViewInvisibleViewVisible = 0;
        int divinerNotNullViewVisibleViewGone = 0;
        int divinerNotNullViewGoneViewVisible = 0;
        int diviner1VisibilDiviner11VisibilGoneDiner1VisibilVisible = 0;
        androidx.databinding.ObservableBoolean typeViewModelReversalSupported1 = null;
        boolean typeViewModelReversalSupported = false;
        int typeViewModelReversalSupportedAndroidViewViewVisibleViewGONE = 0;
        androidx.databinding.ObservableBoolean typeViewModelOnlyUseEnabled = null;
        boolean typeViewModelOnlyUseEnabled1 = false;
        int typeViewModelOnlyUseEnabledAndroidViewViewVisibleViewGONE = 0;
        androidx.databinding.ObservableBoolean typeViewModelCardEffectEnabled = null;
        boolean typeViewModelCardEffectEnabled1 = false;
        int typeViewModelCardEffectEnabledAndroidViewViewVisibleViewGONE = 0;
        androidx.databinding.ObservableBoolean typeViewModelReady = null;
        boolean typeViewModelReady1 = false;
        int typeViewModelReadyAndroidViewViewVisibleViewGONE = 0;
        androidx.databinding.ObservableBoolean typeViewModelHasCopperCash2 = null;
        boolean typeViewModelHasCopperCash21 = false;
        int typeViewModelHasCopperCash2AndroidViewViewVisibleViewGONE = 0;
        androidx.databinding.ObservableBoolean typeViewModelShuffling1 = null;
        boolean typeViewModelShuffling = false;
        int menuContainerVisibility = 0;
        int menuPanelVisibility = 0;
        androidx.databinding.ObservableBoolean typeViewModelHasDecisionCoin2 = null;
        boolean typeViewModelHasDecisionCoin21 = false;
        int typeViewModelHasDecisionCoin2AndroidViewViewVisibleViewGONE = 0;
        androidx.databinding.ObservableBoolean typeViewModelSpreadEnabled1 = null;
        boolean typeViewModelSpreadEnabled = false;
        int typeViewModelSpreadEnableVisibleVisibilInvisible = 0;
        OnClickListenerImpl menuActionsHandlerJavaLangObjectNullMenu = null;
        OnClickListenerImpl1 menuActionsHandlerOnMenuFrame2ClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 menuActionsHandlerOnItem2ClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 menuActionsHandlerOnItem5ClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 menuActionsHandlerOnItem8ClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 menuActionsHandlerOnItem9ClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 menuActionsHandlerOnItem3ClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 menuActionsHandlerOnMenuFrame1ClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 menuActionsHandlerOnItem6ClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 menuActionsHandlerOnItem4ClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl10 menuActionsHandlerOnItem7ClickAndroidViewViewOnClickListener = null;

        // This group covers diviner, typeViewModel, onlyUseEnabled and the full refresh. Each of
        // these can change menuItem1, whose visibility depends on the diviner and, only while the
        // diviner is null, on onlyUseEnabled.
        if ((dirtyFlags & 0xb02L) != 0) {


                // read diviner != null
                divinerNotNull = diviner != null;
            // Branch bits are ORed into the local copy only and never reach mDirtyFlags.
            if ((dirtyFlags & 0x900L) != 0) {
                if (divinerNotNull) {
                        dirtyFlags |= 0x28020000L;
                }
                else {
                        dirtyFlags |= 0x14010000L;
                }
            }
            // Bit 0x1000000000 marks a null diviner and is what lets the onlyUseEnabled read
            // further down run. With a diviner present that read is skipped, because menuItem1 is
            // INVISIBLE whatever the flag says.
            if ((dirtyFlags & 0xb02L) != 0) {
                if (divinerNotNull) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }

            // Only a diviner change or a full refresh recomputes menuItem2 to menuItem4. A diviner
            // present gives menuItem2 GONE, menuItem3 INVISIBLE and menuItem4 VISIBLE. No diviner
            // gives VISIBLE, VISIBLE and GONE.
            if ((dirtyFlags & 0x900L) != 0) {

                    // read diviner != null ? View.INVISIBLE : View.VISIBLE
                    divinerNotNullViewInvisibleViewVisible = ((divinerNotNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read diviner != null ? View.VISIBLE : View.GONE
                    divinerNotNullViewVisibleViewGone = ((divinerNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read diviner != null ? View.GONE : View.VISIBLE
                    divinerNotNullViewGoneViewVisible = ((divinerNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Mask 0xafd covers the view model, the full refresh and the seven observables other than
        // onlyUseEnabled (bits 0x1 and 0x4 to 0x80). Each has its own sub-block keyed on 0xa00
        // plus its own bit, so one flag change touches one sub-block.
        if ((dirtyFlags & 0xafdL) != 0) {


            if ((dirtyFlags & 0xa01L) != 0) {

                    // A null view model leaves the observable null, so the flag reads as false and
                    // menuFrame1 is set GONE.
                    if (typeViewModel != null) {
                        // read typeViewModel.reversalSupported
                        typeViewModelReversalSupported1 = typeViewModel.getReversalSupported();
                    }
                    // This is called even with null, so slot 0 drops any listener on an earlier
                    // model's observable and listens to the current one. That registration is what
                    // routes later changes of reversalSupported to onFieldChange slot 0.
                    updateRegistration(0, typeViewModelReversalSupported1);


                    if (typeViewModelReversalSupported1 != null) {
                        // read typeViewModel.reversalSupported.get()
                        typeViewModelReversalSupported = typeViewModelReversalSupported1.get();
                    }
                // This repeats the outer test, so here it only stamps branch bit 0x8000 or 0x4000
                // on the local copy.
                if((dirtyFlags & 0xa01L) != 0) {
                    if(typeViewModelReversalSupported) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read typeViewModel.reversalSupported ? View.VISIBLE : View.GONE
                    typeViewModelReversalSupportedAndroidViewViewVisibleViewGONE = ((typeViewModelReversalSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                    // The same read, register and get pattern, here for cardEffectEnabled in slot
                    // 2. A false or null value hides menuItem7 with GONE.
                    if (typeViewModel != null) {
                        // read typeViewModel.cardEffectEnabled
                        typeViewModelCardEffectEnabled = typeViewModel.getCardEffectEnabled();
                    }
                    updateRegistration(2, typeViewModelCardEffectEnabled);


                    if (typeViewModelCardEffectEnabled != null) {
                        // read typeViewModel.cardEffectEnabled.get()
                        typeViewModelCardEffectEnabled1 = typeViewModelCardEffectEnabled.get();
                    }
                if((dirtyFlags & 0xa04L) != 0) {
                    if(typeViewModelCardEffectEnabled1) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read typeViewModel.cardEffectEnabled ? View.VISIBLE : View.GONE
                    typeViewModelCardEffectEnabledAndroidViewViewVisibleViewGONE = ((typeViewModelCardEffectEnabled1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                    // ready is registered in slot 3 and decides menuItem8, which is GONE while the
                    // model or observable is null.
                    if (typeViewModel != null) {
                        // read typeViewModel.ready
                        typeViewModelReady = typeViewModel.getReady();
                    }
                    updateRegistration(3, typeViewModelReady);


                    if (typeViewModelReady != null) {
                        // read typeViewModel.ready.get()
                        typeViewModelReady1 = typeViewModelReady.get();
                    }
                if((dirtyFlags & 0xa08L) != 0) {
                    if(typeViewModelReady1) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read typeViewModel.ready ? View.VISIBLE : View.GONE
                    typeViewModelReadyAndroidViewViewVisibleViewGONE = ((typeViewModelReady1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    // Slot 4 reads getHasCopperCash, and its value decides menuItem5.
                    if (typeViewModel != null) {
                        // read typeViewModel.hasCopperCash2
                        typeViewModelHasCopperCash2 = typeViewModel.getHasCopperCash();
                    }
                    updateRegistration(4, typeViewModelHasCopperCash2);


                    if (typeViewModelHasCopperCash2 != null) {
                        // read typeViewModel.hasCopperCash2.get()
                        typeViewModelHasCopperCash21 = typeViewModelHasCopperCash2.get();
                    }
                if((dirtyFlags & 0xa10L) != 0) {
                    if(typeViewModelHasCopperCash21) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read typeViewModel.hasCopperCash2 ? View.VISIBLE : View.GONE
                    typeViewModelHasCopperCash2AndroidViewViewVisibleViewGONE = ((typeViewModelHasCopperCash21) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                    // shuffling in slot 5 yields two opposite values. When it is true, mboundView2
                    // becomes GONE and mboundView6 VISIBLE; when it is false or unreadable, the
                    // reverse.
                    if (typeViewModel != null) {
                        // read typeViewModel.shuffling
                        typeViewModelShuffling1 = typeViewModel.getShuffling();
                    }
                    updateRegistration(5, typeViewModelShuffling1);


                    if (typeViewModelShuffling1 != null) {
                        // read typeViewModel.shuffling.get()
                        typeViewModelShuffling = typeViewModelShuffling1.get();
                    }
                if((dirtyFlags & 0xa20L) != 0) {
                    if(typeViewModelShuffling) {
                            dirtyFlags |= 0x2200000L;
                    }
                    else {
                            dirtyFlags |= 0x1100000L;
                    }
                }


                    // read typeViewModel.shuffling ? View.GONE : View.VISIBLE
                    menuContainerVisibility = ((typeViewModelShuffling) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read typeViewModel.shuffling ? View.VISIBLE : View.GONE
                    menuPanelVisibility = ((typeViewModelShuffling) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                    // Slot 6 reads getHasDecisionCoin, and its value decides menuItem6.
                    if (typeViewModel != null) {
                        // read typeViewModel.hasDecisionCoin2
                        typeViewModelHasDecisionCoin2 = typeViewModel.getHasDecisionCoin();
                    }
                    updateRegistration(6, typeViewModelHasDecisionCoin2);


                    if (typeViewModelHasDecisionCoin2 != null) {
                        // read typeViewModel.hasDecisionCoin2.get()
                        typeViewModelHasDecisionCoin21 = typeViewModelHasDecisionCoin2.get();
                    }
                if((dirtyFlags & 0xa40L) != 0) {
                    if(typeViewModelHasDecisionCoin21) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read typeViewModel.hasDecisionCoin2 ? View.VISIBLE : View.GONE
                    typeViewModelHasDecisionCoin2AndroidViewViewVisibleViewGONE = ((typeViewModelHasDecisionCoin21) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa80L) != 0) {

                    // spreadEnabled in slot 7 maps false to INVISIBLE rather than GONE, so
                    // menuItem9 keeps its space in the layout while hidden.
                    if (typeViewModel != null) {
                        // read typeViewModel.spreadEnabled
                        typeViewModelSpreadEnabled1 = typeViewModel.getSpreadEnabled();
                    }
                    updateRegistration(7, typeViewModelSpreadEnabled1);


                    if (typeViewModelSpreadEnabled1 != null) {
                        // read typeViewModel.spreadEnabled.get()
                        typeViewModelSpreadEnabled = typeViewModelSpreadEnabled1.get();
                    }
                if((dirtyFlags & 0xa80L) != 0) {
                    if(typeViewModelSpreadEnabled) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read typeViewModel.spreadEnabled ? View.VISIBLE : View.INVISIBLE
                    typeViewModelSpreadEnableVisibleVisibilInvisible = ((typeViewModelSpreadEnabled) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // This runs only when the check above found no diviner; the observable is then read and
        // registered in slot 1. With a diviner present, slot 1 is not re-registered in this pass.
        if ((dirtyFlags & 0x1000000000L) != 0) {

                if (typeViewModel != null) {
                    // read typeViewModel.onlyUseEnabled
                    typeViewModelOnlyUseEnabled = typeViewModel.getOnlyUseEnabled();
                }
                updateRegistration(1, typeViewModelOnlyUseEnabled);


                if (typeViewModelOnlyUseEnabled != null) {
                    // read typeViewModel.onlyUseEnabled.get()
                    typeViewModelOnlyUseEnabled1 = typeViewModelOnlyUseEnabled.get();
                }
            if((dirtyFlags & 0x1000000000L) != 0) {
                if(typeViewModelOnlyUseEnabled1) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }


                // read typeViewModel.onlyUseEnabled ? View.VISIBLE : View.GONE
                typeViewModelOnlyUseEnabledAndroidViewViewVisibleViewGONE = ((typeViewModelOnlyUseEnabled1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Combines both inputs. With diviner null and onlyUseEnabled true the result is VISIBLE;
        // with diviner null and the flag false, or the model null, it is GONE. Any diviner gives
        // INVISIBLE regardless of the flag.
        if ((dirtyFlags & 0xb02L) != 0) {

                // read diviner != null ? View.INVISIBLE : (typeViewModel.onlyUseEnabled ? View.VISIBLE : View.GONE)
                diviner1VisibilDiviner11VisibilGoneDiner1VisibilVisible = ((divinerNotNull) ? (android.view.View.INVISIBLE) : (typeViewModelOnlyUseEnabledAndroidViewViewVisibleViewGONE));
        }
        // This runs on a new handler or a full refresh. With a non-null handler, each cached
        // listener is created if missing and re-pointed through setValue. With a null handler all
        // eleven locals stay null, so the views below receive null listeners.
        if ((dirtyFlags & 0xc00L) != 0) {

                if (menuActionsHandler != null) {
                    // read menuActionsHandler::onSkinMenuClick
                    menuActionsHandlerJavaLangObjectNullMenu = ((mOldMenuActionsHandlerOnItem1ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnItem1ClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mOldMenuActionsHandlerOnItem1ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                    // read menuActionsHandler::onDeckListMenuClick
                    menuActionsHandlerOnMenuFrame2ClickAndroidViewViewOnClickListener = ((mOldMenuActionsHandlerOnMenuFrame2ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnMenuFrame2ClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mOldMenuActionsHandlerOnMenuFrame2ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                    // read menuActionsHandler::onRandomMenuClick
                    menuActionsHandlerOnItem2ClickAndroidViewViewOnClickListener = ((mOldMenuActionsHandlerOnItem2ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnItem2ClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mOldMenuActionsHandlerOnItem2ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                    // read menuActionsHandler::onCopperCashMenuClick
                    menuActionsHandlerOnItem5ClickAndroidViewViewOnClickListener = ((mOldMenuActionsHandlerOnItem5ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnItem5ClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mOldMenuActionsHandlerOnItem5ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                    // read menuActionsHandler::onSaveRecordMenuClick
                    menuActionsHandlerOnItem8ClickAndroidViewViewOnClickListener = ((mOldMenuActionsHandlerOnItem8ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnItem8ClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mOldMenuActionsHandlerOnItem8ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                    // read menuActionsHandler::onSpreadDetailsMenuClick
                    menuActionsHandlerOnItem9ClickAndroidViewViewOnClickListener = ((mOldMenuActionsHandlerOnItem9ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnItem9ClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mOldMenuActionsHandlerOnItem9ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                    // read menuActionsHandler::onFollowingAskMenuClick
                    menuActionsHandlerOnItem3ClickAndroidViewViewOnClickListener = ((mOldMenuActionsHandlerOnItem3ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnItem3ClickAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mOldMenuActionsHandlerOnItem3ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                    // read menuActionsHandler::onQuestionMenuClick
                    menuActionsHandlerOnMenuFrame1ClickAndroidViewViewOnClickListener = ((mOldMenuActionsHandlerOnMenuFrame1ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnMenuFrame1ClickAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mOldMenuActionsHandlerOnMenuFrame1ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                    // read menuActionsHandler::onDecisionCoinMenuClick
                    menuActionsHandlerOnItem6ClickAndroidViewViewOnClickListener = ((mOldMenuActionsHandlerOnItem6ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnItem6ClickAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mOldMenuActionsHandlerOnItem6ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                    // read menuActionsHandler::onSpecifiedAskMenuClick
                    menuActionsHandlerOnItem4ClickAndroidViewViewOnClickListener = ((mOldMenuActionsHandlerOnItem4ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnItem4ClickAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mOldMenuActionsHandlerOnItem4ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                    // read menuActionsHandler::onOfficialRecommendMenuClick
                    menuActionsHandlerOnItem7ClickAndroidViewViewOnClickListener = ((mOldMenuActionsHandlerOnItem7ClickAndroidViewViewOnClickListener == null) ? (mOldMenuActionsHandlerOnItem7ClickAndroidViewViewOnClickListener = new OnClickListenerImpl10()) : mOldMenuActionsHandlerOnItem7ClickAndroidViewViewOnClickListener).setValue(menuActionsHandler);
                }
        }
        // The pairing of views to handler methods is not by matching number. menuItem1 gets
        // onRandomMenuClick, menuItem2 gets onOfficialRecommendMenuClick, menuItem7 gets onSkinMenuClick, menuItem9 gets
        // onQuestionMenuClick and menuFrame1 gets onSpreadDetailsMenuClick. Renumbering items must keep this
        // mapping.
        if ((dirtyFlags & 0xc00L) != 0) {

            // Eleven views receive listeners here, including menuFrame2, whose visibility this
            // binding never sets.
            this.menuItem1.setOnClickListener(menuActionsHandlerOnItem2ClickAndroidViewViewOnClickListener);
            this.menuItem2.setOnClickListener(menuActionsHandlerOnItem7ClickAndroidViewViewOnClickListener);
            this.menuItem3.setOnClickListener(menuActionsHandlerOnItem3ClickAndroidViewViewOnClickListener);
            this.menuItem4.setOnClickListener(menuActionsHandlerOnItem4ClickAndroidViewViewOnClickListener);
            this.menuItem5.setOnClickListener(menuActionsHandlerOnItem5ClickAndroidViewViewOnClickListener);
            this.menuItem6.setOnClickListener(menuActionsHandlerOnItem6ClickAndroidViewViewOnClickListener);
            this.menuItem7.setOnClickListener(menuActionsHandlerJavaLangObjectNullMenu);
            this.menuItem8.setOnClickListener(menuActionsHandlerOnItem8ClickAndroidViewViewOnClickListener);
            this.menuItem9.setOnClickListener(menuActionsHandlerOnMenuFrame1ClickAndroidViewViewOnClickListener);
            this.menuFrame1.setOnClickListener(menuActionsHandlerOnItem9ClickAndroidViewViewOnClickListener);
            this.menuFrame2.setOnClickListener(menuActionsHandlerOnMenuFrame2ClickAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 0xb02L) != 0) {

            // This is applied under the same 0xb02 mask that computed it, so a change to
            // onlyUseEnabled alone re-applies menuItem1 without touching menuItem2 to menuItem4.
            this.menuItem1.setVisibility(diviner1VisibilDiviner11VisibilGoneDiner1VisibilVisible);
        }
        if ((dirtyFlags & 0x900L) != 0) {

            // Guarded by 0x900, these three change only with the diviner or a full refresh, never
            // with view-model flags.
            this.menuItem2.setVisibility(divinerNotNullViewGoneViewVisible);
            this.menuItem3.setVisibility(divinerNotNullViewInvisibleViewVisible);
            this.menuItem4.setVisibility(divinerNotNullViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            this.menuItem5.setVisibility(typeViewModelHasCopperCash2AndroidViewViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            this.menuItem6.setVisibility(typeViewModelHasDecisionCoin2AndroidViewViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            this.menuItem7.setVisibility(typeViewModelCardEffectEnabledAndroidViewViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // Both are written in the same step from the same shuffling value, so after the pass
            // exactly one of the two containers is VISIBLE.
            this.mboundView2.setVisibility(menuContainerVisibility);
            this.mboundView6.setVisibility(menuPanelVisibility);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            this.menuItem8.setVisibility(typeViewModelReadyAndroidViewViewVisibleViewGONE);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            this.menuItem9.setVisibility(typeViewModelSpreadEnableVisibleVisibilInvisible);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // menuFrame1 shows only while reversalSupported reads true; a null model or observable
            // leaves it GONE.
            this.menuFrame1.setVisibility(typeViewModelReversalSupportedAndroidViewViewVisibleViewGONE);
        }
    }
    /**
     * Forwards a click to onSkinMenuClick of the current handler. value is reassigned on every pass
     * and is never null while the listener is attached, because setValue returns null for a null
     * handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        /**
         * Overwrites value on each call. Only one instance is kept per binding, so views already
         * holding it follow the newest handler without being re-attached.
         */
        public OnClickListenerImpl setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged. menuItem7, which carries this listener,
            // is GONE unless cardEffectEnabled reads true.
            this.value.onSkinMenuClick(arg0); 
        }
    }
    /**
     * Forwards a click to onDeckListMenuClick. Same null rule as above.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        public OnClickListenerImpl1 setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // menuFrame2 carries this listener, and its visibility is never set by this binding,
            // so only the handler's presence decides whether it has a listener.
            this.value.onDeckListMenuClick(arg0); 
        }
    }
    /**
     * Forwards a click to onOfficialRecommendMenuClick, and is attached to menuItem2.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        /**
         * It is cached in the field named OnItem7 even though it serves menuItem2.
         */
        public OnClickListenerImpl10 setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // menuItem2 is GONE while a diviner is set, so this binding offers the action only
            // without one.
            this.value.onOfficialRecommendMenuClick(arg0); 
        }
    }
    /**
     * Forwards a click to onRandomMenuClick, and is attached to menuItem1.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        public OnClickListenerImpl2 setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // menuItem1 is VISIBLE only with no diviner and onlyUseEnabled true, so this binding
            // leaves it clickable only in that state.
            this.value.onRandomMenuClick(arg0); 
        }
    }
    /**
     * Forwards a click to onCopperCashMenuClick, and is attached to menuItem5.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        public OnClickListenerImpl3 setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // menuItem5 is GONE unless hasCopperCash reads true.
            this.value.onCopperCashMenuClick(arg0); 
        }
    }
    /**
     * Forwards a click to onSaveRecordMenuClick, and is attached to menuItem8.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        public OnClickListenerImpl4 setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // menuItem8 is GONE unless ready reads true.
            this.value.onSaveRecordMenuClick(arg0); 
        }
    }
    /**
     * Forwards a click to onSpreadDetailsMenuClick, and is attached to menuFrame1.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        public OnClickListenerImpl5 setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // menuFrame1 follows reversalSupported: VISIBLE when it is true, GONE otherwise.
            this.value.onSpreadDetailsMenuClick(arg0); 
        }
    }
    /**
     * Forwards a click to onFollowingAskMenuClick, and is attached to menuItem3.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        public OnClickListenerImpl6 setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // menuItem3 is INVISIBLE while a diviner is set and VISIBLE without one.
            this.value.onFollowingAskMenuClick(arg0); 
        }
    }
    /**
     * Forwards a click to onQuestionMenuClick, and is attached to menuItem9.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        public OnClickListenerImpl7 setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // menuItem9 is INVISIBLE while spreadEnabled is false or unreadable.
            this.value.onQuestionMenuClick(arg0); 
        }
    }
    /**
     * Forwards a click to onDecisionCoinMenuClick, and is attached to menuItem6.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        public OnClickListenerImpl8 setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // menuItem6 is GONE unless hasDecisionCoin reads true.
            this.value.onDecisionCoinMenuClick(arg0); 
        }
    }
    /**
     * Forwards a click to onSpecifiedAskMenuClick, and is attached to menuItem4.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value;
        public OnClickListenerImpl9 setValue(com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // menuItem4 is VISIBLE only while a diviner is set and GONE otherwise.
            this.value.onSpecifiedAskMenuClick(arg0); 
        }
    }
}
