/*
 * Runs the account cancellation screen through a full cycle against the stub: apply, withdraw, and
 * apply again with no waiting period. The screen is opened through the navigator, and its
 * fragment's binding and state are read directly. Each click is followed by a wait for both the
 * expected action and a re-enabled button, so that every step starts on a settled screen. A
 * LogoutEvent subscription on the default EventBus records the logout that ends the flow.
 */
package com.dormelin.ixdarix.v3.ui.user.cancellation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.event.LogoutEvent;
import com.dormelin.ixdarix.feature.tarot.TarotStub;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account cancellation: applies, withdraws, and a cancelled account is logged out. */
@RunWith(RobolectricTestRunner.class)
public class AccountCancellationTest {
    private TarotStub stub;
    /**
     * Collects every LogoutEvent posted while this test object is registered; the flow must
     * produce exactly one.
     */
    private final List<LogoutEvent> logouts = new ArrayList<>();

    /**
     * Public and annotated with Subscribe so that EventBus finds it when this object registers.
     */
    @Subscribe
    public void onLogout(LogoutEvent event) {
        logouts.add(event);
    }

    @Before
    public void setUp() {
        stub = new TarotStub();
        // Registered before the flow starts, so no logout posted during it is missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered before the stub closes, so the default bus does not keep this instance into
        // later tests.
        EventBus.getDefault().unregister(this);
        stub.close();
    }

    @Test
    public void appliesThenWithdrawsThenACancelledAccountIsLoggedOut() {
        stub.signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.User.openAccountCancellation(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        AccountCancellationActivity screen = Robolectric.buildActivity(AccountCancellationActivity.class, started).setup().get();
        AccountCancellationFragment fragment =
                (AccountCancellationFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The button becomes enabled once the first state is loaded, so waiting on it gates the
        // first assertions.
        TarotStub.waitUntil(() -> fragment.binding.actionButton.isEnabled());
        assertEquals(screen.getString(R.string.account_cancellation_state_none), fragment.binding.stateTextView.getText().toString());
        assertEquals(screen.getString(R.string.account_cancellation_apply), fragment.binding.actionButton.getText().toString());

        // Applying starts the waiting period (seven days by default).
        fragment.binding.actionButton.performClick();
        // Waiting for both the withdraw action and an enabled button keeps the next click from
        // landing on a screen that is still busy.
        TarotStub.waitUntil(() -> fragment.state.getAction() == AccountCancellationFragment.ACTION_WITHDRAW
                && fragment.binding.actionButton.isEnabled());
        // Seven days is 604800 seconds; requiring more than six days, 518400, allows for the time
        // spent since applying but rejects a period of a day or less.
        assertTrue(fragment.state.getTimeRemainingSecond() > 6 * 86400);
        assertTrue(fragment.binding.stateTextView.getText().toString().startsWith("Your account will be cancelled in "));
        assertEquals(screen.getString(R.string.account_cancellation_withdraw), fragment.binding.actionButton.getText().toString());

        fragment.binding.actionButton.performClick();
        TarotStub.waitUntil(() -> fragment.state.getAction() == AccountCancellationFragment.ACTION_APPLY
                && fragment.binding.actionButton.isEnabled());
        assertEquals(screen.getString(R.string.account_cancellation_state_none), fragment.binding.stateTextView.getText().toString());

        // With no waiting period the application cancels the account at once.
        stub.stub("config?key=cancellation_seconds&value=0");
        fragment.binding.actionButton.performClick();
        // The screen finishing marks the end of the immediate cancellation.
        TarotStub.waitUntil(screen::isFinishing);
        assertEquals(1, logouts.size());
        assertNull(UserManager.getCurrentUser());
        // After the logout both the current user and the stored token are cleared.
        assertTrue(UserManager.getToken().isEmpty());
    }
}
