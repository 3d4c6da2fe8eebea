package com.dormelin.ixdarix.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.entity.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bind dialog hands a phone number on only when it is long enough. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindOnAccountDialogTest {
    private String sentTo;
    private String boundPhone;
    private String boundCode;

    @After
    public void clearUser() {
        UserManager.currentUser = null;
    }

    private BindOnAccountDialog show() {
        UserManager.currentUser = new UserInfo();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BindOnAccountDialog dialog = BindOnAccountDialog.newInstance()
                .setOnBindOnAccountListener(new BindOnAccountDialog.OnBindOnAccountListener() {
                    @Override public void onBindWechat() { }
                    @Override public void onSendVerificationCode(String phone, BindOnAccountDialog.OnSendVerificationCodeCallback callback) { sentTo = phone; }
                    @Override public void onBindPhone(String phone, String code) { boundPhone = phone; boundCode = code; }
                    @Override public void onBindWeibo() { }
                    @Override public void onUnbindWechat() { }
                    @Override public void onChangePhone(String a, String b, String c, String d) { }
                });
        dialog.show(activity.getSupportFragmentManager(), "bind");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aShortNumberGetsNoCode() {
        BindOnAccountDialog dialog = show();
        dialog.phoneInput.setText(" 1380013 ");
        dialog.phoneSendCodeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sentTo);
    }

    @Test
    public void aFullNumberGetsACodeAndBindsWithIt() throws InterruptedException {
        BindOnAccountDialog dialog = show();
        dialog.phoneInput.setText(" 13800138000 ");
        dialog.phoneSendCodeButton.performClick();
        dialog.phoneCodeInput.setText("123");
        dialog.bindPhoneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800138000", sentTo);
        // A code shorter than 4 characters is refused.
        assertNull(boundPhone);

        // Taps closer than 500 ms are dropped.
        Thread.sleep(600);
        dialog.phoneCodeInput.setText("1234");
        dialog.bindPhoneButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("13800138000", boundPhone);
        assertEquals("1234", boundCode);
    }
}
