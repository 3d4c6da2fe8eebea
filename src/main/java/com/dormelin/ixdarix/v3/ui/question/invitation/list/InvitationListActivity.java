/*
 * Hosts a tabbed screen of invitation lists. The toolbar's navigation button closes the screen,
 * and a ViewPager holds two InvitationListFragment pages: the first is built with category 1 and
 * the second with category 0. The TabLayout is linked to the pager so that its tabs follow the
 * adapter's pages.
 */
package com.dormelin.ixdarix.v3.ui.question.invitation.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.v3.ui.TabLayoutFragmentItem;
import com.dormelin.ixdarix.v3.ui.TabLayoutFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 解答【我】邀请的列表
 */
public class InvitationListActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_list);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        setSupportActionBar(mToolbar);
        // The title text is hidden and the up arrow is shown; clicks on that arrow are handled by
        // the RxToolbar subscription that follows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RxToolbar.navigationClicks(mToolbar)
                .subscribe(new ActionObserver<Object>() {

                    @Override
                    public void onNext(Object o) {
                        // beforeFinish runs before finish so the base activity can do its exit
                        // work while the activity is still alive.
                        beforeFinish();
                        InvitationListActivity.this.finish();
                    }
                });

        // Tabs follow insertion order, so the category 1 page comes first and is the page shown
        // when the screen opens.
        List<TabLayoutFragmentItem> items = new ArrayList<>();
        items.add(new TabLayoutFragmentItem(getString(R.string.no_response), InvitationListFragment.newInstance(1)));
        items.add(new TabLayoutFragmentItem(getString(R.string.responsed), InvitationListFragment.newInstance(0)));

        TabLayoutFragmentPagerAdapter adapter = new TabLayoutFragmentPagerAdapter(getSupportFragmentManager(), items);
        mViewPager.setAdapter(adapter);
        // Linking only after setAdapter lets the TabLayout build its tabs from the pages that the
        // adapter already holds.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 启动页面。
     */
    public static void start(Activity activity) {
        // No extras are put on the Intent, because each tab fixes its own category when it builds
        // its fragment.
        activity.startActivity(new Intent(activity, InvitationListActivity.class));
    }
}
