/*
 * Set-up order matters: injection in super.onCreate, then the app references, the database, the
 * user data that depends on it, Mavericks and SmartRefreshLayoutManager.
 */
package com.dormelin.ixdarix.app;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import com.airbnb.mvrx.Mavericks;
import com.dormelin.ixdarix.v3.app.SmartRefreshLayoutManager;

import javax.inject.Inject;

import dagger.hilt.android.HiltAndroidApp;

/**
 * Sets up what the app needs before its first screen; what needs the user's agreement waits for
 * AppManager.initThirdParty.
 */
@HiltAndroidApp
public class IxdaRixApplication extends Hilt_IxdaRixApplication implements Configuration.Provider {

    @Inject
    HiltWorkerFactory workerFactory;

    @Override
    public void onCreate() {
        // super.onCreate injects workerFactory, which the WorkManager configuration needs.
        super.onCreate();
        AppManager.init(this);
        DatabaseManager.init(this);
        // UserManager.init must follow DatabaseManager.init, which it depends on.
        UserManager.init(this);
        Mavericks.INSTANCE.initialize(this, null, null);
        SmartRefreshLayoutManager.init(this);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Hands WorkManager the Hilt worker factory so workers are built with their injected
        // dependencies.
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
