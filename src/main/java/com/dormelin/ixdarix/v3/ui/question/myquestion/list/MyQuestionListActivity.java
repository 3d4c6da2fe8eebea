/*
 * Shows the user's own questions split across five tabs, each a MyQuestionListFragment given its
 * own category number, in a ViewPager bound to a TabLayout. The toolbar's up arrow closes this
 * screen, while the separate back button opens home; both dismiss any waiting dialog first. The
 * activity is registered with the default EventBus from the end of onCreate until onDestroy. While
 * registered, each MyQuestionReadEvent it receives is followed by a
 * RefreshUserInfoFromServerEvent.
 */
package com.dormelin.ixdarix.v3.ui.question.myquestion.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.event.MyQuestionReadEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.ui.TabLayoutFragmentItem;
import com.dormelin.ixdarix.v3.ui.TabLayoutFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQuestionListActivity extends BaseActivity {
    public Toolbar toolbar;
    public ImageButton backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyQuestionListActivity.class));
    }

    private void goHome() {
        IntentNavigator.Home.openHome(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_my_question_list);

        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.back_button);
        tabLayout = findViewById(R.id.my_question_list_category_tab_layout);
        viewPager = findViewById(R.id.my_question_list_category_view_pager);

        setSupportActionBar(toolbar);
        // The built-in title is hidden and the up arrow is shown; clicks on that arrow reach the
        // code only through RxToolbar.navigationClicks below, not through onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Up only finishes this activity, returning to whatever started it, whereas the back
        // button below jumps to home instead.
        RxToolbar.navigationClicks(toolbar).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(@NonNull Object o) {
                dismissWaitingDialog();
                finish();
            }
        });

        RxView.clicks(backButton).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(@NonNull Object o) {
                dismissWaitingDialog();
                goHome();
            }
        });

        List<TabLayoutFragmentItem> tabLayoutFragmentItems = new ArrayList<>();
        tabLayoutFragmentItems.add(new TabLayoutFragmentItem(getString(R.string.my_question_category_all), MyQuestionListFragment.newInstance(0)));
        tabLayoutFragmentItems.add(new TabLayoutFragmentItem(getString(R.string.my_question_category_play), MyQuestionListFragment.newInstance(1)));
        tabLayoutFragmentItems.add(new TabLayoutFragmentItem(getString(R.string.my_question_category_float), MyQuestionListFragment.newInstance(2)));
        // Category numbers do not follow tab order: the fourth tab passes 4 and the fifth passes
        // 3, so moving a tab must keep each label paired with its own number.
        tabLayoutFragmentItems.add(new TabLayoutFragmentItem(getString(R.string.my_question_category_private_word), MyQuestionListFragment.newInstance(4)));
        tabLayoutFragmentItems.add(new TabLayoutFragmentItem(getString(R.string.my_question_category_service), MyQuestionListFragment.newInstance(3)));
        TabLayoutFragmentPagerAdapter pagerAdapter = new TabLayoutFragmentPagerAdapter(getSupportFragmentManager(), tabLayoutFragmentItems);
        // With the limit equal to the tab count (5 here), every page stays alive once created, so
        // each list keeps its data and scroll position across tab switches and keeps receiving
        // EventBus events.
        viewPager.setOffscreenPageLimit(tabLayoutFragmentItems.size());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Registration comes last, after the pages exist, and is undone in onDestroy before the
        // superclass teardown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyQuestionReadEvent(MyQuestionReadEvent event) {
        // 当前问题已读，网络刷新用户信息
        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
    }

}
