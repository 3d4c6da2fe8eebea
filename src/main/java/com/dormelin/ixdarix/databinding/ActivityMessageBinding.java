package com.dormelin.ixdarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding with eleven required child views under a LinearLayout root; all fields are non-null
 * once constructed.
 */
public final class ActivityMessageBinding implements ViewBinding {
    public final FrameLayout frameFive;
    public final FrameLayout frameFour;
    public final FrameLayout frameOne;
    public final FrameLayout frameThree;
    public final FrameLayout frameTwo;
    public final LinearLayout root;
    public final TextView textFive;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;
    public final Toolbar toolbar;

    public ActivityMessageBinding(LinearLayout rootView, FrameLayout frameOne, FrameLayout frameTwo, TextView textOne, FrameLayout frameThree, TextView textTwo, TextView textThree, FrameLayout frameFour, TextView textFour, FrameLayout frameFive, TextView textFive, Toolbar toolbar) {
        this.root = rootView;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.textOne = textOne;
        this.frameThree = frameThree;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.frameFour = frameFour;
        this.textFour = textFour;
        this.frameFive = frameFive;
        this.textFive = textFive;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    public static ActivityMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is added to parent only after inflation and only when asked; a null parent with
     * attachToParent true throws.
     */
    public static ActivityMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492912, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMessageBinding bind(View rootView) {
        // id tracks the current lookup so the failure message names the first of the eleven views
        // not found.
        int id = 2131296881;
        // Searches stop at the first missing view, and the later ones are never looked up.
        FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296881);
        if (frameOne != null) {
            id = 2131297022;
            FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297022);
            if (frameTwo != null) {
                id = 2131297023;
                TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, 2131297023);
                if (textOne != null) {
                    id = 2131297027;
                    FrameLayout frameThree = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297027);
                    if (frameThree != null) {
                        id = 2131297028;
                        TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, 2131297028);
                        if (textTwo != null) {
                            id = 2131297069;
                            TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, 2131297069);
                            if (textThree != null) {
                                id = 2131297070;
                                FrameLayout frameFour = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297070);
                                if (frameFour != null) {
                                    id = 2131297224;
                                    TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, 2131297224);
                                    if (textFour != null) {
                                        id = 2131297271;
                                        FrameLayout frameFive = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297271);
                                        if (frameFive != null) {
                                            id = 2131297273;
                                            TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, 2131297273);
                                            if (textFive != null) {
                                                id = 2131297489;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131297489);
                                                if (toolbar != null) {
                                                    // Argument order follows the lookup order, not field
                                                    // declaration order; reordering either side swaps
                                                    // views silently when types match.
                                                    return new ActivityMessageBinding((LinearLayout) rootView, frameOne, frameTwo, textOne, frameThree, textTwo, textThree, frameFour, textFour, frameFive, textFive, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for any null lookup; the root cast above also requires a LinearLayout top
        // element.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
