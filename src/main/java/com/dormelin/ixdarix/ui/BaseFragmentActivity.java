/*
 * openActivity only forwards the class to BaseActivity's navigateTo; everything else comes from
 * BaseActivity unchanged.
 */
package com.dormelin.ixdarix.ui;

import android.annotation.SuppressLint;

/**
 * Activity base for screens that host fragments and dialogs: BaseActivity's lifecycle events,
 * first and later resumes, waiting and prompt dialogs, with navigation under the name
 * openActivity.
 */
@SuppressLint("Registered")
public class BaseFragmentActivity extends BaseActivity {

    public void openActivity(Class<?> clazz) {
        navigateTo(clazz);
    }
}
