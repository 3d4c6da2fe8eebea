/*
 * Keeps a single LinearLayout root that a caller assigns; getRoot returns that field, or null
 * before it is set.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityOfficialRecommendListBinding implements ViewBinding {
    public LinearLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
