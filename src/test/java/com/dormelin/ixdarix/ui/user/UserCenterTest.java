/*
 * Drives UserCenterActivity under Robolectric against a TarotStub server, checking a nickname
 * change, a phone bind that takes the number from another account, and logout, then two binds
 * whose answers arrive after their dialog or screen has gone. Each test signs in a phone holder
 * first and then a user without a phone, so the holder's number or WeChat code is already taken
 * when the second user tries to bind it. Server-driven steps are awaited with TarotStub.waitUntil,
 * while purely local UI work only needs the main looper idled.
 */
package com.dormelin.ixdarix.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dormelin.ixdarix.AppRun;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.dialog.BindOnAccountDialog;
import com.dormelin.ixdarix.dialog.NicknameSetDialogFragment;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.WeChatAuthEvent;
import com.dormelin.ixdarix.feature.tarot.TarotStub;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The user centre edits the nickname, binds a phone (merging the account that held it) and logs out; a binding answered after it closed does nothing. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own stub, closed in
     * tearDown.
     */
    private final TarotStub stub = new TarotStub();

    @After
    public void tearDown() {
        stub.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog shown under the tag. */
    private static void confirm(FragmentManager fragments, String tag) {
        // The dialog fragment is added only after the server answers, so its tag is polled first;
        // the cast fails if that fragment's dialog is not a MaterialDialog.
        TarotStub.waitUntil(() -> fragments.findFragmentByTag(tag) != null);
        ((MaterialDialog) ((androidx.fragment.app.DialogFragment) fragments.findFragmentByTag(tag)).getDialog())
                .getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** One signed in by WeChat or Weibo has no phone yet. */
    private UserInfo signInWithoutAPhone() {
        UserInfo me = stub.signIn();
        // The server copy and the local copy both lose the phone, so the bind row offers binding
        // rather than showing a number.
        stub.stub("user?id=" + me.getId() + "&phone=");
        me.setPhone("");
        // Saving this user after the holder's sign-in leaves it as the user the screen reads from
        // UserManager.
        UserManager.saveUser(me);
        return me;
    }

    @Test
    public void nicknameThenABindThatMergesTheHolderThenLogout() throws InterruptedException {
        UserInfo holder = stub.signIn();
        UserInfo me = signInWithoutAPhone();
        UserCenterActivity screen = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        FragmentManager fragments = screen.getSupportFragmentManager();

        screen.binding.nicknameRow.performClick();
        idle();
        NicknameSetDialogFragment nickname = (NicknameSetDialogFragment) fragments.findFragmentByTag("nickname_dialog");
        nickname.nicknameInput.setText("Neo");
        nickname.getDialog().findViewById(R.id.button_confirm_nickname).performClick();
        TarotStub.waitUntil(() -> "Neo".equals(screen.binding.tvNickname.getText().toString()));
        assertEquals("Neo", stub.json("user?id=" + me.getId()).get("name").getAsString());

        screen.binding.bindRow.performClick();
        idle();
        BindOnAccountDialog bind = screen.bindOnAccountDialog;
        bind.toggleView.performClick();
        // A number short of 11 digits gets no code, and a code short of 4 digits binds nothing.
        bind.phoneInput.setText(" 1380013 ");
        bind.phoneSendCodeButton.performClick();
        assertEquals(screen.getString(R.string.error_phone_length), TarotStub.lastToast());
        Thread.sleep(600); // the dialog drops taps closer than 500 ms
        bind.phoneInput.setText(holder.getPhone());
        bind.phoneSendCodeButton.performClick();
        // The send button stops being clickable once the server has answered with a code and the
        // countdown has begun.
        TarotStub.waitUntil(() -> !bind.phoneSendCodeButton.isClickable());
        bind.phoneCodeInput.setText("123");
        bind.bindPhoneButton.performClick();
        assertEquals(screen.getString(R.string.error_phone_code_length), TarotStub.lastToast());
        Thread.sleep(600);
        // The stub keeps the code it issued for the holder's phone, so the test can read it back.
        bind.phoneCodeInput.setText(stub.json("sms?phone=" + holder.getPhone()).get("code").getAsString());
        bind.bindPhoneButton.performClick();
        // The number belongs to the holder, so the bind asks to merge before it finishes.
        confirm(fragments, "merge_dialog");
        TarotStub.waitUntil(() -> holder.getPhone().equals(UserManager.getCurrentUser().getPhone()));
        // After the merge the holder's record on the server no longer has the phone.
        assertEquals("", stub.json("user?id=" + holder.getId()).get("phone").getAsString());

        screen.binding.btnLogout.performClick();
        confirm(fragments, "logout_dialog");
        TarotStub.waitUntil(screen::isFinishing);
        assertNull(UserManager.getCurrentUser());
        assertEquals("", UserManager.getToken());
    }

    @Test
    public void aCodeSentAfterTheBindDialogClosedStartsNoCountdown() {
        UserInfo holder = stub.signIn();
        signInWithoutAPhone();
        UserCenterActivity screen = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        screen.binding.bindRow.performClick();
        idle();
        BindOnAccountDialog bind = screen.bindOnAccountDialog;
        bind.toggleView.performClick();
        bind.phoneInput.setText(holder.getPhone());
        bind.phoneSendCodeButton.performClick();
        // Closed before the server answers: the answer comes to a dialog that is gone.
        bind.closeButton.performClick();
        // Waiting for the send button to go unclickable shows that the server's answer reached the
        // closed dialog.
        TarotStub.waitUntil(() -> !bind.phoneSendCodeButton.isClickable());
        idle();
        // The label is still the send-code text, meaning no countdown was written onto it.
        assertEquals(screen.getString(R.string.bird_on_account_send_code), bind.phoneSendCodeButton.getText().toString());
    }

    @Test
    public void aWechatBindAnsweredAfterTheScreenClosedDoesNothing() throws InterruptedException {
        UserInfo holder = stub.signIn();
        // Binds this WeChat code to the holder, so the later bind finds it already in use.
        stub.post("index/user/bindingwx", "code=wx-holder", holder.getToken());
        signInWithoutAPhone();
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        UserCenterActivity screen = controller.get();
        screen.binding.bindRow.performClick();
        idle();
        screen.bindOnAccountDialog.wechatRow.performClick();
        idle();
        EventBus.getDefault().post(new WeChatAuthEvent("wx-holder"));
        // The user leaves before the server answers that another account holds this WeChat.
        AppRun.catchUncaught();
        controller.pause().stop().destroy();
        // Twenty rounds of 100 ms give the server about two seconds to answer, each round running
        // whatever that answer posted to the destroyed screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(List.of(), AppRun.getUncaught());
    }
}
