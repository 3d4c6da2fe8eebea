/*
 * Keeps only a FrameLayout root, set directly by the caller; getRoot returns null before that.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityAskQuestionBinding implements ViewBinding {
    public FrameLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
