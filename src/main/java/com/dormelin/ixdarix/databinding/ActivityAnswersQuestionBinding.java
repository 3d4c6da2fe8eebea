/*
 * Holds only a ConstraintLayout root assigned by the caller; getRoot hands back that field, which
 * is null until it is set.
 */
package com.dormelin.ixdarix.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityAnswersQuestionBinding implements ViewBinding {
    public ConstraintLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
