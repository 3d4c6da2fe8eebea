package com.dormelin.ixdarix.v5.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** The rationale dialog's confirming button, labelled OK, is the one that asks the system. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BasePermissionActivityTest {

    public static class RecordActivity extends BasePermissionActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_IxdaRix);
            super.onCreate(savedInstanceState);
        }
    }

    private MaterialDialog showRationale(RecordActivity activity) {
        activity.requestPermissionsWithRationale("Voice answer", new String[]{Manifest.permission.RECORD_AUDIO});
        activity.getSupportFragmentManager().executePendingTransactions();
        ConfirmDialogFragment fragment = (ConfirmDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("request_permissions_tips_dialog");
        return (MaterialDialog) fragment.getDialog();
    }

    @Test
    public void okRequestsThePermission() {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        MaterialDialog dialog = showRationale(activity);
        assertEquals(activity.getString(R.string.ok), dialog.getActionButton(DialogAction.POSITIVE).getText().toString());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
    }

    @Test
    public void cancelAsksNothing() {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        MaterialDialog dialog = showRationale(activity);
        assertEquals(activity.getString(R.string.cancel), dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());

        dialog.getActionButton(DialogAction.NEGATIVE).performClick();

        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
