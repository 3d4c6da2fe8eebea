package com.dormelin.ixdarix.v3.ui.question.myanswer.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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
 * 我的答卷列表
 */
public class MyAnswerListActivity extends BaseActivity {

  public Toolbar toolbar;

  public TabLayout tabLayout;

  public ViewPager viewPager;

  /**
   * Opens the list from a fragment; the fragment's context is used to build the intent, so it must
   * be attached when this is called.
   */
  public static void startFromFragment(@NonNull Fragment fragment) {
    fragment.startActivity(new Intent(fragment.getContext(), MyAnswerListActivity.class));
  }

  public static void startFromActivity(@NonNull Activity activity) {
    activity.startActivity(new Intent(activity, MyAnswerListActivity.class));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_answer_list);
    toolbar = findViewById(R.id.toolbar);
    tabLayout = findViewById(R.id.tabLayout);
    viewPager = findViewById(R.id.viewPager);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    RxToolbar.navigationClicks(toolbar).subscribe(new ActionObserver<Object>() {
      @Override
      public void onNext(@NonNull Object o) {
        cancel();
        finish();
      }
    });

    // Tab order is fixed here: the unread tab is page 0 and the "all" tab is page 1, and the tab
    // titles come from the same items.
    List<TabLayoutFragmentItem> fragmentItems = new ArrayList<>();
    fragmentItems.add(new TabLayoutFragmentItem(getString(R.string.unread),
        MyAnswerListFragment.newInstance(MyAnswerListFragment.CATEGORY_UNREAD)));
    fragmentItems.add(new TabLayoutFragmentItem(getString(R.string.all),
        MyAnswerListFragment.newInstance(MyAnswerListFragment.CATEGORY_ALL)));

    TabLayoutFragmentPagerAdapter tabAdapter =
        new TabLayoutFragmentPagerAdapter(getSupportFragmentManager(), fragmentItems);
    // The limit equals the tab count, so both list fragments stay alive while switching tabs and
    // keep their loaded pages and event subscriptions.
    viewPager.setOffscreenPageLimit(fragmentItems.size());
    viewPager.setAdapter(tabAdapter);
    // Must run after the adapter is set, because the tabs are built from the pager adapter's
    // titles.
    tabLayout.setupWithViewPager(viewPager);
  }
}
