/*
 * Abstract binding for the tarot type fragment layout. It exposes an EmptyView and a TarotView as
 * final fields, set once by the constructor. Both inflate helpers inflate with no parent and
 * without attaching; the one-argument form uses DataBindingUtil's default component.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FeatureTarotUiTarotTypeFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.dormelin.ixdarix.core.designsystem.widget.EmptyView emptyView;
    @NonNull
    public final com.ixdarix.lib.tarot.widget.TarotView tarotView;

    public FeatureTarotUiTarotTypeFragmentBinding(@Nullable Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull com.dormelin.ixdarix.core.designsystem.widget.EmptyView emptyView, @NonNull com.ixdarix.lib.tarot.widget.TarotView tarotView
    ) {
        // The two views come from the subclass's mapped bindings array and are never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.tarotView = tarotView;
    }
    @NonNull
    public static FeatureTarotUiTarotTypeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FeatureTarotUiTarotTypeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FeatureTarotUiTarotTypeFragmentBinding>inflateInternal(inflater, com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_type_fragment, null, false, component);
    }
}
