/*
 * Exposes a deck list item's ConstraintLayout root through ViewBinding; root is a plain mutable
 * field with no constructor or bind, so getRoot returns null until something assigns it.
 */
package com.dormelin.ixdarix.feature.tarot.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FeatureTarotUiTarotDeckListCategoryListDeckItemBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
