/*
 * Starts EvaluateActivity from an activity: withParams stores the question id, answerer id, ask
 * type and exchange info, then returns a Launcher whose start copies them into intent extras.
 */
package com.dormelin.ixdarix.ui.sound.evaluate;

import android.app.Activity;
import android.content.Intent;

import com.dormelin.ixdarix.entity.ExhangeOfCatcoinsInfo;

public class EvaluateLauncher {

    public Activity activity;

    public long questionId;
    public int askType;
    public long answererId;
    public ExhangeOfCatcoinsInfo exchangeInfo;

    public EvaluateLauncher(Activity activity) {
        this.activity = activity;
    }

    public Launcher withParams(long questionId, long answererId, int askType, ExhangeOfCatcoinsInfo exchangeInfo) {
        this.questionId = questionId;
        this.answererId = answererId;
        this.askType = askType;
        this.exchangeInfo = exchangeInfo;
        return new Launcher();
    }

    public class Launcher {
        public void start() {
            Intent intent = new Intent(activity, EvaluateActivity.class);
            // These keys are what EvaluateActivity has to read; the ids go in as long and the ask
            // type as int, so reading them with another getter yields the default value.
            intent.putExtra("question_id", questionId);
            intent.putExtra("answerer_id", answererId);
            intent.putExtra("ask_type", askType);
            intent.putExtra("exchange_of_catcoins_info", exchangeInfo);
            activity.startActivity(intent);
        }
    }
}
