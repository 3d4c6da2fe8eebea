package com.dormelin.ixdarix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.dormelin.ixdarix.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A screen's first resume and its later resumes reach different hooks; Rx streams end on cue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseActivityResumeTest {

    public static class ScreenActivity extends BaseFragmentActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_IxdaRix);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onFirstResume() {
            calls.add("first");
        }

        @Override
        public void onSubsequentResume() {
            calls.add("again");
        }
    }

    @Test
    public void firstResumeOnceThenLaterResumes() {
        ActivityController<ScreenActivity> controller =
                Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity activity = controller.get();
        assertEquals(List.of("first"), activity.calls);

        controller.pause().stop().restart().start().resume();
        controller.pause().resume();
        assertEquals(List.of("first", "again", "again"), activity.calls);
    }

    @Test
    public void streamBoundUntilPauseEndsOnPause() {
        ActivityController<ScreenActivity> controller =
                Robolectric.buildActivity(ScreenActivity.class).setup();
        PublishSubject<Integer> source = PublishSubject.create();
        List<Integer> seen = new ArrayList<>();
        source.compose(controller.get().<Integer>bindUntilEvent(ActivityEvent.PAUSE)).subscribe(seen::add);

        source.onNext(1);
        controller.pause();
        source.onNext(2);

        assertEquals(List.of(1), seen);
        assertTrue(!source.hasObservers());
    }
}
