/*
 * Drives the cancellation screen from the state the server answers. loadData asks for the current
 * state, and the action button sends an apply or withdraw call chosen by the last state shown.
 * Both calls go through request, which turns the button off and shows a waiting dialog until the
 * answer. On success, request hands the new state to showState; on failure or error it hands over
 * the previous state. showState stores the state, sets the text and button for its action, and for
 * a cancelled state logs the user out and closes the activity.
 */
package com.dormelin.ixdarix.v3.ui.user.cancellation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.databinding.FragmentAccountCancellationBinding;
import com.dormelin.ixdarix.event.LogoutEvent;
import com.dormelin.ixdarix.ui.BaseFragment;
import com.dormelin.ixdarix.v3.data.AccountCancellationState;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the server's cancellation state and applies for cancellation or withdraws the application,
 * as that state allows. A cancelled account is logged out.
 */
public class AccountCancellationFragment extends BaseFragment {
    /** No application: the account may apply. */
    public static final int ACTION_APPLY = 0;
    /** Applied: cancelled when the remaining seconds run out; the application may be withdrawn. */
    public static final int ACTION_WITHDRAW = 1;
    /**
     * Cancelled: showing this state logs the account out and leaves the button off.
     */
    public static final int ACTION_CANCELLED = 2;

    /**
     * Set in onCreateView; request and showState use it, so they run only while a view exists.
     */
    public FragmentAccountCancellationBinding binding;
    /** The last state the server answered; null until the first answer. */
    public AccountCancellationState state;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAccountCancellationBinding.inflate(inflater, container, false);
        // The flag is true only when the last state shown is ACTION_WITHDRAW; any other action
        // sends false. The state is read when the button is clicked, not when the listener is set.
        binding.actionButton.setOnClickListener(v ->
                request(RemoteData.User.changeAccountCancellation(state.getAction() == ACTION_WITHDRAW)));
        return binding.getRoot();
    }

    @Override
    public void loadData() {
        // Fetches through the same path as the button's calls, so the button is off and the dialog
        // is up while the first state loads.
        request(RemoteData.User.getAccountCancellationState());
    }

    /** Sends a call answering the state; the button stays off until it answers. */
    public void request(Observable<RemoteResult<AccountCancellationState>> call) {
        // Turning the button off first keeps a second tap from sending a duplicate call. Only
        // showState with an apply or withdraw state turns it back on.
        binding.actionButton.setEnabled(false);
        showWaitingDialog();
        // Answers are handled on the main thread because they touch views. The subscription ends
        // when the fragment's view is destroyed, and doFinally dismisses the dialog after
        // completion, after an error, or after that early end.
        call.observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(this::dismissWaitingDialog)
                .subscribe(new DefaultObserver<RemoteResult<AccountCancellationState>>() {
                    @Override
                    public void onNext(RemoteResult<AccountCancellationState> result) {
                        // handleRemoteResult routes the wrapper either to the data callback or to
                        // the failure message.
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<AccountCancellationState>() {
                            @Override
                            public void onResult(AccountCancellationState data) {
                                showState(data);
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
                                // Redrawing the last known state turns the button back on when
                                // that state was apply or withdraw. With no state yet, the button
                                // stays off.
                                showState(state);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An error carries no server message, so only the last known state is
                        // redrawn, as in onFail.
                        showState(state);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Stores the state before the null check, so a null answer replaces the last one. Nothing is
     * redrawn for a null state.
     */
    public void showState(AccountCancellationState state) {
        this.state = state;
        if (state == null) {
            return;
        }
        // The waiting text shows this as days, hours and minutes. For example, 200000 seconds
        // gives 2 days (200000 / 86400), 7 hours (27200 / 3600) and 33 minutes (2000 / 60); the
        // last 20 seconds are dropped.
        long seconds = state.getTimeRemainingSecond();
        switch (state.getAction()) {
            case ACTION_APPLY:
                binding.stateTextView.setText(R.string.account_cancellation_state_none);
                binding.actionButton.setText(R.string.account_cancellation_apply);
                binding.actionButton.setEnabled(true);
                break;
            case ACTION_WITHDRAW:
                binding.stateTextView.setText(getString(R.string.account_cancellation_state_waiting,
                        seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60));
                binding.actionButton.setText(R.string.account_cancellation_withdraw);
                binding.actionButton.setEnabled(true);
                break;
            // The button is left as request set it, which is off, while logout closes the
            // activity.
            case ACTION_CANCELLED:
                binding.stateTextView.setText(R.string.account_cancellation_state_cancelled);
                logout();
                break;
            // An unknown action leaves the text and the button, which is off, unchanged.
            default:
                break;
        }
    }

    /** Logs out as the user centre does: the stored user goes and {@link LogoutEvent} is posted. */
    public void logout() {
        showToast(R.string.account_cancellation_state_cancelled);
        // UserManager.logout runs before the event is posted, so subscribers handle the event
        // after the stored user is gone. The activity is finished last.
        UserManager.logout();
        EventBus.getDefault().post(new LogoutEvent());
        requireActivity().finish();
    }
}
