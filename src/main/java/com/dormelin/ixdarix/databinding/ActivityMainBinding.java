/*
 * Inflates the main layout into a CoordinatorLayout root and exposes only that root.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.R;

public final class ActivityMainBinding implements ViewBinding {
    public CoordinatorLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        ActivityMainBinding binding = new ActivityMainBinding();
        // No child views are looked up, and the cast throws ClassCastException if the layout's top
        // element is not a CoordinatorLayout.
        binding.root = (CoordinatorLayout) inflater.inflate(R.layout.activity_main, null, false);
        return binding;
    }
}
