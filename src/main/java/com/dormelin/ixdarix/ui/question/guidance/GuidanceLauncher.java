/*
 * Starts GuidanceActivity from an activity: setQuestionId stores the id and returns a Launcher
 * whose start sends it as "question_id"; GuidanceActivity finishes at once when that id is 0.
 */
package com.dormelin.ixdarix.ui.question.guidance;

import android.app.Activity;
import android.content.Intent;

public class GuidanceLauncher {

    public Activity activity;

    public long questionId;

    public GuidanceLauncher(Activity activity) {
        this.activity = activity;
    }

    public Launcher setQuestionId(long questionId) {
        this.questionId = questionId;
        return new Launcher();
    }

    public class Launcher {
        public void start() {
            Intent intent = new Intent(activity, GuidanceActivity.class);
            intent.putExtra("question_id", questionId);
            activity.startActivity(intent);
        }
    }
}
