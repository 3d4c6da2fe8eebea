/*
 * Decides where a cold start goes. On first resume it checks whether the user agreement was
 * accepted and whether its version changed, then either shows the matching agreement dialog or
 * posts navigation after 500 ms. Agreeing records the choice through UserAgreementManager and
 * posts the same runnable. Disagreeing opens a prompt that either quits or shows the still-pending
 * dialog again. Pause and destroy remove any pending runnable, and later resumes post it again.
 * When it fires, the runnable sets up third-party libraries, opens the home or login screen and
 * finishes this activity.
 */
package com.dormelin.ixdarix.ui.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.DialogFragment;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.AppManager;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;
import com.dormelin.ixdarix.ui.BaseFragmentActivity;
import com.dormelin.ixdarix.ui.main.MainActivity;
import com.dormelin.ixdarix.ui.user.login.LoginModeActivity;
import com.dormelin.ixdarix.v3.app.UserAgreementManager;
import com.dormelin.ixdarix.v3.dialog.AgreementDialog;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;

import java.util.List;

/**
 * 启动引导页，负责协议展示与冷启动后的主页/登录页分流。
 */
public class LauncherActivity extends BaseFragmentActivity {

    public Handler handler = new Handler();
    /**
     * Third-party setup runs at navigation time, and every path that posts this runnable does so
     * only once an agreement is recorded.
     */
    public Runnable navigateRunnable = () -> {
        AppManager.initThirdParty();
        routeToHomeOrLogin();
    };


    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // The update check is nested under acceptance: a user who never agreed sees the first
        // dialog with both links, and one who agreed to an older version sees the update dialog.
        if (hasAcceptedAgreement()) {
            if (UserAgreementManager.isVersionUpdated()) {
                showAgreementDialog();
            } else {
                handler.postDelayed(navigateRunnable, 500);
            }
        } else {
            showFirstAgreementDialog();
        }
    }

    /**
     * Later resumes re-post navigation because onPause removed any pending callback; without
     * agreement, or with an update not yet agreed, the visible dialog stays in charge.
     */
    @Override
    public void onSubsequentResume() {
        super.onSubsequentResume();
        if (hasAcceptedAgreement() && !UserAgreementManager.isVersionUpdated()) {
            handler.postDelayed(navigateRunnable, 500);
        }
    }


    /**
     * Back is swallowed without calling super, so the launcher is left through navigation or the
     * quit button of the disagree prompt.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If a home or login screen is already open, the launcher finishes at once and skips the
        // layout and saved-state handling below. Classes are compared by simple name only.
        for (Activity activity : (List<Activity>) AppManager.getActivityList()) {
            if (activity.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())
                    || activity.getClass().getSimpleName().equals(LoginModeActivity.class.getSimpleName())) {
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_launcher);
        // After recreation the fragment manager restores the dialogs, which are found by the same
        // tags passed to show() and dismissed.
        if (savedInstanceState != null) {
            AgreementDialog agreementDialog = (AgreementDialog) getSupportFragmentManager().findFragmentByTag("app_use_agreement_dialog");
            if (agreementDialog != null) {
                agreementDialog.dismiss();
            }

            ConfirmDialogFragment disagreeDialog = (ConfirmDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag("disagree_agreement_prompt_dialog");
            if (disagreeDialog != null) {
                disagreeDialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        // This stops a pending navigation, with its finish(), from running after the activity is
        // gone.
        handler.removeCallbacks(navigateRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Navigation therefore fires only if the activity stays resumed for the full 500 ms.
        handler.removeCallbacks(navigateRunnable);
    }

    public final void routeToHomeOrLogin() {
        if (UserManager.isLoggedIn()) {
            openActivity(MainActivity.class);
        } else {
            openActivity(LoginModeActivity.class);
        }
        // Finishing after the start call takes the launcher off the back stack.
        finish();
    }

    public final boolean hasAcceptedAgreement() {
        return UserAgreementManager.isAgreementVersionUsed();
    }

    public final void openAgreementLink(String tag) {
        // Tags are matched against the localized labels, so the dialog must pass the same string
        // text it shows. Any other tag opens nothing.
        if (getString(R.string.agreement).equals(tag)) {
            IntentNavigator.Web.openWebWithOptions(this, tag,
                    "https://www.vendor.example/index/index/ystatement", true, false);
        } else if (getString(R.string.privacy_policy).equals(tag)) {
            IntentNavigator.Web.openWebWithOptions(this, tag,
                    "https://www.vendor.example/index/index/privacypolicy", true, false);
        }
    }

    public final void showAgreementDialog() {
        DialogFragment dialog = AgreementDialog.newInstance(getString(R.string.thanks_for_using_app),
                getString(R.string.agreement_and_privacy_policy_update_reminder),
                getString(R.string.privacy_policy))
                .setOnAgreementListener(new AgreementDialog.OnAgreementListener() {
                    @Override
                    public void onAgree() {
                        // The flag is cleared before navigation is posted, so a later resume posts
                        // navigation instead of waiting on this dialog.
                        UserAgreementManager.clearVersionUpdated();
                        handler.postDelayed(navigateRunnable, 500);
                    }

                    @Override
                    public void onLinkClick(String tag) {
                        openAgreementLink(tag);
                    }

                    @Override
                    public void onDisagree() {
                        showDisagreePromptDialog();
                    }
                });
        // Outside taps and back cannot close it without a choice. Both agreement dialogs share
        // this tag, which onCreate uses to find them.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "app_use_agreement_dialog");
    }

    public final void showFirstAgreementDialog() {
        DialogFragment dialog = AgreementDialog.newInstance(getString(R.string.welcome_personal_use),
                getString(R.string.agreement_and_privacy_policy_description),
                getString(R.string.agreement), getString(R.string.privacy_policy))
                .setOnAgreementListener(new AgreementDialog.OnAgreementListener() {
                    @Override
                    public void onAgree() {
                        UserAgreementManager.markAgreementVersionUsed();
                        handler.postDelayed(navigateRunnable, 500);
                    }

                    @Override
                    public void onLinkClick(String tag) {
                        openAgreementLink(tag);
                    }

                    @Override
                    public void onDisagree() {
                        showDisagreePromptDialog();
                    }
                });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "app_use_agreement_dialog");
    }

    public final void showDisagreePromptDialog() {
        com.dormelin.ixdarix.dialog.ConfirmDialogFragment dialog = com.dormelin.ixdarix.dialog.ConfirmDialogFragment
                .newInstance(getString(R.string.tip),
                        getString(R.string.disagree_agreement_tip_message),
                        getString(R.string.re_read),
                        getString(R.string.quit_app))
                .setDialogCancelable(false)
                .setNegativeListener(this::finish)
                .setPositiveListener(() -> {
                    // Re-read shows whichever dialog still applies, checked in the same order as
                    // onFirstResume. If neither holds, nothing is shown.
                    if (!UserAgreementManager.isAgreementVersionUsed()) {
                        showFirstAgreementDialog();
                    } else if (UserAgreementManager.isVersionUpdated()) {
                        showAgreementDialog();
                    }
                });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "disagree_agreement_prompt_dialog");
    }
}
