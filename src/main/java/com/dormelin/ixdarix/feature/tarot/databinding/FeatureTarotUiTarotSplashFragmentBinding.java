/*
 * Abstract binding for the splash fragment layout. It exposes its image, container and image
 * button as final fields, set once by the constructor. Both inflate helpers inflate with no parent
 * and without attaching, so the caller must add the root view itself. The one-argument form uses
 * DataBindingUtil's default component.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FeatureTarotUiTarotSplashFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton button;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.ImageView imageView;

    public FeatureTarotUiTarotSplashFragmentBinding(@Nullable Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull android.widget.ImageView imageView, @NonNull android.widget.LinearLayout containerLayout, @NonNull android.widget.ImageButton button
    ) {
        // The subclass pulls these three views out of its mapped bindings array and passes them in
        // here.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.button = button;
    }
    @NonNull
    public static FeatureTarotUiTarotSplashFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FeatureTarotUiTarotSplashFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FeatureTarotUiTarotSplashFragmentBinding>inflateInternal(inflater, com.dormelin.ixdarix.feature.tarot.R.layout.feature_tarot_ui_tarot_splash_fragment, null, false, component);
    }
}
