/*
 * Builds and fires the Intent that opens AstroDiceActivity from an Activity or a Fragment.
 * withAugur stores the Augur and returns a Launcher, whose launch adds it as the "augur" extra
 * when it is non-null; start launches the same way.
 */
package com.dormelin.ixdarix.ui.astrodice;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dormelin.ixdarix.v3.data.Augur;

public class AstroDiceLauncher {
    public Activity activity;
    public Fragment fragment;
    public Augur augur;

    public AstroDiceLauncher(Activity activity) {
        this.activity = activity;
    }

    public Launcher withAugur(Augur augur) {
        this.augur = augur;
        return new Launcher();
    }

    public void start() {
        new Launcher().launch();
    }

    public class Launcher {
        public void launch() {
            // The activity branch wins whenever activity is set; the fragment branch runs only
            // when activity is null.
            if (activity != null) {
                Intent intent = new Intent(activity, AstroDiceActivity.class);
                if (augur != null) {
                    intent.putExtra("augur", augur);
                }

                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.getContext(), AstroDiceActivity.class);
                if (augur != null) {
                    intent.putExtra("augur", augur);
                }

                fragment.startActivity(intent);
            }
        }
    }
}
