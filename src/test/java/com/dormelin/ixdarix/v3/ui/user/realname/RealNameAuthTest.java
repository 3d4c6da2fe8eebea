package com.dormelin.ixdarix.v3.ui.user.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.asker.HiltTestApplication;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.AugurPermissionApplyEvent;
import com.dormelin.ixdarix.ui.user.AccountStub;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v7.model.user.DivinerAuthState;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Real-name authentication of a diviner applicant: empty fields are refused, a full form authenticates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiltTestApplication.class)
public class RealNameAuthTest {
    private static final String ID_NUMBER = "11010119900307123X";
    private AccountStub stub;
    private final List<AugurPermissionApplyEvent> applyEvents = new ArrayList<>();

    @Subscribe
    public void onApply(AugurPermissionApplyEvent event) {
        applyEvents.add(event);
    }

    @Before
    public void setUp() {
        stub = new AccountStub();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        stub.close();
    }

    @Test
    public void emptyFieldsAreRefusedAndAFullFormPutsTheApplicationUnderAudit() throws Exception {
        UserInfo me = stub.signIn("13900000031");
        // The applicant has asked for a permission, as the diviner application does first.
        post("index/augurauth/applyAuth", "authIds=1", me.getToken());
        assertEquals("0", divinerState(me));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentNavigator.User.openRealNameAuth(caller, true);
        Intent started = shadowOf(caller).getNextStartedActivity();
        RealNameAuthActivity screen = Robolectric.buildActivity(RealNameAuthActivity.class, started).setup().get();
        RealNameAuthFragment fragment =
                (RealNameAuthFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment.asDiviner);
        android.view.View submit = screen.findViewById(R.id.submit_button);

        fragment.idNumberEditText.setText(ID_NUMBER);
        submit.performClick();
        assertNotNull(fragment.nameEditText.getError());
        fragment.nameEditText.setText("Li Lei");
        fragment.idNumberEditText.setText(" ");
        submit.performClick();
        assertNotNull(fragment.idNumberEditText.getError());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.waitingDialog);
        assertEquals(0, stub.stub("user?id=" + me.getId()).getAsJsonObject().get("auth").getAsInt());

        fragment.idNumberEditText.setText(ID_NUMBER);
        submit.performClick();
        AccountStub.await(screen::isFinishing);
        JsonObject stored = stub.stub("user?id=" + me.getId()).getAsJsonObject();
        assertEquals(1, stored.get("auth").getAsInt());
        assertEquals("Li Lei", stored.get("real_name").getAsString());
        assertEquals(1, UserManager.getCurrentUser().getAuthenticateState());
        assertEquals("1", divinerState(me));
        assertEquals(1, applyEvents.size());
        assertEquals(DivinerAuthState.AUDITING, applyEvents.get(0).getState());
    }

    private String divinerState(UserInfo user) throws Exception {
        return JsonParser.parseString(post("index/user/getDivinerAuthStatus", "", user.getToken()))
                .getAsJsonObject().getAsJsonObject("data").get("type").getAsString();
    }

    private String post(String route, String form, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + stub.server.port() + "/index.php?s=" + route).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("authorization", token);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
