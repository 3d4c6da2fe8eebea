/*
 * Base dialog fragment that mirrors its lifecycle into an RxLifecycle event stream. It reports the
 * first resume through a delayed onDelayedShow and later resumes through onSubsequentResume, and
 * it forwards dismissal to an optional listener. Its show methods add the fragment with a plain
 * transaction after resetting the dialog flags that DialogFragment.show would set. It also offers
 * waiting-dialog and toast helpers scoped to the fragment.
 */
package com.dormelin.ixdarix.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dormelin.ixdarix.dialog.WaitingDialogFragment;
import com.dormelin.ixdarix.util.ToastHelper;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment
        implements LifecycleProvider<FragmentEvent> {

    /**
     * Set on the first onResume so that later resumes can be told apart from the first; nothing in
     * this class resets it.
     */
    public boolean resumed;
    public WaitingDialogFragment waitingDialog;
    /**
     * Called after the base dismissal handling; when it is null, nothing extra happens.
     */
    public DialogInterface.OnDismissListener dismissListener;

    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends streams at the matching teardown event; for example, a subscription made after
        // CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    private void showToastIfAdded(CharSequence message, int duration) {
        // The isAdded check keeps getContext from being used once the fragment is detached; null
        // or empty messages show nothing.
        if (isAdded() && !TextUtils.isEmpty(message)) {
            ToastHelper.show(getContext(), message, duration);
        }
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        // Teardown events go out before super and setup events after it, so bound streams stop
        // before the fragment is torn down and start only once it is set up.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }
    
    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // super runs first, so the fragment's own dismissal handling is finished before the
        // listener is told.
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public final void onResume() {
        // onBeforeResume runs before super.onResume and before the RESUME event, which gives
        // subclasses a hook ahead of both.
        onBeforeResume();
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        if (resumed) {
            onSubsequentResume();
        } else {
            // The flag is set before postOnShown, so if the dialog has no window yet and nothing
            // is posted, later resumes do not try onDelayedShow again.
            resumed = true;
            postOnShown();
        }
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    public void onBeforeResume() {
    }

    public void onSubsequentResume() {
    }

    public void onDelayedShow() {
    }

    public void postOnShown() {
        // onDelayedShow runs 300 ms later through the dialog's decor view. When there is no dialog
        // or window, nothing is posted and onDelayedShow does not run for this instance.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getDecorView().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            onDelayedShow();
                        }
                    }, 300);
        }
    }

    public BaseDialogFragment setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * Resets the dialog's dismissed and shown-by-me flags through reflection before it is added.
     */
    public final void prepareForTransaction() {

        try {
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mDismissed.setAccessible(true);
            mShownByMe.setAccessible(true);
            // Sets the same state that DialogFragment.show sets, not dismissed and shown by this
            // fragment, because showDialog and showAllowingStateLoss add the fragment themselves
            // instead of calling show. Both fields are looked up before either is set, so if one
            // cannot be found, neither flag changes and the add still goes ahead.
            mDismissed.setBoolean(this,false);
            mShownByMe.setBoolean(this,true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Display the dialog, adding the fragment to the given FragmentManager with the
     * given tag and committing the transaction.
     *
     * @param manager The FragmentManager this fragment will be added to.
     * @param tag     The tag for this fragment.
     * @see #showAllowingStateLoss(FragmentManager, String)
     */
    public void showDialog(FragmentManager manager, String tag) {
        prepareForTransaction();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commit throws IllegalStateException once the manager has saved its state;
        // showAllowingStateLoss avoids that, but the add may be lost on restore.
        ft.commit();
    }

    /**
     * Like {@link #showDialog(FragmentManager, String)}, but allowing state loss
     * when the transaction is committed.
     *
     * @see #showDialog(FragmentManager, String)
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        prepareForTransaction();
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void showWaiting() {
        showWaitingDialog(null);
    }

    public void showWaitingDialog(CharSequence subMessage) {
        // Dismisses the previous waiting dialog so only one is tracked. The new one goes into the
        // child fragment manager, which ties it to this fragment, and getText needs the fragment
        // to be attached.
        dismissWaitingDialog();
        waitingDialog = WaitingDialogFragment
                .newInstance(getText(2131887011))
                .setSubMessage(subMessage);
        getChildFragmentManager()
                .beginTransaction()
                .add(waitingDialog, "waiting_dialog")
                .commitAllowingStateLoss();
    }

    public void showToast(CharSequence message) {
        showToastIfAdded(message, Toast.LENGTH_SHORT);
    }
}
