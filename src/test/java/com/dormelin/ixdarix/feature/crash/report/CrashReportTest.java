package com.dormelin.ixdarix.feature.crash.report;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.dormelin.ixdarix.core.designsystem.util.CrashReporter;
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 42: Bugly is set up with the app id and channel, and the app's reporter calls reach it. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private final Thread.UncaughtExceptionHandler handlerBefore = Thread.getDefaultUncaughtExceptionHandler();

    /** Bugly's crash handling would stay in the shared test JVM and end it on a later test's stray exception. */
    @After
    public void closeBugly() {
        com.tencent.bugly.crashreport.CrashReport.closeBugly();
        System.clearProperty(ServerOverrideInterceptor.PROPERTY);
        Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
    }

    @Test
    public void initSetsUpBuglyAndRoutesTheAppsReportsToIt() {
        Context context = ApplicationProvider.getApplicationContext();
        // A user signed in before the set-up is handed over once it is done.
        CrashReporter.INSTANCE.setUserId("u-1");
        // Reports go to this machine, as the server setting points every client of the app.
        System.setProperty(ServerOverrideInterceptor.PROPERTY, "http://127.0.0.1:9");
        CrashReport.INSTANCE.init(context, "store-a");

        assertEquals(Constants.BUGLY_APP_ID, com.tencent.bugly.crashreport.CrashReport.getAppID());
        assertEquals("store-a", com.tencent.bugly.crashreport.CrashReport.getAppChannel());
        assertEquals("u-1", com.tencent.bugly.crashreport.CrashReport.getUserId());

        CrashReporter.INSTANCE.setUserId("u-2");
        CrashReporter.INSTANCE.setCustomKey("deck", "rider");
        assertEquals("u-2", com.tencent.bugly.crashreport.CrashReport.getUserId());
        assertEquals("rider", com.tencent.bugly.crashreport.CrashReport.getUserData(context, "deck"));
    }
}
