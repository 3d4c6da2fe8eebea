/*
 * Shows a three-tab pager of bill lists. onCreate sets the layout, ties the toolbar's navigation
 * click to beforeFinish followed by finish, then builds the tabs and the pager. Each page is a
 * BillFragment built from the adapter's CATEGORIES array, and tabs and pages are matched only by
 * position.
 */
package com.dormelin.ixdarix.ui.wallet;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;

public class BillActivity extends BaseActivity {

    private void setupToolbar() {
        // Each navigation click from RxToolbar runs beforeFinish before finish, so that step runs
        // before the activity closes.
        RxToolbar.navigationClicks((Toolbar) findViewById(R.id.toolbar)).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                beforeFinish();
                finish();
            }
        });
    }

    public final void setupTabs() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);

        // The tab at position i shows the page built from CATEGORIES[i], so these three tabs must
        // stay in the same order as the array.
        tabLayout.addTab(createTab(tabLayout, R.string.all));
        tabLayout.addTab(createTab(tabLayout, R.string.bill_obtain));
        tabLayout.addTab(createTab(tabLayout, R.string.bill_consume));

        viewPager.setAdapter(new Adapter(getSupportFragmentManager()));
        // There are only three pages, so a limit of 3 keeps every fragment alive, and each keeps
        // its loaded list across tab switches.
        viewPager.setOffscreenPageLimit(3);
        // The two listeners keep tabs and pages in step in both directions: a tab tap moves the
        // pager, and a swipe selects the tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill);

        setupToolbar();
        setupTabs();
    }

    /**
     * Each tab label is a custom TextView (white, 18 sp, centered) in place of the default tab
     * text.
     */
    public final TabLayout.Tab createTab(TabLayout tabLayout, @StringRes int resId) {
        TextView text = new TextView(this);
        text.setTextColor(ContextCompat.getColor(this, R.color.text_white));
        text.setText(resId);
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);

        return tabLayout.newTab().setCustomView(text);
    }

    public static class Adapter extends FragmentPagerAdapter {
        @SuppressWarnings("WeakerAccess")
        public static final int CATEGORIES[] = {0, 1, 2};

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return CATEGORIES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The position indexes CATEGORIES directly, so the pager must never ask for more pages
            // than getCount reports.
            return BillFragment.newInstance(CATEGORIES[position]);
        }
    }

}
