package com.dormelin.ixdarix.ui.user;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dormelin.ixdarix.app.AppManager;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor;
import com.dormelin.ixdarix.db.DaoMasterV460;
import com.dormelin.ixdarix.entity.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.greenrobot.greendao.database.StandardDatabase;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The stub backend with the app pointed at it, and an empty user table. */
public final class AccountStub implements AutoCloseable {
    public final StubServer server = StubServer.start(0);

    public AccountStub() {
        System.setProperty(ServerOverrideInterceptor.PROPERTY, "http://127.0.0.1:" + server.port());
        AppManager.init(ApplicationProvider.getApplicationContext());
        // The request headers carry the app version, which a packaged build has in its manifest.
        android.content.Context app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        StandardDatabase db = new StandardDatabase(SQLiteDatabase.create(null));
        DaoMasterV460.createAllTables(db, true);
        UserManager.userInfoDao = new DaoMasterV460(db).newSession().getUserInfoDao();
        UserManager.currentUser = null;
        AccountProvider account = new AccountProvider() {
            @Override
            public void doRefresh() {
            }
        };
        UserManager.accountUpdater = () -> account;
    }

    /** A test endpoint of the stub (`/stub/...`): its `data`. */
    public JsonElement stub(String path) {
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:" + server.port() + "/stub/" + path).openStream())) {
            return JsonParser.parseReader(in).getAsJsonObject().get("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a user in by phone on the stub (with the code it texts) and stores it as the app's user. */
    public UserInfo signIn(String phone) {
        post("index/user/whephone", "phone=" + phone);
        String code = stub("sms?phone=" + phone).getAsJsonObject().get("code").getAsString();
        JsonElement data = JsonParser.parseString(post("index/user/newlogreg", "phone=" + phone + "&code=" + code + "&jpid="))
                .getAsJsonObject().get("data");
        UserInfo user = new Gson().fromJson(data, UserInfo.class);
        UserManager.saveUser(user);
        return user;
    }

    private String post(String route, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/index.php?s=" + route).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out; last toast: " + lastToast());
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : findText(toast.getView());
    }

    private static String findText(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = findText(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    @Override
    public void close() {
        server.stop();
        System.clearProperty(ServerOverrideInterceptor.PROPERTY);
        UserManager.currentUser = null;
    }
}
