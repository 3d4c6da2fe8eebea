/*
 * Binds a layout whose LinearLayout root holds an empty-state view, a fragment container and a
 * toolbar. Both inflate overloads hand the tree to bind. bind checks the three children in that
 * order and builds a binding only when all are found. When a child is absent it throws a
 * NullPointerException naming that child, so no field of a returned binding is null.
 */
package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormelin.ixdarix.core.designsystem.widget.EmptyView;

public final class ActivityApplyDivinerBinding implements ViewBinding {
    public final EmptyView emptyView;
    public final FragmentContainerView fragmentContainer;
    public final LinearLayout root;
    public final Toolbar toolbar;

    /**
     * Takes the views as they are; null checks happen only in bind.
     */
    public ActivityApplyDivinerBinding(LinearLayout rootView, EmptyView emptyView, FragmentContainerView fragmentContainer, Toolbar toolbar) {
        this.root = rootView;
        this.emptyView = emptyView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    public static ActivityApplyDivinerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityApplyDivinerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, since attaching is done afterwards by addView,
        // so attachToParent with a null parent fails there.
        View root = inflater.inflate(2131492897, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityApplyDivinerBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a nested check fails the throw names the
        // missing view. For example, a missing fragment container leaves id at the value set just
        // before the second lookup.
        int id = 2131296763;
        EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, 2131296763);
        if (emptyView != null) {
            id = 2131296813;
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, 2131296813);
            if (fragmentContainer != null) {
                id = 2131297489;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131297489);
                if (toolbar != null) {
                    return new ActivityApplyDivinerBinding((LinearLayout) rootView, emptyView, fragmentContainer, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
