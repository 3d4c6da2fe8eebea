/*
 * Holds static application-wide references that init fills once from the application's onCreate;
 * every other method reads the stored application, so calling one before init throws a
 * NullPointerException. The lifecycle callbacks keep a list of the activities between their
 * creation and destruction.
 */
package com.dormelin.ixdarix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dormelin.ixdarix.feature.crash.report.CrashReport;
import com.dormelin.ixdarix.push.PushManager;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state set up by the application: its context, the activities that are alive, the
 * version name, the workspace folder and the key-value stores.
 */
public class AppManager {
    private static Application application;
    /**
     * Filled and emptied on the main thread by the lifecycle callbacks; its order is creation
     * order.
     */
    private static final List<Activity> activityList = new ArrayList<>();

    public static void init(Application app) {
        application = app;
        // MMKV must be initialized before getMmkv opens any store.
        MMKV.initialize(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove drops one matching entry; an activity is added once per creation, so one
                // removal per destruction leaves none behind.
                activityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * Set-up that may only run once the user has accepted the agreement.
     */
    public static void initThirdParty() {
        // Needs init to have run first, since both take the stored application and its package
        // name.
        PushManager.INSTANCE.init(application, application.getPackageName());
        CrashReport.INSTANCE.init(application, application.getPackageName());
    }

    public static Context getContext() {
        return application;
    }

    public static List<Activity> getActivityList() {
        // Returns the live list, not a copy, so it changes as activities are created and
        // destroyed.
        return activityList;
    }

    public static String getVersionName() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package entry gives an empty name, not null.
            return "";
        }
    }

    public static File getWorkspaceDir() {
        File dir = new File(application.getFilesDir(), "workspace");
        // mkdirs leaves an existing folder as it is, and its result is not checked: the File is
        // returned either way.
        dir.mkdirs();
        return dir;
    }

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return application.getSharedPreferences(name, mode);
    }

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
