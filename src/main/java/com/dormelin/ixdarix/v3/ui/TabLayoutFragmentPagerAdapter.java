/*
 * Backs a tabbed view pager with a list of title and fragment pairs, so the page count, titles and
 * fragments all come from the list by position. Only the current page's fragment is resumed. When
 * the fragment manager returns a fragment it already held, as after recreation, instantiateItem
 * stores that instance in the item so later calls to getItem reach the live fragment.
 */
package com.dormelin.ixdarix.v3.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<TabLayoutFragmentItem> items;

    public TabLayoutFragmentPagerAdapter(FragmentManager fm, List<TabLayoutFragmentItem> items) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = items;
    }

    @Override
    public Fragment getItem(int i) {
        // Called by the base adapter only when the fragment manager has no fragment for this
        // position yet.
        return items.get(i).getFragment();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Keep the item in sync with the fragment restored by the FragmentManager
        if(item != items.get(position).getFragment()) {
            items.get(position).setFragment((Fragment) item);
        }
        return item;
    }
}
