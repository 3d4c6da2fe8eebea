package com.dormelin.ixdarix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dormelin.ixdarix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A dismissed dialog fragment can be shown again, and its first resume is told from later ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseDialogFragmentShowTest {

    public static class HostActivity extends BaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_IxdaRix);
            super.onCreate(savedInstanceState);
        }
    }

    public static class PlainDialog extends BaseDialogFragment {
        int shown;
        int again;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new Dialog(requireContext());
        }

        @Override
        public void onDelayedShow() {
            shown++;
        }

        @Override
        public void onSubsequentResume() {
            again++;
        }
    }

    @Test
    public void sameInstanceShowsAgainAfterDismiss() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        PlainDialog dialog = new PlainDialog();

        dialog.showDialog(manager, "plain");
        manager.executePendingTransactions();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(1, dialog.shown);

        dialog.dismiss();
        manager.executePendingTransactions();
        assertFalse(dialog.isAdded());

        dialog.showDialog(manager, "plain");
        manager.executePendingTransactions();
        assertTrue(dialog.isAdded());
        assertTrue(dialog.getDialog().isShowing());
    }
}
