/*
 * Holds final references to the menu's views: nine LinearLayout items, a RecyclerView list and two
 * FrameLayout frames. It also declares three bindable variables, a Diviner, a
 * TarotTypesMenuActionsHandler and a TarotTypeViewModel. The abstract setters leave storing and
 * applying those variables to a concrete subclass, and the getters only read back the m-fields.
 * The static inflate methods create the layout detached from any parent and return its binding
 * cast to this type.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.ixdarix.core.model.user.Diviner;
import com.dormelin.ixdarix.feature.tarot.R;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.TarotTypesMenuActionsHandler;
import com.dormelin.ixdarix.feature.tarot.ui.tarot.type.TarotTypeViewModel;

public abstract class FeatureTarotUiTarotTypesActivityMenuLayoutBinding extends ViewDataBinding {

  public final LinearLayout menuItem1;

  public final LinearLayout menuItem2;

  public final LinearLayout menuItem3;

  public final LinearLayout menuItem4;

  public final RecyclerView menuList;

  public final LinearLayout menuItem5;

  public final LinearLayout menuItem6;

  public final LinearLayout menuItem7;

  public final LinearLayout menuItem8;

  public final FrameLayout menuFrame1;

  public final LinearLayout menuItem9;

  public final FrameLayout menuFrame2;

  /**
   * Read back by getDiviner; null until a value is stored.
   */
  public Diviner mDiviner;

  public TarotTypesMenuActionsHandler mMenuActionsHandler;

  public TarotTypeViewModel mTypeViewModel;

  public FeatureTarotUiTarotTypesActivityMenuLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout menuItem1, LinearLayout menuItem2, LinearLayout menuItem3,
      LinearLayout menuItem4, RecyclerView menuList, LinearLayout menuItem5, LinearLayout menuItem6,
      LinearLayout menuItem7, LinearLayout menuItem8, FrameLayout menuFrame1,
      LinearLayout menuItem9, FrameLayout menuFrame2) {
    // _localFieldCount is passed straight to ViewDataBinding, and each view field below is
    // assigned once here and is final.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
    this.menuList = menuList;
    this.menuItem5 = menuItem5;
    this.menuItem6 = menuItem6;
    this.menuItem7 = menuItem7;
    this.menuItem8 = menuItem8;
    this.menuFrame1 = menuFrame1;
    this.menuItem9 = menuItem9;
    this.menuFrame2 = menuFrame2;
  }

  /**
   * Abstract, so how a new Diviner reaches the views depends on the concrete subclass.
   */
  public abstract void setDiviner(Diviner diviner);

  public abstract void setMenuActionsHandler(TarotTypesMenuActionsHandler menuActionsHandler);

  public abstract void setTypeViewModel(TarotTypeViewModel typeViewModel);

  /**
   * Inflates the layout and creates its binding with the default binding component.
   *
   * @param inflater the LayoutInflater to use when inflating the view
   * @return the instantiated TarotTypesActivityMenuLayout binding layout.
   */
  public static FeatureTarotUiTarotTypesActivityMenuLayoutBinding inflate(
      LayoutInflater inflater) {
    // Delegates using the globally configured default DataBindingComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout and creates its binding.
   *
   * @param inflater The LayoutInflater that is used to inflate the view
   * @param bindingComponent The DataBindingComponent to use.
   * @return the instantiated TarotTypesActivityMenuLayout binding layout.
   */
  public static FeatureTarotUiTarotTypesActivityMenuLayoutBinding inflate(
      LayoutInflater inflater, Object bindingComponent) {
    // Inflates with no parent and attachToParent false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return (FeatureTarotUiTarotTypesActivityMenuLayoutBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.feature_tarot_ui_tarot_types_activity_menu_layout, null, false, bindingComponent);
  }

  /**
   * Returns whatever mDiviner holds, which is null before any value is stored.
   */
  @Nullable
  public Diviner getDiviner() {
    return mDiviner;
  }

  @Nullable
  public TarotTypesMenuActionsHandler getMenuActionsHandler() {
    return mMenuActionsHandler;
  }

  @Nullable
  public TarotTypeViewModel getTypeViewModel() {
    return mTypeViewModel;
  }
}
