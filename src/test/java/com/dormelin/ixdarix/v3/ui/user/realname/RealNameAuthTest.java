/*
 * Takes a diviner applicant who has already asked for a permission through real-name
 * authentication. First it checks that an empty name or a blank ID number is refused on the form,
 * with no request reaching the stub. Then it submits the full form and checks several results: the
 * stored record, the local user, the diviner state on the server, and one
 * AugurPermissionApplyEvent on the default EventBus. The helper asks the stub for the diviner
 * state with the user's own token.
 */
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
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.AugurPermissionApplyEvent;
import com.dormelin.ixdarix.feature.tarot.TarotStub;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v7.model.user.DivinerAuthState;
import com.google.gson.JsonObject;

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

/** Real-name authentication of a diviner applicant: empty fields are refused, a full form authenticates. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {
    /**
     * The ID number typed into the form in both the partial and the full attempts.
     */
    private static final String ID_NUMBER = "11010119900307123X";
    private TarotStub stub;
    /**
     * Collects every AugurPermissionApplyEvent posted while this test object is registered on the
     * default EventBus.
     */
    private final List<AugurPermissionApplyEvent> applyEvents = new ArrayList<>();

    @Subscribe
    public void onApply(AugurPermissionApplyEvent event) {
        applyEvents.add(event);
    }

    @Before
    public void setUp() {
        stub = new TarotStub();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        stub.close();
    }

    @Test
    public void emptyFieldsAreRefusedAndAFullFormPutsTheApplicationUnderAudit() {
        UserInfo me = stub.signIn();
        // The applicant has asked for a permission, as the diviner application does first.
        stub.post("index/augurauth/applyAuth", "authIds=1");
        // Before authentication the diviner state reads "0"; after it the state must read "1".
        assertEquals("0", divinerState(me));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Passing true opens the form for a diviner applicant, which the fragment's asDiviner flag
        // must show.
        IntentNavigator.User.openRealNameAuth(caller, true);
        Intent started = shadowOf(caller).getNextStartedActivity();
        RealNameAuthActivity screen = Robolectric.buildActivity(RealNameAuthActivity.class, started).setup().get();
        RealNameAuthFragment fragment =
                (RealNameAuthFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment.asDiviner);
        android.view.View submit = screen.findViewById(R.id.submit_button);

        // The first submission has an ID number but no name, so the name field must get an error.
        fragment.idNumberEditText.setText(ID_NUMBER);
        submit.performClick();
        assertNotNull(fragment.nameEditText.getError());
        fragment.nameEditText.setText("Li Lei");
        // An ID number of a single space counts as empty.
        fragment.idNumberEditText.setText(" ");
        submit.performClick();
        assertNotNull(fragment.idNumberEditText.getError());
        // Once the main looper drains, no waiting dialog exists and the stored auth is still 0, so
        // neither refused submission reached the stub.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.waitingDialog);
        assertEquals(0, stub.json("user?id=" + me.getId()).get("auth").getAsInt());

        fragment.idNumberEditText.setText(ID_NUMBER);
        submit.performClick();
        // The screen finishing marks a successful submission.
        TarotStub.waitUntil(screen::isFinishing);
        JsonObject stored = stub.json("user?id=" + me.getId());
        assertEquals(1, stored.get("auth").getAsInt());
        assertEquals("Li Lei", stored.get("real_name").getAsString());
        // The local current user is updated as well as the server record.
        assertEquals(1, UserManager.getCurrentUser().getAuthenticateState());
        assertEquals("1", divinerState(me));
        assertEquals(1, applyEvents.size());
        // One event for the whole flow, carrying the AUDITING state.
        assertEquals(DivinerAuthState.AUDITING, applyEvents.get(0).getState());
    }

    /**
     * Posts an empty body with the given user's token and returns the type field of the reply as a
     * string.
     */
    private String divinerState(UserInfo user) {
        return stub.post("index/user/getDivinerAuthStatus", "", user.getToken()).getAsJsonObject().get("type").getAsString();
    }
}
