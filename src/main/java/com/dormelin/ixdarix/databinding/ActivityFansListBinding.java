/*
 * Inflates the fans-list layout and stores its toolbar and RecyclerView in public fields for the
 * caller to configure.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.ixdarix.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityFansListBinding implements ViewBinding {
    public LinearLayout root;
    public Toolbar toolbar;
    public RecyclerView recyclerView;

    public static ActivityFansListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_fans_list, null, false));
    }

    /**
     * The children are not verified here: a missing toolbar or recycler view leaves its field null
     * rather than throwing, and the root cast needs a LinearLayout.
     */
    public static ActivityFansListBinding bind(View view) {
        ActivityFansListBinding binding = new ActivityFansListBinding();
        binding.root = (LinearLayout) view;
        binding.toolbar = view.findViewById(R.id.toolbar);
        binding.recyclerView = view.findViewById(R.id.recycler_view);
        return binding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
