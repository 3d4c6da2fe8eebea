/*
 * Builds the binding object for each of 22 layouts in this module when the data binding library
 * hands over a view to bind. The static block maps each R.layout id to a local index from 1 to 22.
 * getDataBinder turns the layout id into that index, checks the root view's tag against the
 * expected "layout/<name>_0" string, and constructs the matching binding class. getLayoutId runs
 * the other way, from a tag string to an R.layout id, through InnerLayoutIdLookup.
 * convertBrIdToString turns a bindable property index into its name through InnerBrLookup, and
 * collectDependencies returns the mappers of three other modules.
 */
package com.dormelin.ixdarix.feature.tarot;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiEditRecordFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiLenormandSpreadListFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiLenormandSpreadListTitleItemBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadDetailsFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadListFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadListSpreadItemBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadThemeCardListFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiSpreadThemeCardListItemBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckCardIntroductionFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotDeckIntroductionFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotSplashFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotTypeFragmentBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotTypesActivityActionsLayoutBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotTypesActivityBindingImpl;
import com.dormelin.ixdarix.feature.tarot.databinding.FeatureTarotUiTarotTypesActivityMenuLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The layoutIds table, the switch in getDataBinder and the tag map in InnerLayoutIdLookup describe
 * the same 22 layouts, so they must change together. A layout added to only one of them is either
 * ignored or rejected at bind time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the dense indexes 1 to 22 that the getDataBinder
   * switch handles. SparseIntArray.get returns 0 for a key it lacks, so 0 can never be a real
   * index here.
   */
  public static final SparseIntArray layoutIds;

  static {
    // The capacity of 22 equals the number of puts below, so the array is filled without growing.
    final SparseIntArray inLayoutIds = new SparseIntArray(22);
    // For example, feature_tarot_ui_edit_record_fragment maps to index 1, and index 1 selects case
    // 1 in getDataBinder. Each index below must match the case that builds the same layout's
    // binding.
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_edit_record_fragment, 1);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_lenormand_spread_list_fragment, 2);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_lenormand_spread_list_title_item, 3);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_spread_details_fragment, 4);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_spread_list_fragment, 5);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_spread_list_spread_item, 6);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_spread_theme_card_list_fragment, 7);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_spread_theme_card_list_item, 8);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_deck_card_introduction_fragment, 9);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_deck_introduction_fragment, 10);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_introduction_fragment, 11);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment, 12);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_deck_card_effects_item, 13);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_placeholder_item, 14);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_preference_item, 15);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_reset_item, 16);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_title_item, 17);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_splash_fragment, 18);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_type_fragment, 19);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_types_activity, 20);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_types_activity_actions_layout, 21);
    inLayoutIds.put(com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_types_activity_menu_layout, 22);
    // The public final field is assigned only after every entry is in place, so code that reads
    // layoutIds never sees a partly filled table.
    layoutIds = inLayoutIds;
  }

  /**
   * Returns a new list on each call, holding one fresh mapper instance per dependency, in the
   * order added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper comes from the androidx data binding library itself, not from this
    // app.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the app's core designsystem module, which is listed here as a dependency of this
    // one.
    result.add(new com.dormelin.ixdarix.core.designsystem.DataBinderMapperImpl());
    // Mapper of the app's skin feature module, the third and last dependency in the list.
    result.add(new com.dormelin.ixdarix.feature.skin.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a binding for one inflated root view. If the layout id is not one of this module's 22,
   * it returns null without reading the tag. For a known layout, the view's tag must equal that
   * layout's "layout/<name>_0" string. A null tag raises RuntimeException, and any other value
   * raises IllegalArgumentException that quotes the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from layoutIds comes back as 0, which fails the check below and leads to the
    // final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view passed in is inspected, and its tag is read once and reused in every
      // case.
      final Object tag = view.getTag();
      // This check runs before the switch, so a missing tag fails the same way for all 22 layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one index with one tag string and one binding class. For example, the id
      // of feature_tarot_ui_spread_list_fragment gives 5, case 5 expects
      // "layout/feature_tarot_ui_spread_list_fragment_0", and with that tag a new
      // FeatureTarotUiSpreadListFragmentBindingImpl is returned.
      switch(localizedLayoutId) {
        case 1: {
          // equals is called on the string literal, so a tag that is not a String simply compares
          // false and reaches the IllegalArgumentException below instead of a ClassCastException.
          if("layout/feature_tarot_ui_edit_record_fragment_0".equals(tag)) {
            return new FeatureTarotUiEditRecordFragmentBindingImpl(component, view);
          }
          // A tag from another layout lands here. For example, a view tagged for the spread
          // details fragment that is passed with the edit record layout id is rejected with its
          // actual tag in the message.
          throw new IllegalArgumentException("The tag for feature_tarot_ui_edit_record_fragment is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/feature_tarot_ui_lenormand_spread_list_fragment_0".equals(tag)) {
            return new FeatureTarotUiLenormandSpreadListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_lenormand_spread_list_fragment is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/feature_tarot_ui_lenormand_spread_list_title_item_0".equals(tag)) {
            return new FeatureTarotUiLenormandSpreadListTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_lenormand_spread_list_title_item is invalid. Received: " + tag);
        }
        case 4: {
          if("layout/feature_tarot_ui_spread_details_fragment_0".equals(tag)) {
            return new FeatureTarotUiSpreadDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_spread_details_fragment is invalid. Received: " + tag);
        }
        case 5: {
          if("layout/feature_tarot_ui_spread_list_fragment_0".equals(tag)) {
            // The component argument is passed through unchanged to every binding constructor,
            // along with the view.
            return new FeatureTarotUiSpreadListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_spread_list_fragment is invalid. Received: " + tag);
        }
        case 6: {
          if("layout/feature_tarot_ui_spread_list_spread_item_0".equals(tag)) {
            return new FeatureTarotUiSpreadListSpreadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_spread_list_spread_item is invalid. Received: " + tag);
        }
        case 7: {
          if("layout/feature_tarot_ui_spread_theme_card_list_fragment_0".equals(tag)) {
            return new FeatureTarotUiSpreadThemeCardListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_spread_theme_card_list_fragment is invalid. Received: " + tag);
        }
        case 8: {
          if("layout/feature_tarot_ui_spread_theme_card_list_item_0".equals(tag)) {
            return new FeatureTarotUiSpreadThemeCardListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_spread_theme_card_list_item is invalid. Received: " + tag);
        }
        case 9: {
          if("layout/feature_tarot_ui_tarot_deck_card_introduction_fragment_0".equals(tag)) {
            return new FeatureTarotUiTarotDeckCardIntroductionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_deck_card_introduction_fragment is invalid. Received: " + tag);
        }
        case 10: {
          if("layout/feature_tarot_ui_tarot_deck_introduction_fragment_0".equals(tag)) {
            return new FeatureTarotUiTarotDeckIntroductionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_deck_introduction_fragment is invalid. Received: " + tag);
        }
        case 11: {
          if("layout/feature_tarot_ui_tarot_function_introduction_fragment_0".equals(tag)) {
            return new FeatureTarotUiTarotFunctionIntroductionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_function_introduction_fragment is invalid. Received: " + tag);
        }
        case 12: {
          if("layout/feature_tarot_ui_tarot_function_options_fragment_0".equals(tag)) {
            return new FeatureTarotUiTarotFunctionOptionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_function_options_fragment is invalid. Received: " + tag);
        }
        // The five options-item layouts, indexes 13 to 17, are distinct row layouts. Each has its
        // own binding class, so each needs its own tag check.
        case 13: {
          if("layout/feature_tarot_ui_tarot_function_options_fragment_option_deck_card_effects_item_0".equals(tag)) {
            return new FeatureTarotUiTarotFunctionOptionsFragmentOptionDeckCardEffectsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_function_options_fragment_option_deck_card_effects_item is invalid. Received: " + tag);
        }
        case 14: {
          if("layout/feature_tarot_ui_tarot_function_options_fragment_option_placeholder_item_0".equals(tag)) {
            return new FeatureTarotUiTarotFunctionOptionsFragmentOptionPlaceholderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_function_options_fragment_option_placeholder_item is invalid. Received: " + tag);
        }
        case 15: {
          if("layout/feature_tarot_ui_tarot_function_options_fragment_option_preference_item_0".equals(tag)) {
            return new FeatureTarotUiTarotFunctionOptionsFragmentOptionPreferenceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_function_options_fragment_option_preference_item is invalid. Received: " + tag);
        }
        case 16: {
          if("layout/feature_tarot_ui_tarot_function_options_fragment_option_reset_item_0".equals(tag)) {
            return new FeatureTarotUiTarotFunctionOptionsFragmentOptionResetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_function_options_fragment_option_reset_item is invalid. Received: " + tag);
        }
        case 17: {
          if("layout/feature_tarot_ui_tarot_function_options_fragment_option_title_item_0".equals(tag)) {
            return new FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_function_options_fragment_option_title_item is invalid. Received: " + tag);
        }
        case 18: {
          if("layout/feature_tarot_ui_tarot_splash_fragment_0".equals(tag)) {
            return new FeatureTarotUiTarotSplashFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_splash_fragment is invalid. Received: " + tag);
        }
        case 19: {
          if("layout/feature_tarot_ui_tarot_type_fragment_0".equals(tag)) {
            return new FeatureTarotUiTarotTypeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_type_fragment is invalid. Received: " + tag);
        }
        // Indexes 20 to 22 are the types activity layout and its two sub-layouts. Each is matched
        // and built on its own, like the fragments.
        case 20: {
          if("layout/feature_tarot_ui_tarot_types_activity_0".equals(tag)) {
            return new FeatureTarotUiTarotTypesActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_types_activity is invalid. Received: " + tag);
        }
        case 21: {
          if("layout/feature_tarot_ui_tarot_types_activity_actions_layout_0".equals(tag)) {
            return new FeatureTarotUiTarotTypesActivityActionsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_types_activity_actions_layout is invalid. Received: " + tag);
        }
        // Index 22 is the highest value in layoutIds, so the switch covers every index the table
        // can return.
        case 22: {
          if("layout/feature_tarot_ui_tarot_types_activity_menu_layout_0".equals(tag)) {
            return new FeatureTarotUiTarotTypesActivityMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_tarot_ui_tarot_types_activity_menu_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds held no entry for layoutId, because every index from 1 to 22
    // either returns or throws above.
    return null;
  }

  /**
   * Variant for a layout given as several root views. A null or empty array returns null at once.
   * For a known layout id, only views[0] is checked, and a null tag there raises RuntimeException.
   * Every other path returns null, because this module defines no binding built from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array for null and length first keeps views[0] below from throwing
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, where 0 means the layout id is not one of this
    // module's.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layout ids and for known ones whose first view has a non-null tag.
    return null;
  }

  /**
   * Looks the index up in InnerBrLookup.brNames. For example, 12 gives "spread". Any index outside
   * 0 to 15 is absent from the SparseArray, so get returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.brNames.get(localId);
  }

  /**
   * Resolves a root view tag string to its R.layout id. A null tag or a tag not in the map gives
   * 0, which layoutIds never uses as a key for a real layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The tag must match a key exactly, including the "layout/" prefix and "_0" suffix. For
    // example, "layout/feature_tarot_ui_tarot_splash_fragment_0" yields
    // R.layout.feature_tarot_ui_tarot_splash_fragment.
    Integer tmpVal = InnerLayoutIdLookup.layoutIdByTag.get(tag);
    // The result is tested for null before it is unboxed to int, so an unknown tag returns 0
    // instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested static class, so under Java's class initialization rules its map is built only when
   * getLayoutId first touches it, not when the outer class loads. It maps tag strings straight to
   * R.layout ids, not to the 1 to 22 indexes.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds one entry per layout, 22 in all, each keyed by a distinct tag.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(22);

    static {
      // Each tag string here must be identical to the one tested in the matching getDataBinder
      // case. Otherwise a tag resolved by getLayoutId would be rejected when the binding is built.
      layoutIdByTag.put("layout/feature_tarot_ui_edit_record_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_edit_record_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_lenormand_spread_list_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_lenormand_spread_list_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_lenormand_spread_list_title_item_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_lenormand_spread_list_title_item);
      layoutIdByTag.put("layout/feature_tarot_ui_spread_details_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_spread_details_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_spread_list_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_spread_list_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_spread_list_spread_item_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_spread_list_spread_item);
      layoutIdByTag.put("layout/feature_tarot_ui_spread_theme_card_list_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_spread_theme_card_list_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_spread_theme_card_list_item_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_spread_theme_card_list_item);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_deck_card_introduction_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_deck_card_introduction_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_deck_introduction_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_deck_introduction_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_function_introduction_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_introduction_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_function_options_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_function_options_fragment_option_deck_card_effects_item_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_deck_card_effects_item);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_function_options_fragment_option_placeholder_item_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_placeholder_item);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_function_options_fragment_option_preference_item_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_preference_item);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_function_options_fragment_option_reset_item_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_reset_item);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_function_options_fragment_option_title_item_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_title_item);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_splash_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_splash_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_type_fragment_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_type_fragment);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_types_activity_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_types_activity);
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_types_activity_actions_layout_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_types_activity_actions_layout);
      // The last entry closes the set of 22, matching case 22 and the last put into layoutIds.
      layoutIdByTag.put("layout/feature_tarot_ui_tarot_types_activity_menu_layout_0", com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_types_activity_menu_layout);
    }
  }

  /**
   * Nested static class, initialized on the first call to convertBrIdToString. It maps each
   * bindable property index known to this mapper to its name.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 16 equals the entries added below, indexes 0 to 15 with no gaps.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(16);

    static {
      // Index 0, "_all", is the data binding library's id for a change to every property rather
      // than to one named property.
      brNames.put(0, "_all");
      brNames.put(1, "actionsHandler");
      brNames.put(2, "deck");
      brNames.put(3, "deckCardEffectsOption");
      brNames.put(4, "diviner");
      brNames.put(5, "functionOption");
      brNames.put(6, "introduction");
      brNames.put(7, "listener");
      brNames.put(8, "preferenceOption");
      // Names are listed in alphabetical order, so each index is simply the name's position in
      // that sorted list. For example, "prices" is ninth, after "preferenceOption".
      brNames.put(9, "prices");
      brNames.put(10, "showDivider");
      brNames.put(11, "skin");
      brNames.put(12, "spread");
      brNames.put(13, "themeCard");
      brNames.put(14, "title");
      // Index 15, "viewModel", is the highest. Any larger id given to convertBrIdToString resolves
      // to null.
      brNames.put(15, "viewModel");
    }
  }
}
