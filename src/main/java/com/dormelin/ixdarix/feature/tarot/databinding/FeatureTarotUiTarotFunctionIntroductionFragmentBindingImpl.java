/*
 * Concrete data binding for the function introduction fragment. It maps the inflated layout into
 * typed view slots and records which bindable variables changed as bits in mDirtyFlags. setPrices
 * and setActionsHandler store the value, set bit 0x1 or 0x2 under the object lock, and request a
 * rebind. executeBindings takes and clears the flags, shows or hides three views depending on
 * whether prices is null, and wires four click listeners to the handler. The four nested listener
 * classes are cached across passes, and each one forwards clicks to one handler method.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.R;

public class FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl extends FeatureTarotUiTarotFunctionIntroductionFragmentBinding {

    /**
     * The layout pulls in no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id and placed in slots 8, 9 and 10 of
        // the bindings array. mapBindings fills the remaining slots from the views the layout
        // marks for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 8);
        sViewsWithIds.put(R.id.description_text, 9);
        sViewsWithIds.put(R.id.heading_text, 10);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * mboundView2 and mboundView4 have no field in the base class. They are kept here only because
     * executeBindings sets their visibility.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    // listeners
    @Nullable
    public FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl mActionsHandlerOnBackClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on the first pass that has a non-null handler and is reused
     * afterwards. Later passes replace only its handler reference.
     */
    @Nullable
    public FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl1 mActionsHandlerOnPriceClickAndroidViewViewOnClickListener;
    @Nullable
    public FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl2 mActionsHandlerOnPriceClickAndroidViewViewOnClickListener1;
    @Nullable
    public FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl3 mActionsHandlerOnPriceClickAndroidViewViewOnClickListener2;

    public FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the size of the bindings array (slots 0 through 10), which the next
        // constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. The slot order differs
        // from the argument order: the title is slot 10 (R.id.heading_text), the description is
        // slot 9, the second price button is slot 7 and the third is slot 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.dormelin.ixdarix.core.designsystem.widget.EmptyView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.dormelin.ixdarix.core.designsystem.widget.TarotFunctionPriceButton) bindings[5]
            , (com.dormelin.ixdarix.core.designsystem.widget.TarotFunctionPriceButton) bindings[7]
            , (com.dormelin.ixdarix.core.designsystem.widget.TarotFunctionPriceButton) bindings[6]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views, so those
        // tags do not stay on them.
        this.backButton.setTag(null);
        this.heroImage.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.firstPriceButton.setTag(null);
        this.secondPriceButton.setTag(null);
        this.thirdPriceButton.setTag(null);
        // setRootTag stores this binding on the root view, which lets the data binding runtime
        // find the binding again from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass sets visibility and listeners even if no
        // variable was ever set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means executeBindings still has work to do. This includes the all-ones
        // start value. The read is locked because the setters change the flags under the same
        // lock.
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
                // This assigns rather than ORs. 0x4 alone passes both the 0x5 and 0x6 tests in
                // executeBindings, so every expression is recomputed and any other bits are
                // redundant.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With no observable local fields there is nothing to react to, so no field change ever
        // schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.prices and BR.actionsHandler. Any other id leaves the binding
        // untouched and returns false, so the caller can tell the value was not applied.
        boolean variableSet = true;
        if (BR.prices == variableId) {
            setPrices((com.dormelin.ixdarix.core.model.tarot.TarotFunctionPrices) variable);
        }
        else if (BR.actionsHandler == variableId) {
            setActionsHandler((com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrices(@Nullable com.dormelin.ixdarix.core.model.tarot.TarotFunctionPrices Prices) {
        // The field is written before the flag so the pass triggered by requestRebind reads the
        // new value. A null prices is accepted and later hides the price views.
        this.mPrices = Prices;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.prices);
        super.requestRebind();
    }

    @Override
    public void setActionsHandler(@Nullable com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler ActionsHandler) {
        // Follows the same pattern with bit 0x2. Passing null leaves the buttons with null
        // listeners after the next pass.
        this.mActionsHandler = ActionsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.actionsHandler);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter called while this pass
            // runs sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pricesJavaLangObjectNull = false;
        com.dormelin.ixdarix.core.model.tarot.TarotFunctionPrices prices = mPrices;
        android.view.View.OnClickListener actionsHandlerOnPriceClickAndroidViewViewOnClickListener2 = null;
        com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler actionsHandler = mActionsHandler;
        int pricesJavaLangObjectNullViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener actionsHandlerOnPriceClickAndroidViewViewOnClickListener1 = null;
        FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl1 actionsHandlerOnPriceClickAndroidViewViewOnClickListener = null;
        FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl2 actionsHandlerOnPriceClickAndroidViewViewOnClickListener3 = null;
        android.view.View.OnClickListener actionsHandlerOnBackClickAndroidViewViewOnClickListener2 = null;
        FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl3 actionsHandlerOnPriceClickAndroidViewViewOnClickListener4 = null;
        FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl actionsHandlerOnBackClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener actionsHandlerOnPriceClickAndroidViewViewOnClickListener5 = null;

        // 0x5 means prices or everything. Example: after only setPrices the flags are 0x1, and 0x1
        // & 0x5 = 1, so visibility is recomputed; 0x1 & 0x6 = 0, so the listeners are left as they
        // are.
        if ((dirtyFlags & 0x5L) != 0) {
            pricesJavaLangObjectNull = (prices) != (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(pricesJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // A non-null prices gives View.VISIBLE and a null one gives View.GONE, so the
                // hidden views also take up no layout space.
                if (pricesJavaLangObjectNull) {
                    pricesJavaLangObjectNullViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    pricesJavaLangObjectNullViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        // 0x6 means actionsHandler or everything, so a pass caused only by setPrices skips the
        // listener work.
        if ((dirtyFlags & 0x6L) != 0) {


                // When the handler is null, all four listener locals stay null and the
                // setOnClickListener calls below receive null.
                if (actionsHandler != null) {
                    // listener for the first price button
                    actionsHandlerOnBackClickAndroidViewViewOnClickListener = mActionsHandlerOnBackClickAndroidViewViewOnClickListener;
                    if (mActionsHandlerOnBackClickAndroidViewViewOnClickListener == null) {
                            actionsHandlerOnBackClickAndroidViewViewOnClickListener = new FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl();
                            mActionsHandlerOnBackClickAndroidViewViewOnClickListener = actionsHandlerOnBackClickAndroidViewViewOnClickListener;
                    }
                    actionsHandlerOnBackClickAndroidViewViewOnClickListener2 = actionsHandlerOnBackClickAndroidViewViewOnClickListener.setHandler(actionsHandler);
                    // listener for the back button
                    actionsHandlerOnPriceClickAndroidViewViewOnClickListener = mActionsHandlerOnPriceClickAndroidViewViewOnClickListener;
                    if (mActionsHandlerOnPriceClickAndroidViewViewOnClickListener == null) {
                            actionsHandlerOnPriceClickAndroidViewViewOnClickListener = new FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl1();
                            mActionsHandlerOnPriceClickAndroidViewViewOnClickListener = actionsHandlerOnPriceClickAndroidViewViewOnClickListener;
                    }
                    actionsHandlerOnPriceClickAndroidViewViewOnClickListener1 = actionsHandlerOnPriceClickAndroidViewViewOnClickListener.setHandler(actionsHandler);
                    // listener for the second price button
                    actionsHandlerOnPriceClickAndroidViewViewOnClickListener3 = mActionsHandlerOnPriceClickAndroidViewViewOnClickListener1;
                    if (mActionsHandlerOnPriceClickAndroidViewViewOnClickListener1 == null) {
                            actionsHandlerOnPriceClickAndroidViewViewOnClickListener3 = new FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl2();
                            mActionsHandlerOnPriceClickAndroidViewViewOnClickListener1 = actionsHandlerOnPriceClickAndroidViewViewOnClickListener3;
                    }
                    actionsHandlerOnPriceClickAndroidViewViewOnClickListener2 = actionsHandlerOnPriceClickAndroidViewViewOnClickListener3.setHandler(actionsHandler);
                    // listener for the third price button
                    actionsHandlerOnPriceClickAndroidViewViewOnClickListener4 = mActionsHandlerOnPriceClickAndroidViewViewOnClickListener2;
                    if (mActionsHandlerOnPriceClickAndroidViewViewOnClickListener2 == null) {
                            actionsHandlerOnPriceClickAndroidViewViewOnClickListener4 = new FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl.OnClickListenerImpl3();
                            mActionsHandlerOnPriceClickAndroidViewViewOnClickListener2 = actionsHandlerOnPriceClickAndroidViewViewOnClickListener4;
                    }
                    actionsHandlerOnPriceClickAndroidViewViewOnClickListener5 = actionsHandlerOnPriceClickAndroidViewViewOnClickListener4.setHandler(actionsHandler);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // All four listeners are reassigned together on every handler change. A new handler
            // reuses the same listener objects, with only their value field replaced.
            this.backButton.setOnClickListener(actionsHandlerOnPriceClickAndroidViewViewOnClickListener1);
            this.firstPriceButton.setOnClickListener(actionsHandlerOnBackClickAndroidViewViewOnClickListener2);
            this.secondPriceButton.setOnClickListener(actionsHandlerOnPriceClickAndroidViewViewOnClickListener2);
            this.thirdPriceButton.setOnClickListener(actionsHandlerOnPriceClickAndroidViewViewOnClickListener5);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The hero image, the slot 2 text and the slot 4 linear layout share one visibility
            // value, so they appear and disappear together.
            this.heroImage.setVisibility(pricesJavaLangObjectNullViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(pricesJavaLangObjectNullViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(pricesJavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the handler that clicks go to; setHandler sets it on each pass where the handler
         * is non-null.
         */
        public com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler value;
        public OnClickListenerImpl setHandler(com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler value) {
            this.value = value;
            // Returning null for a null handler means the view gets no listener at all rather than
            // one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler unchanged.
            this.value.onFirstPriceClick(arg0);
        }
    }
    /**
     * Has the same shape as OnClickListenerImpl, but its onClick calls onBackClick with the
     * clicked view.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler value;
        public OnClickListenerImpl1 setHandler(com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0);
        }
    }
    /**
     * Has the same shape as OnClickListenerImpl, but its onClick calls onSecondPriceClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler value;
        public OnClickListenerImpl2 setHandler(com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSecondPriceClick(arg0);
        }
    }
    /**
     * Has the same shape as OnClickListenerImpl, but its onClick calls onThirdPriceClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        public com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler value;
        public OnClickListenerImpl3 setHandler(com.dormelin.ixdarix.feature.tarot.ui.function.introduction.FunctionIntroductionActionsHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onThirdPriceClick(arg0);
        }
    }
    // dirty flags: 0x1 prices, 0x2 actionsHandler, 0x4 everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
