/*
 * Starts AstrolabeActivity with a celebrity Augur, astrolabe data JSON, a disc flag and question
 * text as extras. The outer object holds the values; withData and withAugur fill them and return
 * an inner Launcher that reads the same fields, so launch sends whatever has been set, with unset
 * fields left null or false.
 */
package com.dormelin.ixdarix.ui.astrolabe;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dormelin.ixdarix.v3.data.Augur;

public class AstrolabeLauncher {
    public Activity activity;
    public Fragment fragment;
    public Augur augur;
    public String astrolabeDataJson;
    public boolean disc;
    public String questionContent;

    public AstrolabeLauncher(Activity activity) {
        this.activity = activity;
    }

    public Launcher withData(String astrolabeDataJson, boolean disc, String questionContent) {
        this.astrolabeDataJson = astrolabeDataJson;
        this.disc = disc;
        this.questionContent = questionContent;
        return new Launcher();
    }

    public Launcher withAugur(Augur augur) {
        this.augur = augur;
        return new Launcher();
    }

    public void start() {
        new Launcher().launch();
    }

    public class Launcher {
        /**
         * Uses the activity when set; otherwise it takes the context from fragment and starts
         * through it.
         */
        public void launch() {
            if (activity != null) {
                Intent intent = new Intent(activity, AstrolabeActivity.class);
                intent.putExtra("celebrity_info", augur);
                intent.putExtra("astrolabe_data_json", astrolabeDataJson);
                intent.putExtra("disc", disc);
                intent.putExtra("question_content", questionContent);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.getContext(), AstrolabeActivity.class);
                intent.putExtra("celebrity_info", augur);
                intent.putExtra("astrolabe_data_json", astrolabeDataJson);
                intent.putExtra("disc", disc);
                intent.putExtra("question_content", questionContent);
                fragment.startActivity(intent);
            }
        }

    }
}
