/*
 * For start-up events every lifecycle callback lets the superclass run first and pushes its event
 * afterwards; for tear-down events it pushes first, so a stream bound to PAUSE or DESTROY_VIEW
 * ends before the superclass tear-down runs. onResume also picks between onFirstResume and
 * onResumeAgain by a per-instance flag. The dialog and toast helpers all check isAdded and do
 * nothing on a detached fragment.
 */
package com.dormelin.ixdarix.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.dialog.PromptDialogFragment;
import com.dormelin.ixdarix.dialog.WaitingDialogFragment;
import com.dormelin.ixdarix.util.ToastHelper;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment base that republishes lifecycle events on a subject so Rx streams can end at a chosen
 * event, loads its data on the first resume and tells later resumes apart. Waiting and prompt
 * dialogs are children of this fragment, which the v6 base drops again after a recreation.
 */
public class BaseFragment extends com.dormelin.ixdarix.v6.ui.BaseFragment
        implements LifecycleProvider<FragmentEvent> {

    public WaitingDialogFragment waitingDialog;
    /**
     * Public and mutable; a new instance, including one the system recreates, starts true and so
     * loads its data again.
     */
    public boolean firstResume = true;

    /**
     * Being a BehaviorSubject, it hands each new subscriber the latest event at once.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() keeps callers from pushing events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the opposite of the current event, e.g. bound during START it ends on
        // STOP, during RESUME on PAUSE; subscribing after DETACH fails with
        // OutsideLifecycleException.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        if (firstResume) {
            // The flag is cleared before the hook runs, so a resume, a pause and a resume give
            // onFirstResume and then onResumeAgain.
            firstResume = false;
            onFirstResume();
        } else {
            onResumeAgain();
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * Runs once per instance, on the first resume; loads the fragment's data.
     */
    public void onFirstResume() {
        // A subclass overriding this without calling super skips loadData, as BasePagerFragment
        // does to load only when visible.
        loadData();
    }

    public void onResumeAgain() {
    }

    public void loadData() {
    }

    /** Looks a view up in this fragment's view, which must already be created. */
    public <T extends View> T findView(int id) {
        // requireView throws IllegalStateException before onCreateView or after onDestroyView.
        return requireView().findViewById(id);
    }

    public android.graphics.drawable.Drawable getDrawableById(@androidx.annotation.DrawableRes int id) {
        return androidx.core.content.ContextCompat.getDrawable(requireContext(), id);
    }

    public void showWaitingDialog() {
        showWaitingDialog(null);
    }

    public void showWaitingDialog(CharSequence subMessage) {
        if (!isAdded()) {
            return;
        }
        // Only one waiting dialog is tracked; a second call closes the first instead of stacking.
        dismissWaitingDialog();
        waitingDialog = WaitingDialogFragment
                .newInstance(getText(R.string.waiting_dialog_message))
                .setSubMessage(subMessage);
        // Added to the child manager under a fixed tag; commitAllowingStateLoss avoids the
        // exception after a state save, at the cost that the dialog may not be restored.
        getChildFragmentManager()
                .beginTransaction()
                .add(waitingDialog, "waiting_dialog")
                .commitAllowingStateLoss();
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismissAllowingStateLoss();
            // Cleared so a second dismiss does nothing.
            waitingDialog = null;
        }
    }

    public void showPrompt(String message, String fragmentTag) {
        showPromptDialog(null, message, fragmentTag);
    }

    public void showPromptDialog(String title, String message, String fragmentTag) {
        if (!isAdded()) {
            return;
        }
        DialogFragment dialog = PromptDialogFragment.newInstance(title, message);
        // Unlike the waiting dialog this one is not tracked, so each call adds another dialog,
        // even under a tag already in use.
        getChildFragmentManager()
                .beginTransaction()
                .add(dialog, fragmentTag)
                .commitAllowingStateLoss();
    }

    public void showToast(CharSequence message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public void showToast(@StringRes int messageResId) {
        // getText needs an attached context, hence the check before it and not only in
        // showToastWithDuration.
        if (isAdded()) {
            showToast(getText(messageResId));
        }
    }

    public void showToastShort(CharSequence message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public void showToastShort(@StringRes int messageResId) {
        // Goes through showToast, which also uses the short duration.
        showToast(messageResId);
    }

    public void showToastLong(CharSequence message) {
        showToastWithDuration(message, Toast.LENGTH_LONG);
    }

    public final void showToastWithDuration(CharSequence message, int duration) {
        // Toasts are dropped when the fragment is not added or the message is empty.
        if (isAdded() && !TextUtils.isEmpty(message)) {
            // getContext is non-null here because isAdded was checked.
            ToastHelper.show(getContext(), message, duration);
        }
    }
}
