/*
 * Abstract data-binding base for the diviner apply screen: it holds the FrameLayout root, the
 * next-step Button, the RecyclerView and the current DivinerApplyViewModel, and passes the binding
 * component, root view and count of observed local fields on to ViewDataBinding. Subclasses decide
 * how setViewModel stores the model and triggers a rebind.
 */
package com.dormelin.ixdarix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerApplyViewModel;

public abstract class FeagmentDivinerApplyBinding extends ViewDataBinding {
  public DivinerApplyViewModel mViewModel;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final RecyclerView recyclerView;

  public FeagmentDivinerApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, Button nextStepButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nextStepButton = nextStepButton;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable DivinerApplyViewModel viewModel);
}
