/*
 * Turns layout resource ids and root view tags into generated binding objects for three layouts of
 * this module, and lists other modules' mappers for the data binding runtime. A layout id is first
 * turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then
 * equal the expected tag string before the matching binding class is built. getLayoutId goes the
 * other way, from tag string back to layout id, and convertBrIdToString maps BR ids to variable
 * names. Every table is filled in a static initializer, so all are ready before any method runs.
 */
package com.dormelin.ixdarix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.databinding.ActivityPrivacySettingsBindingImpl;
import com.dormelin.ixdarix.databinding.AdapterDivinerApplyPermissionListItemBindingImpl;
import com.dormelin.ixdarix.databinding.FeagmentDivinerApplyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYPRIVACYSETTINGS = 1;

  private static final int LAYOUT_ADAPTERDIVINERAPPLYPERMISSIONLISTITEM = 2;

  private static final int LAYOUT_FEAGMENTDIVINERAPPLY = 3;

  /**
   * Maps R.layout ids to the local constants 1 to 3; SparseIntArray.get returns 0 for an unknown
   * id, and both getDataBinder methods treat 0 as a layout they do not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_settings, LAYOUT_ACTIVITYPRIVACYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_diviner_apply_permission_list_item, LAYOUT_ADAPTERDIVINERAPPLYPERMISSIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feagment_diviner_apply, LAYOUT_FEAGMENTDIVINERAPPLY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id not in the table gives 0, skips every case and ends in a null result.
    if(localizedLayoutId > 0) {
      // A known layout needs a tag on its root view: a null tag throws RuntimeException, and a
      // non-null tag that differs from the expected string throws IllegalArgumentException in the
      // case below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRIVACYSETTINGS: {
          // For example, a root view tagged "layout/activity_privacy_settings_0" yields
          // ActivityPrivacySettingsBindingImpl; any other tag is rejected.
          if ("layout/activity_privacy_settings_0".equals(tag)) {
            return new ActivityPrivacySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERDIVINERAPPLYPERMISSIONLISTITEM: {
          if ("layout/adapter_diviner_apply_permission_list_item_0".equals(tag)) {
            return new AdapterDivinerApplyPermissionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_diviner_apply_permission_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FEAGMENTDIVINERAPPLY: {
          if ("layout/feagment_diviner_apply_0".equals(tag)) {
            return new FeagmentDivinerApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feagment_diviner_apply is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty view array returns null at once, before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked for null; no binding is built from a
    // view array, so the result is null either way.
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the four mappers added below: the library's base adapters mapper and the mappers
    // of three other app modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dormelin.ixdarix.core.designsystem.DataBinderMapperImpl());
    result.add(new com.dormelin.ixdarix.feature.skin.DataBinderMapperImpl());
    result.add(new com.dormelin.ixdarix.feature.tarot.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag such as "layout/feagment_diviner_apply_0" gives R.layout.feagment_diviner_apply; a
    // null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 17 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Ids 0 to 17 map to variable names. Id 0 is "_all", 1 to 16 run in alphabetical order, and
     * 17 is permissionItem.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "actionsHandler");
      sKeys.put(2, "deck");
      sKeys.put(3, "deckCardEffectsOption");
      sKeys.put(4, "diviner");
      sKeys.put(5, "functionOption");
      sKeys.put(6, "introduction");
      sKeys.put(7, "item");
      sKeys.put(8, "listener");
      sKeys.put(9, "preferenceOption");
      sKeys.put(10, "prices");
      sKeys.put(11, "showDivider");
      sKeys.put(12, "skin");
      sKeys.put(13, "spread");
      sKeys.put(14, "themeCard");
      sKeys.put(15, "title");
      sKeys.put(16, "viewModel");
      sKeys.put(17, "permissionItem");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Its keys are the same tag strings that getDataBinder compares against, so both places must
     * change together when a layout is added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_privacy_settings_0", com.dormelin.ixdarix.R.layout.activity_privacy_settings);
      sKeys.put("layout/adapter_diviner_apply_permission_list_item_0", com.dormelin.ixdarix.R.layout.adapter_diviner_apply_permission_list_item);
      sKeys.put("layout/feagment_diviner_apply_0", com.dormelin.ixdarix.R.layout.feagment_diviner_apply);
    }
  }
}
