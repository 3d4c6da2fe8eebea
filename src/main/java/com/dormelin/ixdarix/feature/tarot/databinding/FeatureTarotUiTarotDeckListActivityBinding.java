/*
 * Wraps the deck list activity layout, whose root view is itself the FragmentContainerView. For
 * that reason bind stores the same view as both root and fragmentContainer without searching for
 * children. inflate inflates without attaching, optionally adds the view to the parent, and then
 * calls bind.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.feature.tarot.R;

public final class FeatureTarotUiTarotDeckListActivityBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView root;

    /**
     * Always the same object as root, because the container is the layout's root view.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    public FeatureTarotUiTarotDeckListActivityBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView fragmentContainer) {
        this.root = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return root;
    }

    @NonNull
    public static FeatureTarotUiTarotDeckListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the returned root is detached and the caller places it,
        // for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeatureTarotUiTarotDeckListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feature_tarot_ui_tarot_deck_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeatureTarotUiTarotDeckListActivityBinding bind(@NonNull View rootView) {
        // Fails fast with the parameter name when the view is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a FragmentContainerView.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new FeatureTarotUiTarotDeckListActivityBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
