/*
 * Maps this module's two data-binding layouts to their binding classes and converts between layout
 * tags, layout resource ids and variable ids. layoutIds turns a resource id into a local case
 * number, 1 or 2. getDataBinder checks that case against the root view's tag before building the
 * matching BindingImpl. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns a BR number back into its variable name. collectDependencies names the
 * mappers of the base adapters library and the design-system module, for layouts outside this one.
 */
package com.dormelin.ixdarix.feature.skin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.skin.databinding.FeatureSkinUiSkinCategoryFragmentSkinItemBindingImpl;
import com.dormelin.ixdarix.feature.skin.databinding.FeatureSkinUiSkinMainFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * means the id is not one of this module's layouts.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(com.dormelin.ixdarix.feature.skin.R.layout.feature_skin_ui_skin_category_fragment_skin_item, 1);
    layoutIds.put(com.dormelin.ixdarix.feature.skin.R.layout.feature_skin_ui_skin_main_fragment, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dormelin.ixdarix.core.designsystem.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // Example: a resource id from another module gives 0 and falls through to return null, while
    // the feature_skin_ui_skin_main_fragment id gives case 2.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string is accepted; any other tag on a known layout throws instead
          // of returning null.
          if ("layout/feature_skin_ui_skin_category_fragment_skin_item_0".equals(tag)) {
            return new FeatureSkinUiSkinCategoryFragmentSkinItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_skin_ui_skin_category_fragment_skin_item is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/feature_skin_ui_skin_main_fragment_0".equals(tag)) {
            return new FeatureSkinUiSkinMainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_skin_ui_skin_main_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null in every case; the only other outcome is the exception when the first view of a
    // known layout carries no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids give null, since SparseArray.get returns null for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/feature_skin_ui_skin_category_fragment_skin_item_0", com.dormelin.ixdarix.feature.skin.R.layout.feature_skin_ui_skin_category_fragment_skin_item);
      sKeys.put("layout/feature_skin_ui_skin_main_fragment_0", com.dormelin.ixdarix.feature.skin.R.layout.feature_skin_ui_skin_main_fragment);
    }
  }

  public static class InnerBrLookup {
    /**
     * Keys must equal the constants in BR; id 0 is named _all here, while the BR field is named
     * all.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionsHandler");
      sKeys.put(12, "skin");
      sKeys.put(16, "viewModel");
    }
  }
}
