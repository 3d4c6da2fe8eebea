/*
 * Data-binding base for the privacy settings screen, holding five TextViews and a toolbar as final
 * fields that a subclass passes in through the constructor.
 */
package com.dormelin.ixdarix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacySettingsBinding extends ViewDataBinding {
    public final TextView textFive;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView textThree;
    public final TextView textTwo;
    public final Toolbar toolbar;

    public ActivityPrivacySettingsBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, Toolbar toolbar) {
        // obj, view and i go unchanged to ViewDataBinding, where i is the count of observed local
        // fields; the subclass shown passes 0.
        super(obj, view, i);
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
        this.textFour = textView4;
        this.textFive = textView5;
        this.toolbar = toolbar;
    }
}
