/*
 * Collects an optional open id and passes it to BindPhoneActivity as EXTRA_OPEN_ID. launch always
 * sends the extra, and a null value makes the activity do plain phone login.
 */
package com.dormelin.ixdarix.ui.user.login;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts BindPhoneActivity: phone login/registration, or binding a phone to a WeChat sign-in
 * whose login asked for one.
 */
public class BindPhoneLauncher {
    private final Activity activity;
    private String openId;

    public BindPhoneLauncher(Activity activity) {
        this.activity = activity;
    }

    public BindPhoneLauncher bindWithPhone() {
        // Clears any id set earlier on the same launcher, so whichever of the two calls comes last
        // wins.
        openId = null;
        return this;
    }

    public BindPhoneLauncher bindWithOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public void launch() {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra(BindPhoneActivity.EXTRA_OPEN_ID, openId);
        activity.startActivity(intent);
    }
}
