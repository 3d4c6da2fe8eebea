/*
 * Covers BindPhoneActivity under Robolectric against a TarotStub, counting LoginEvents on the
 * default EventBus. checkPhone opens the screen, enters the fixed number and waits for the check
 * to set phoneExists. submit enters a code and waits until either the login count reaches a target
 * or a new toast appears, so a refused code ends the wait instead of hanging. Texted codes are
 * read back from the stub. In one test, a new number registers and a known one logs in; in the
 * other, the WeChat variant is opened with an open id extra and submits with no code.
 */
package com.dormelin.ixdarix.ui.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.event.LoginEvent;
import com.dormelin.ixdarix.push.PushManager;
import com.dormelin.ixdarix.feature.tarot.TarotStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The number is checked (which texts a code), then the code registers or logs in. The WeChat
 * sign-in's phone step: a WeChat sign-in the server asks a phone for binds one, without a code.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    private static final String PHONE = "13800138000";
    private TarotStub stub;
    /**
     * The running count of LoginEvents, compared with each submit's target.
     */
    private int logins;

    @Subscribe
    public void onLogin(LoginEvent event) {
        logins++;
    }

    @Before
    public void setUp() {
        stub = new TarotStub();
        EventBus.getDefault().register(this);
        // Push is initialised so that the login can send its registration id, which is checked
        // against the server record later.
        PushManager.INSTANCE.init(ApplicationProvider.getApplicationContext(), "test");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        stub.close();
    }

    private BindPhoneActivity checkPhone() {
        return checkPhone(new Intent());
    }

    private BindPhoneActivity checkPhone(Intent intent) {
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        activity.binding.etPhone.setText(PHONE);
        activity.binding.btnCheckPhone.performClick();
        // phoneExists stays null until the check's response arrives.
        TarotStub.waitUntil(() -> activity.phoneExists != null);
        return activity;
    }

    private void submit(BindPhoneActivity activity, String code, int loginsAfter) {
        // A toast count taken before submitting lets a refusal end the wait as well as a login.
        int toasts = ShadowToast.shownToastCount();
        activity.binding.etCode.setText(code);
        activity.binding.btnSubmit.performClick();
        TarotStub.waitUntil(() -> logins == loginsAfter || ShadowToast.shownToastCount() > toasts);
    }

    private String textedCode() {
        // Reads the latest code the stub texted to the number; each check sends one.
        return stub.json("sms?phone=" + PHONE).get("code").getAsString();
    }

    @Test
    public void aNewNumberRegistersWithItsCodeAndAKnownOneLogsIn() {
        BindPhoneActivity first = checkPhone();
        assertFalse(first.phoneExists);

        // A wrong code shows a toast and logs nobody in, so the count stays at 0 and no user is
        // saved.
        submit(first, "0000", 1);
        assertEquals("验证码错误", TarotStub.lastToast());
        assertNull(UserManager.getCurrentUser());

        submit(first, textedCode(), 1);
        String userId = String.valueOf(UserManager.getCurrentUser().getId());
        assertEquals(PHONE, UserManager.getCurrentUser().getPhone());
        assertFalse(UserManager.getToken().isEmpty());
        assertTrue(first.isFinishing());
        // The push registration id went with the login.
        assertEquals(PushManager.INSTANCE.getRegistrationId(),
                stub.json("user?id=" + userId).get("jpid").getAsString());

        // After logout, the same number is now known to the server, so the second check reports
        // that it exists.
        UserManager.logout();
        BindPhoneActivity second = checkPhone();
        assertTrue(second.phoneExists);
        // The second login raises the count to 2 and returns the same user id as the registration.
        submit(second, textedCode(), 2);
        assertEquals(userId, String.valueOf(UserManager.getCurrentUser().getId()));
    }

    @Test
    public void aWechatSignInThatNeedsAPhoneGetsANewNumberOnly() {
        String openId = "wx-open-1";
        // The open id extra puts the screen into the WeChat phone step.
        Intent intent = new Intent().putExtra(BindPhoneActivity.EXTRA_OPEN_ID, openId);
        BindPhoneActivity bind = checkPhone(intent);
        // No code is needed here; the number binds straight away and marks the WeChat binding
        // status as "1".
        submit(bind, "", 1);
        assertEquals(PHONE, UserManager.getCurrentUser().getPhone());
        assertEquals("1", UserManager.getCurrentUser().getBindWechatStatus());

        // The same sign-in with another number is refused: that number is now held.
        UserManager.logout();
        BindPhoneActivity again = checkPhone(new Intent().putExtra(BindPhoneActivity.EXTRA_OPEN_ID, "wx-open-2"));
        // A different open id with the same number is refused with a toast, and nobody is logged
        // in.
        submit(again, "", 2);
        assertEquals("该手机号已被其他账号使用", TarotStub.lastToast());
        assertNull(UserManager.getCurrentUser());
    }
}
