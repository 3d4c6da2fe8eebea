/*
 * Passes an int flag and a Bundle to another activity through Intent extras, then unpacks them on
 * the receiving side and hands them to a callback.
 */
package com.dormelin.ixdarix.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SingleTaskHandler {

    private static final String EXTRA_TASK_FLAG = "single_task_flag";
    private static final String EXTRA_TASK_DATA = "single_task_data";

    public static void dispatch(Intent intent, Callback callback) {
        // A missing flag reads as 0 and a missing bundle as null, so the callback must accept
        // both.
        int taskFlag = intent.getIntExtra(EXTRA_TASK_FLAG, 0);
        Bundle taskData = intent.getBundleExtra(EXTRA_TASK_DATA);
        // The callback runs synchronously on the caller's thread.
        callback.onTaskResult(taskFlag, taskData);
    }

    public static void start(Activity fromActivity,
                             Class<?> toActivityClass,
                             int taskFlag,
                             Bundle taskData) {
        // The intent names its target through the application context, but it is started from the
        // activity, so no new-task flag is needed.
        Intent intent = new Intent(fromActivity.getApplicationContext(), toActivityClass);
        intent.putExtra(EXTRA_TASK_FLAG, taskFlag);
        intent.putExtra(EXTRA_TASK_DATA, taskData);
        fromActivity.startActivity(intent);
    }

    public interface Callback {
        void onTaskResult(int taskFlag, Bundle taskData);
    }
}
