/*
 * Shows a five-tab pager of seagull note lists, one SeagullNoteListFragment per category, and
 * picks the first visible tab from the "flag" extra that the two static starters set. onCreate
 * reads that extra before it inflates the layout. It then makes the toolbar's navigation icon
 * close the screen and the home button open the home screen. After that it builds the pager, links
 * the tab strip to it and, last of all, selects the starting tab. Both click handlers first
 * dismiss the waiting dialog, so no dialog is left over the screen being closed or left.
 */
package com.dormelin.ixdarix.v3.ui.question.seagullnote.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.ui.TabLayoutFragmentItem;
import com.dormelin.ixdarix.v3.ui.TabLayoutFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeagullNoteListActivity extends BaseActivity {

    /**
     * Launches the screen with "flag" 0, which the switch in onCreate maps to pager index 0, the
     * first tab.
     */
    public static void startWithTabZero(Activity activity) {
        Intent intent = new Intent(activity, SeagullNoteListActivity.class);
        intent.putExtra("flag", 0);
        activity.startActivity(intent);
    }

    /**
     * Launches with "flag" 1; onCreate turns this into pager index 1, the second tab, whose
     * fragment was built with category 1.
     */
    public static void startWithTabOne(Activity activity) {
        Intent intent = new Intent(activity, SeagullNoteListActivity.class);
        intent.putExtra("flag", 1);
        activity.startActivity(intent);
    }

    public Toolbar mToolbar;
    public ImageButton mHomeButton;
    public TabLayout mTabLayout;
    public ViewPager mViewPager;

    /**
     * Raw "flag" value from the launching intent; it is 0 when the extra is absent.
     */
    public int initialTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        initialTab = intent.getIntExtra("flag", 0);

        setContentView(R.layout.v3_activity_seagullnote_list);

        mToolbar = findViewById(R.id.toolbar);
        mHomeButton = findViewById(R.id.home_button);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);

        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran on the line
        // before. The title is hidden and the up arrow shown, and taps on that arrow are what
        // navigationClicks reports.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RxToolbar.navigationClicks(mToolbar)
            .subscribe(new ActionObserver<Object>() {
                @Override public void onNext(Object o) {
                    dismissWaitingDialog();
                    finish();
                }
            });
        RxView.clicks(mHomeButton).subscribe(new ActionObserver<Object>() {
            @Override public void onNext(Object o) {
                dismissWaitingDialog();
                handleHomeClick(SeagullNoteListActivity.this);
            }
        });

        // Tab position and category number differ for the last two tabs: pager index 3 holds
        // category 4 and index 4 holds category 3. Code that maps a tab index to a category must
        // go through this list, not assume the two are equal.
        List<TabLayoutFragmentItem> items = new ArrayList<>();
        items.add(new TabLayoutFragmentItem(getString(R.string.question_type_label_zonghe), SeagullNoteListFragment.newInstance(0)));
        items.add(new TabLayoutFragmentItem(getString(R.string.question_type_label_aiqing), SeagullNoteListFragment.newInstance(1)));
        items.add(new TabLayoutFragmentItem(getString(R.string.question_type_label_shiye), SeagullNoteListFragment.newInstance(2)));
        items.add(new TabLayoutFragmentItem(getString(R.string.question_type_label_shishen), SeagullNoteListFragment.newInstance(4)));
        items.add(new TabLayoutFragmentItem(getString(R.string.question_type_label_caifu), SeagullNoteListFragment.newInstance(3)));
        TabLayoutFragmentPagerAdapter adapter = new TabLayoutFragmentPagerAdapter(getSupportFragmentManager(), items);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all five fragments alive. Each one keeps its
        // loaded list when the user swipes away, and each stays registered for note delete events.
        mViewPager.setOffscreenPageLimit(items.size());

        // Runs after setAdapter so the tab strip is built from the five pages and stays in step
        // with swipes and tab taps.
        mTabLayout.setupWithViewPager(mViewPager);

        // Flags 1 to 3 select the pager index with the same number; 0, negative values and
        // anything above 3 fall back to index 0. For example, flag 3 selects index 3, which is the
        // category 4 page.
        int currentItem = 0;
        switch (initialTab) {
            case 1:
                currentItem = 1;
                break;
            case 2:
                currentItem = 2;
                break;
            case 3:
                currentItem = 3;
                break;
            default:
                currentItem = 0;
                break;
        }
        mViewPager.setCurrentItem(currentItem);
    }

    /**
     * Static entry point used by the home button subscription; it reaches the private navigateHome
     * through the instance it is given.
     */
    public static void handleHomeClick(SeagullNoteListActivity activity) {
        activity.navigateHome();
    }

    private void navigateHome() {
        IntentNavigator.Home.openHome(this);
    }

}
