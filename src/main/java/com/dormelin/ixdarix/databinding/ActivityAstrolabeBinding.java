/*
 * Inflates the astrolabe layout and fills the root, toolbar and fragment-container fields with
 * plain findViewById, with no check for missing views.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dormelin.ixdarix.R;

public final class ActivityAstrolabeBinding implements ViewBinding {
    public LinearLayout root;
    public Toolbar toolbar;
    public FrameLayout fragmentContainer;

    public static ActivityAstrolabeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container adds it.
        return bind(inflater.inflate(R.layout.activity_astrolabe, null, false));
    }

    public static ActivityAstrolabeBinding bind(View view) {
        ActivityAstrolabeBinding binding = new ActivityAstrolabeBinding();
        binding.root = (LinearLayout) view;
        // findViewById returns null for an id not in the tree, so toolbar and fragmentContainer
        // may be null. A view of the wrong type at an id fails with ClassCastException on
        // assignment.
        binding.toolbar = view.findViewById(R.id.toolbar);
        binding.fragmentContainer = view.findViewById(R.id.fragment_container);
        return binding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
