/*
 * Exposes the title TextView of a Lenormand spread list heading row and stores the title text and
 * divider flag that a subclass binds into it. The setters are abstract, and the getters return the
 * last stored values, which are null before any set.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.R;

public abstract class FeatureTarotUiLenormandSpreadListTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  /**
   * Written into titleView by the subclass; may be null.
   */
  public String mTitle;

  /**
   * Boxed so it can be null; the subclass treats null as false and hides the divider.
   */
  public Boolean mShowDivider;

  public FeatureTarotUiLenormandSpreadListTitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @NonNull
  public static FeatureTarotUiLenormandSpreadListTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's shared default component, which is null unless one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeatureTarotUiLenormandSpreadListTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.feature_tarot_ui_lenormand_spread_list_title_item, root, attachToRoot, component);
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }
}
