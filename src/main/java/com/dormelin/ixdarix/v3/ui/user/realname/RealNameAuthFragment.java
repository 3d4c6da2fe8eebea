/*
 * Collects a name and ID number, sends them to the server, and on success marks the stored user as
 * authenticated before closing its activity. The argument set by newInstance picks which of two
 * layouts is inflated. Both layouts have the same two fields and submit button, and onCreateView
 * copies them into fields so submit works with either. submit trims and checks the input, then
 * calls the server. On success, onAuthenticated saves the user and posts
 * RealNameAuthenticateEvent. For a diviner applicant it then fetches the diviner status, posts it
 * as AugurPermissionApplyEvent, and finishes the activity only after that call ends.
 */
package com.dormelin.ixdarix.v3.ui.user.realname;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.databinding.FragmentAugurRealNameAuthBinding;
import com.dormelin.ixdarix.databinding.FragmentUserRealNameAuthBinding;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.AugurPermissionApplyEvent;
import com.dormelin.ixdarix.event.RealNameAuthenticateEvent;
import com.dormelin.ixdarix.ui.BaseFragment;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v7.model.user.DivinerAuthStatus;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Name and ID number sent to the server; an empty field is refused on screen. A diviner applicant
 * gets its own form, and after it the diviner state the server then answers is posted.
 */
public class RealNameAuthFragment extends BaseFragment {
    /**
     * onCreateView reads this key with requireArguments, which throws when the fragment was built
     * without arguments, so create the fragment through newInstance.
     */
    public static final String ARG_AS_DIVINER = "as_diviner";

    /**
     * onAuthenticated checks this to decide whether to fetch the diviner status before closing.
     */
    public boolean asDiviner;
    /**
     * These two fields point into whichever binding was inflated, and submit reads them.
     */
    public EditText nameEditText;
    public EditText idNumberEditText;

    public static RealNameAuthFragment newInstance(boolean asDiviner) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_AS_DIVINER, asDiviner);
        RealNameAuthFragment fragment = new RealNameAuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on every view creation from arguments that survive recreation, so a restored
        // fragment inflates the same layout.
        asDiviner = requireArguments().getBoolean(ARG_AS_DIVINER);
        View root;
        Button submitButton;
        if (asDiviner) {
            FragmentAugurRealNameAuthBinding binding = FragmentAugurRealNameAuthBinding.inflate(inflater, container, false);
            nameEditText = binding.nameEditText;
            idNumberEditText = binding.idNumberEditText;
            submitButton = binding.submitButton;
            root = binding.getRoot();
        } else {
            FragmentUserRealNameAuthBinding binding = FragmentUserRealNameAuthBinding.inflate(inflater, container, false);
            nameEditText = binding.nameEditText;
            idNumberEditText = binding.idNumberEditText;
            submitButton = binding.submitButton;
            root = binding.getRoot();
        }
        submitButton.setOnClickListener(v -> submit());
        return root;
    }

    public void submit() {
        // Both values are trimmed, so input of only spaces counts as empty. The name is checked
        // first, so when both are empty only the name field shows an error.
        String name = nameEditText.getText().toString().trim();
        String idNumber = idNumberEditText.getText().toString().trim();
        if (name.isEmpty()) {
            nameEditText.setError(getString(R.string.real_name_auth_name_empty));
            return;
        }
        if (idNumber.isEmpty()) {
            idNumberEditText.setError(getString(R.string.real_name_auth_id_number_empty));
            return;
        }
        showWaitingDialog();
        // Handled on the main thread. The subscription ends when the view is destroyed, and
        // doFinally dismisses the dialog in every ending, including that one.
        RemoteData.User.realNameAuth(name, idNumber).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(this::dismissWaitingDialog)
                .subscribe(new DefaultObserver<RemoteResult<Object>>() {
                    @Override
                    public void onNext(RemoteResult<Object> result) {
                        // Only a success reaches onAuthenticated. A failure shows the server's
                        // message and leaves the form filled in for another try.
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object data) {
                                onAuthenticated();
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An error carries no server message, so a generic load-failure toast is
                        // shown instead.
                        showToast(R.string.error_load_fail);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Marks the stored user authenticated and tells the screens waiting for it; a diviner
     * applicant's screens also get the diviner state the server now answers. Then the screen
     * closes.
     */
    public void onAuthenticated() {
        // The result of getCurrentUser is used without a null check, so this path expects a
        // logged-in user. The user is saved before RealNameAuthenticateEvent is posted.
        UserInfo user = UserManager.getCurrentUser();
        user.setAuthenticateState(1);
        UserManager.saveUser(user);
        EventBus.getDefault().post(new RealNameAuthenticateEvent());
        showToast(R.string.real_name_auth_success);
        // Taken now because the diviner call below is not bound to the view's lifecycle and
        // finishes this activity when it ends.
        Activity activity = requireActivity();
        if (!asDiviner) {
            activity.finish();
            return;
        }
        // doFinally closes the screen however the call ends, whether with a success, a failure
        // result or an error. A failure or error posts nothing.
        RemoteData.User.getDivinerAuthStatus().observeOn(AndroidSchedulers.mainThread())
                .doFinally(activity::finish)
                .subscribe(new DefaultObserver<RemoteResult<DivinerAuthStatus>>() {
                    @Override
                    public void onNext(RemoteResult<DivinerAuthStatus> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<DivinerAuthStatus>() {
                            @Override
                            public void onResult(DivinerAuthStatus status) {
                                // A null status posts no event, so the diviner screens may get
                                // none while the activity still closes.
                                if (status != null) {
                                    EventBus.getDefault().post(new AugurPermissionApplyEvent(status.getState()));
                                }
                            }

                            @Override
                            public void onFail(String message) {
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
