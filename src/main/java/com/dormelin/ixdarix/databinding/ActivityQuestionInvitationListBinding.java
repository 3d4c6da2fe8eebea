/*
 * Exposes a single LinearLayout root through a public field; getRoot returns null before a caller
 * sets it.
 */
package com.dormelin.ixdarix.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityQuestionInvitationListBinding implements ViewBinding {
    public LinearLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
