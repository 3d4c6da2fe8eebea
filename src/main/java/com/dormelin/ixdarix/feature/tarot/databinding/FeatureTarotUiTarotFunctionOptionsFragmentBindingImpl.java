/*
 * Concrete binding for the function options screen: it maps the layout's views into fields and, on
 * each rebind, wires the action button's click listener to the current actions handler. Changes
 * are tracked in a dirtyFlags bitmask guarded by the instance lock. setActionsHandler and
 * invalidateAll set bits and request a rebind. executeBindings takes a copy of the mask, clears
 * it, then applies only what those bits cover. A reusable OnClickListenerImpl carries the handler,
 * so a click forwards to its onActionClicked.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.BR;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.function.options.FunctionOptionsActionsHandler;

public class FeatureTarotUiTarotFunctionOptionsFragmentBindingImpl extends FeatureTarotUiTarotFunctionOptionsFragmentBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 (root and action
   * button) are found by tag instead, which is why their tags are cleared in the constructor.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_view, 2);
    sViewsWithIds.put(R.id.decor_image, 3);
    sViewsWithIds.put(R.id.icon_image, 4);
    sViewsWithIds.put(R.id.options_list, 5);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // variables
  public OnClickListenerImpl mActionsHandlerOnActionClickedAndroidViewViewOnClickListener;

  public FeatureTarotUiTarotFunctionOptionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 6 is the slot count: the root, the action button and the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public FeatureTarotUiTarotFunctionOptionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields, so onFieldChange below has nothing to track and
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageButton) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        );
    this.actionButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll sets only bit 0x2. The 0x3 mask in executeBindings() includes that bit, so the first pass installs the
    // button listener even if no handler was ever set.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    // The copy and reset happen under the lock. A setter that runs meanwhile therefore leaves its
    // bit for the next pass instead of losing it.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    OnClickListenerImpl actionsHandlerOnActionClickedAndroidViewViewOnClickListener = null;
    FunctionOptionsActionsHandler actionsHandler = mActionsHandler;

    // Bit 0x1 marks a new handler and bit 0x2 a full invalidate; either one rebuilds the listener.
    // Example: a new binding followed by setActionsHandler(h) has mask 0x3, so the listener wraps
    // h.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null handler the local stays null, so the button's listener is cleared. The
        // cached OnClickListenerImpl is created once and then re-pointed at each new handler.
        if (actionsHandler != null) {
          // read actionsHandler::onActionClicked
          actionsHandlerOnActionClickedAndroidViewViewOnClickListener = (((mActionsHandlerOnActionClickedAndroidViewViewOnClickListener == null) ? (mActionsHandlerOnActionClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mActionsHandlerOnActionClickedAndroidViewViewOnClickListener).setValue(actionsHandler));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.actionButton.setOnClickListener(actionsHandlerOnActionClickedAndroidViewViewOnClickListener);
    }
  }

  @Override
  public void setActionsHandler(FunctionOptionsActionsHandler actionsHandler) {
    // The field is written before the dirty bit is set, so the pass that clears the bit reads the
    // new handler.
    this.mActionsHandler = actionsHandler;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.actionsHandler);
    super.requestRebind();
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements View.OnClickListener {
    public FunctionOptionsActionsHandler value;

    /**
     * Returns null for a null value, so the caller installs no listener. Otherwise it returns
     * itself so the assignment can chain.
     */
    public OnClickListenerImpl setValue(FunctionOptionsActionsHandler value) {
      this.value = value;
      if (value == null) {
        return null;
      }
      return this;
    }

    @Override
    public void onClick(View view) {
      // The value is not checked here. It is whatever handler setValue last stored.
      this.value.onActionClicked(view);
    }
  }
  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): actionsHandler
      flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns whether variableId names this layout's only variable. Unknown ids return false and
    // change nothing.
    boolean variableSet = true;
    if (BR.actionsHandler == variableId) {
      setActionsHandler((FunctionOptionsActionsHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
