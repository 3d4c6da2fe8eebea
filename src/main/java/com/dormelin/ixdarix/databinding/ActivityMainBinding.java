package com.dormelin.ixdarix.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only a mutable root field; getRoot returns null until something assigns root.
 */
public final class ActivityMainBinding implements ViewBinding {
    public CoordinatorLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
