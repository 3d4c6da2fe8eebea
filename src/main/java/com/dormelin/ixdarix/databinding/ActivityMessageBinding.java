/*
 * Binds the message layout: a LinearLayout root with a toolbar, five FrameLayouts and five
 * TextViews. The inflate overloads build the tree and pass it to bind. bind resolves the eleven
 * children in ascending id order and creates the binding only when every one is present. A missing
 * child stops the chain with a NullPointerException naming it, so a returned binding never holds a
 * null field.
 */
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

public final class ActivityMessageBinding implements ViewBinding {
    public final FrameLayout frameFive;
    public final FrameLayout noticeList;
    public final FrameLayout invitationList;
    public final FrameLayout myQuestion;
    public final FrameLayout myAnswer;
    public final LinearLayout root;
    public final TextView textFive;
    public final TextView requestLabel;
    public final TextView myAnswerLabel;
    public final TextView noticeLabel;
    public final TextView myQuestionLabel;
    public final Toolbar toolbar;

    /**
     * Arguments come in bind's lookup order, not the field order. With five FrameLayout and five
     * TextView parameters, swapping two of the same type still compiles and puts views in the
     * wrong fields.
     */
    public ActivityMessageBinding(LinearLayout rootView, FrameLayout invitationList, FrameLayout myAnswer, TextView myAnswerLabel, FrameLayout myQuestion, TextView myQuestionLabel, TextView noticeLabel, FrameLayout noticeList, TextView requestLabel, FrameLayout frameFive, TextView textFive, Toolbar toolbar) {
        this.root = rootView;
        this.invitationList = invitationList;
        this.myAnswer = myAnswer;
        this.myAnswerLabel = myAnswerLabel;
        this.myQuestion = myQuestion;
        this.myQuestionLabel = myQuestionLabel;
        this.noticeLabel = noticeLabel;
        this.noticeList = noticeList;
        this.requestLabel = requestLabel;
        this.frameFive = frameFive;
        this.textFive = textFive;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }

    public static ActivityMessageBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the caller attaches the
        // root.
        return inflate(inflater, null, false);
    }

    public static ActivityMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(2131492912, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMessageBinding bind(View rootView) {
        // id is set just before each lookup, so the first failed check leaves its own id for the
        // message. Example: if the notice list is missing, the first six lookups succeed, the
        // seventh returns null, and the exception names the notice list.
        int id = 2131296881;
        FrameLayout invitationList = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296881);
        if (invitationList != null) {
            id = 2131297022;
            FrameLayout myAnswer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297022);
            if (myAnswer != null) {
                id = 2131297023;
                TextView myAnswerLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131297023);
                if (myAnswerLabel != null) {
                    id = 2131297027;
                    FrameLayout myQuestion = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297027);
                    if (myQuestion != null) {
                        id = 2131297028;
                        TextView myQuestionLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131297028);
                        if (myQuestionLabel != null) {
                            id = 2131297069;
                            TextView noticeLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131297069);
                            if (noticeLabel != null) {
                                id = 2131297070;
                                FrameLayout noticeList = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297070);
                                if (noticeList != null) {
                                    id = 2131297224;
                                    TextView requestLabel = (TextView) ViewBindings.findChildViewById(rootView, 2131297224);
                                    if (requestLabel != null) {
                                        id = 2131297271;
                                        FrameLayout frameFive = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297271);
                                        if (frameFive != null) {
                                            id = 2131297273;
                                            TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, 2131297273);
                                            if (textFive != null) {
                                                id = 2131297489;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131297489);
                                                if (toolbar != null) {
                                                    // Reached only after all eleven lookups succeed; the
                                                    // root cast needs the layout's top element to be a
                                                    // LinearLayout.
                                                    return new ActivityMessageBinding((LinearLayout) rootView, invitationList, myAnswer, myAnswerLabel, myQuestion, myQuestionLabel, noticeLabel, noticeList, requestLabel, frameFive, textFive, toolbar);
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
        // The id is resolved to its resource name to make the message readable; an id the
        // resources don't know makes getResourceName throw instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
