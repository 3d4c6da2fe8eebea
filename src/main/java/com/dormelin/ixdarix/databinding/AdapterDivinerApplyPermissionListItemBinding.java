/*
 * Declares the data-binding base for adapter_diviner_apply_permission_list_item: one CheckBox and
 * a DivinerPermissionItem variable. The inflate overloads go through
 * ViewDataBinding.inflateInternal, which builds the binding class mapped to the layout.
 * AdapterDivinerApplyPermissionListItemBindingImpl implements setPermissionItem by storing the
 * item and requesting a rebind.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.apply.DivinerPermissionItem;

public abstract class AdapterDivinerApplyPermissionListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * Read on each rebind. Set it through setPermissionItem, because a direct assignment raises no
   * dirty flag.
   */
  public DivinerPermissionItem mPermissionItem;

  public AdapterDivinerApplyPermissionListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setPermissionItem(@Nullable DivinerPermissionItem permissionItem);

  @NonNull
  public static AdapterDivinerApplyPermissionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one has been
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterDivinerApplyPermissionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_diviner_apply_permission_list_item, root, attachToRoot, component);
  }
}
