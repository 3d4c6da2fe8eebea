/*
 * Abstract binding for the option title item layout. It holds the bound FunctionOption in mOption,
 * which is @Bindable, so notifyPropertyChanged(BR.option) reaches observers. The three-argument
 * inflate uses DataBindingUtil's default component. The four-argument inflate passes this layout
 * resource to inflateInternal, which builds the concrete binding.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    public com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption mOption;

    public FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBinding(@Nullable Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The concrete class stores the option, marks bit 0x1 dirty and schedules a rebind.
     */
    public abstract void setOption(@Nullable com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption Option);
    @NonNull
    public static FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FeatureTarotUiTarotFunctionOptionsFragmentOptionTitleItemBinding>inflateInternal(inflater, com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_function_options_fragment_option_title_item, root, attachToRoot, component);
    }

  @Nullable
  public com.dormelin.ixdarix.feature.tarot.ui.function.options.option.FunctionOption getOption() {
    // Returns the field as it stands, which is null until setOption or a direct assignment gives
    // it a value.
    return mOption;
  }
}
