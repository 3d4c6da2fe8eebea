/*
 * Base activity that publishes its lifecycle as an RxLifecycle event stream, so Rx subscriptions
 * can be ended at a chosen event. It also offers helpers for prompt and waiting dialogs, toasts,
 * navigation and hiding the keyboard. onResume is final and splits resumes into the first one and
 * later ones through two hooks that subclasses override.
 */
package com.dormelin.ixdarix.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.dormelin.ixdarix.dialog.PromptDialogFragment;
import com.dormelin.ixdarix.dialog.WaitingDialogFragment;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.util.ToastHelper;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity
        implements LifecycleProvider<ActivityEvent> {

    public WaitingDialogFragment waitingDialog;
    /**
     * Cleared on the first onResume, so onFirstResume runs once per instance; a recreated activity
     * starts again with true.
     */
    public boolean firstResume = true;

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a binding made after
     * onResume still knows the activity is resumed.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    public BaseActivity() {
        super();

        AppCompatDelegate delegate = getDelegate();

        // Forces the light theme for this activity, whatever the app-wide night mode setting is.
        delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide() exposes only the Observable, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event that matches the last one seen; for example, a stream
        // subscribed after CREATE ends at DESTROY, and one subscribed after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    public void onFirstResume() {
    }

    public void onSubsequentResume() {
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup events are sent after super, so the activity is ready when subscribers react. The
        // teardown events below are sent before super, so bound streams end while the activity is
        // still intact.
        lifecycleSubject.onNext(ActivityEvent.CREATE);

    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        if (firstResume) {
            firstResume = false;
            onFirstResume();
        } else {
            onSubsequentResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    public void showPrompt(String message, String fragmentTag) {
        showPromptWithTag(null, message, fragmentTag);
    }

    public void showPromptWithTag(String title, String message, String fragmentTag) {
        // Returns early once the activity is destroyed; otherwise commitAllowingStateLoss lets the
        // prompt be added even after state has been saved.
        if (isDestroyed()) {
            return;
        }
        DialogFragment newFragment = PromptDialogFragment.newInstance(title, message);
        getSupportFragmentManager()
                .beginTransaction()
                .add(newFragment, fragmentTag)
                .commitAllowingStateLoss();
    }

    public void showWaiting() {
        showWaitingDialog(null);
    }

    public void showWaitingWithResId(@StringRes int subMessageResId) {
        showWaitingDialog(getText(subMessageResId));
    }

    public void showWaitingDialog(CharSequence subMessage) {
        // Dismisses any earlier waiting dialog first, because only the latest one is kept in
        // waitingDialog where it can be dismissed later.
        dismissWaitingDialog();
        waitingDialog = WaitingDialogFragment
                .newInstance(getText(2131887011))
                .setSubMessage(subMessage);
        getSupportFragmentManager()
                .beginTransaction()
                .add(waitingDialog, "waiting_dialog")
                .commitAllowingStateLoss();
    }

    public void navigateTo(Class<?> clazz) {
        // Builds an explicit intent from the application context, with no extras or flags.
        Intent intent = new Intent(getApplicationContext(), clazz);
        startActivity(intent);
    }

    /**
     * Called by screens just before they finish from the toolbar: hides the soft keyboard of the
     * focused view so it does not stay up over the previous screen.
     */
    public void beforeFinish() {
        View focus = getCurrentFocus();
        if (focus != null) {
            new InputMethodHelper(this).hideSoftInput(focus.getWindowToken());
        }
    }

    public final void showToastWithDuration(CharSequence message, int duration) {
        // Null or empty messages are ignored, so callers may pass getText results without checking
        // them.
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.show(this, message, duration);
        }
    }

    public void showToast(CharSequence message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public void showToastRes(@StringRes int messageResId) {
        showToast(getText(messageResId));
    }
}
