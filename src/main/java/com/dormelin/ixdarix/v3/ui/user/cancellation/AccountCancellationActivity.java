/*
 * Shows the account cancellation screen: it inflates its layout, closes when the toolbar's
 * navigation button is tapped, and adds one AccountCancellationFragment to the fragment container,
 * but only on a first creation. Other screens open it through start, which sends a plain explicit
 * intent with no extras.
 */
package com.dormelin.ixdarix.v3.ui.user.cancellation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.databinding.ActivityAccountCancellationBinding;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;

import java.util.concurrent.TimeUnit;

/**
 * 注销账户: holds {@link AccountCancellationFragment}.
 */
public class AccountCancellationActivity extends BaseActivity {

    public ActivityAccountCancellationBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountCancellationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap runs
        // cancel and finish once.
        RxToolbar.navigationClicks(binding.toolbar).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                cancel();
                finish();
            }
        });

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new AccountCancellationFragment())
                    .commit();
        }
    }

    /**
     * Needs an Activity context; the intent carries no flags, so the screen opens on the caller's
     * task.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountCancellationActivity.class));
    }
}
