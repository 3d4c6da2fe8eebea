package com.dormelin.ixdarix.feature.crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dormelin.ixdarix.AppRun;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.feature.tarot.TarotStub;
import com.dormelin.ixdarix.ui.main.MainActivity;
import com.dormelin.ixdarix.ui.user.UserCenterActivity;

import com.dormelin.ixdarix.core.designsystem.util.CrashReporter;
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** Bugly is set up with the app id and channel, and the app's reporter calls reach it. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // Bugly, closed after a test, keeps its first set-up's channel when set up again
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

    /** The signed-in user is the reports' user; a logout leaves the reporter no user (Bugly keeps its last one: it takes no empty id). */
    @Test
    public void reportsCarryTheSignedInUserUntilLogout() {
        TarotStub stub = new TarotStub();
        try {
            MainActivity main = AppRun.main(stub);
            String id = String.valueOf(UserManager.getCurrentUser().getId());
            assertEquals(id, com.tencent.bugly.crashreport.CrashReport.getUserId());

            UserCenterActivity centre = AppRun.open(main, R.id.main_user_center, UserCenterActivity.class);
            centre.binding.btnLogout.performClick();
            AppRun.settleUntil(() -> centre.getSupportFragmentManager().findFragmentByTag("logout_dialog") != null);
            ((MaterialDialog) ((DialogFragment) centre.getSupportFragmentManager().findFragmentByTag("logout_dialog")).getDialog())
                    .getActionButton(DialogAction.POSITIVE).performClick();
            AppRun.settleUntil(() -> centre.isFinishing());
            String[] user = {id};
            CrashReporter.INSTANCE.setReporter(new CrashReporter.Reporter() {
                @Override public void setUserId(String userId) { user[0] = userId; }
                @Override public void setCustomKey(String key, String value) { }
                @Override public void recordException(Throwable throwable) { }
            });
            assertNull(user[0]);
        } finally {
            CrashReporter.INSTANCE.setReporter(null);
            stub.close();
        }
    }
}
