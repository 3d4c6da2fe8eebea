/*
 * Shows the real-name authentication form, either the plain user form or the diviner applicant
 * form. The choice travels as the boolean extra EXTRA_AS_DIVINER from the start methods into the
 * fragment's argument. The two user-auth starters send no extra, so the activity reads false for
 * them. The toolbar's navigation button closes the screen, and the fragment is added only on a
 * first creation.
 */
package com.dormelin.ixdarix.v3.ui.user.realname;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.databinding.ActivityRealNameAuthBinding;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;

import java.util.concurrent.TimeUnit;

/**
 * 实名认证: holds {@link RealNameAuthFragment}, for a user or for a diviner applicant.
 */
public class RealNameAuthActivity extends BaseActivity {
    /**
     * Read in onCreate with false as the default, so an intent without this extra opens the user
     * form.
     */
    public static final String EXTRA_AS_DIVINER = "as_diviner";

    public ActivityRealNameAuthBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRealNameAuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only the first tap in each 500 ms window is taken, so a double tap runs cancel and
        // finish once.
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
                    .add(R.id.fragment_container,
                            RealNameAuthFragment.newInstance(getIntent().getBooleanExtra(EXTRA_AS_DIVINER, false)))
                    .commit();
        }
    }

    public static void startUserAuth(Activity activity) {
        activity.startActivity(new Intent(activity, RealNameAuthActivity.class));
    }

    public static void startUserAuthFromFragment(Fragment fragment) {
        // requireContext throws when the fragment is not attached, so call this only while it is.
        fragment.startActivity(new Intent(fragment.requireContext(), RealNameAuthActivity.class));
    }

    /** A null {@code asDiviner} counts as false. */
    public static void startDivinerApply(Activity activity, Boolean asDiviner) {
        // Comparing with Boolean.TRUE avoids unboxing the argument. Passing false opens the same
        // form as startUserAuth.
        activity.startActivity(new Intent(activity, RealNameAuthActivity.class)
                .putExtra(EXTRA_AS_DIVINER, Boolean.TRUE.equals(asDiviner)));
    }
}
