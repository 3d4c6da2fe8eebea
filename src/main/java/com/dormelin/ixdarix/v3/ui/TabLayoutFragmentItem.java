/*
 * Pairs a tab title with the fragment shown under it. The title is set only at construction, while
 * the fragment can be replaced when the pager hands back a restored instance.
 */
package com.dormelin.ixdarix.v3.ui;

import androidx.fragment.app.Fragment;

public class TabLayoutFragmentItem {
    public String title;
    public Fragment fragment;

    public TabLayoutFragmentItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
