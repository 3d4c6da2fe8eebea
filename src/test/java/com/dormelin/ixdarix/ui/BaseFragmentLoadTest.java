package com.dormelin.ixdarix.ui;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dormelin.ixdarix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Fragments load their data once, on the first resume; pager pages wait until they are shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseFragmentLoadTest {

    public static class HostActivity extends BaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_IxdaRix);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(android.R.id.custom);
            setContentView(content);
        }
    }

    public static class ListFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public void loadData() {
            calls.add("load");
        }

        @Override
        public void onResumeAgain() {
            calls.add("again");
        }
    }

    public static class PageFragment extends BasePagerFragment {
        int loads;

        @Override
        public void loadData() {
            loads++;
        }
    }

    private ActivityController<HostActivity> host(Fragment fragment) {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.custom, fragment).commitNow();
        return controller;
    }

    @Test
    public void loadsOnFirstResumeOnly() {
        ListFragment fragment = new ListFragment();
        ActivityController<HostActivity> controller = host(fragment);
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(List.of("load", "again", "again"), fragment.calls);
    }

    @Test
    @SuppressWarnings("deprecation")
    public void hiddenPageLoadsWhenShownOnce() {
        PageFragment page = new PageFragment();
        page.setUserVisibleHint(false);
        ActivityController<HostActivity> controller = host(page);
        assertEquals(0, page.loads);

        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);

        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        controller.pause().resume();
        assertEquals(1, page.loads);
    }
}
