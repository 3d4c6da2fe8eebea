/*
 * Checks that WeiboAuthActivity turns the result sent back by the Weibo app into a WeiboAuthEvent
 * on the default EventBus. The test registers itself as a subscriber around each test and keeps
 * the latest event in a field, so a null field means nothing was posted. Each case starts the
 * screen the way the login chooser's launcher does, then feeds the screen's own outgoing request
 * back to it with a chosen result code and data.
 */
package com.dormelin.ixdarix.ui.user.auth.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dormelin.ixdarix.event.WeiboAuthEvent;
import com.dormelin.ixdarix.feature.tarot.TarotStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Weibo app's answer to the sign-in request becomes a WeiboAuthEvent. */
@RunWith(RobolectricTestRunner.class)
public class WeiboAuthActivityTest {
    /**
     * Stays null until an event is posted to this instance.
     */
    private WeiboAuthEvent received;

    @Subscribe
    public void onAuth(WeiboAuthEvent event) {
        received = event;
    }

    @Before
    public void register() {
        // Registration has to happen before answer(), because the event is posted while the result
        // is being handled.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Opens the screen from the login chooser's launcher and answers its request to Weibo. */
    private WeiboAuthActivity answer(int resultCode, Intent data) {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher starts from a plain activity, and the intent it starts is reused to build
        // the auth screen.
        new WeiboLauncher.Request(login).selectLogin().build().launch();
        Intent started = shadowOf(login).getNextStartedActivity();
        WeiboAuthActivity activity = Robolectric.buildActivity(WeiboAuthActivity.class, started).setup().get();
        // The request the screen sent; its intent is what the result is delivered against.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Confirms that nothing was posted before the result arrives.
        assertNull(received);
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        return activity;
    }

    @Test
    public void aGrantedSignInPostsItsTokenInOrder() {
        WeiboAuthActivity activity = answer(Activity.RESULT_OK, new Intent()
                .putExtra("uid", "wb-9").putExtra("access_token", "at").putExtra("refresh_token", "rt")
                .putExtra("expires_in", "7200"));
        assertEquals("wb-9", received.getId());
        assertEquals("at", received.getAccessToken());
        assertEquals("rt", received.getRefreshToken());
        // expires_in is supplied as the string "7200" and comes out as the long 7200.
        assertEquals(7200L, received.getExpiresIn());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCancelOrATokenWithoutRefreshPostsNothing() {
        assertTrue(answer(Activity.RESULT_CANCELED, null).isFinishing());
        // Here the data has no refresh token, so nothing is posted and a toast is shown; the
        // earlier cancel also left the field null.
        answer(Activity.RESULT_OK, new Intent().putExtra("uid", "wb-9").putExtra("access_token", "at"));
        assertNull(received);
        assertEquals("Weibo did not grant a refresh token", TarotStub.lastToast());
    }
}
