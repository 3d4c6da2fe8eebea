/*
 * Runs the wallet withdrawal screen: it shows the user's balances, lets the user pull to refresh
 * the status of a pending withdrawal, and submits a withdrawal to one of two payout platforms
 * through an account dialog. A tap on either payout button checks the amount against the cached
 * wallet balance, then asks for a nickname if none is set, and only then opens the account dialog,
 * whose listener checks the name and account and calls WalletApi.withdraw. User data comes from
 * UserManager, and UserInfoChangeEvent posts on the EventBus redraw the balance texts. The three
 * observer fields hold the latest network calls and are disposed in onDestroy.
 */
package com.dormelin.ixdarix.ui.wallet;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.api.UserApi;
import com.dormelin.ixdarix.api.WalletApi;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.core.data.model.DataState;
import com.dormelin.ixdarix.core.data.model.FailureState;
import com.dormelin.ixdarix.core.data.model.None;
import com.dormelin.ixdarix.dialog.AlipayWithdrawalsEditDialogFragment;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;
import com.dormelin.ixdarix.dialog.NicknameSetDialogFragment;
import com.dormelin.ixdarix.dialog.WechatWithdrawalsEditDialogFragment;
import com.dormelin.ixdarix.entity.AlreadyApplied;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.event.UserInfoChangeEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.Dimension;
import com.dormelin.ixdarix.util.InputMethodHelper;

import dagger.hilt.android.AndroidEntryPoint;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import io.reactivex.observers.DisposableObserver;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the positive-button listener of the migration confirm dialog, so pressing that
 * button runs onClick.
 */
@AndroidEntryPoint
public class WithdrawalsActivity extends Hilt_WithdrawalsActivity implements ConfirmDialogFragment.OnPositiveClickListener {
    public PtrFrameLayout refreshLayout;
    public EditText amountEdit;
    public TextView walletText;
    public TextView alipayWalletText;
    public TextView wechatWalletText;
    public TextView withdrawableText;

    public WithdrawalsViewModel viewModel;
    public InputMethodHelper inputMethodHelper;
    /**
     * Each field holds only the most recent request of its kind; a new call overwrites it, so only
     * that latest request is disposed in onDestroy.
     */
    public DisposableObserver applyObserver;
    public DisposableObserver withdrawObserver;
    public DisposableObserver nicknameObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a logged-in user the screen closes before any view is inflated, because later
        // steps read UserManager.getCurrentUser().
        if (!UserManager.isLoggedIn()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_withdrawals);

        // Created before the init calls because initToolbar and initClickListeners observe its
        // LiveData.
        viewModel = new ViewModelProvider(this).get(WithdrawalsViewModel.class);

        initToolbar();
        initRefreshLayout();
        initAmountInput();
        initTextViews();
        initClickListeners();

        inputMethodHelper = new InputMethodHelper(this);

        // Registered only after the text views exist, because onUserInfoChangeEvent writes to
        // them.
        EventBus.getDefault().register(this);

        // After recreation the FragmentManager restores shown dialogs but not the listeners set on
        // them, so each dialog is looked up by the same tag it was shown with and its listener is
        // attached again.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            NicknameSetDialogFragment nicknameSetDialogFragment =
                (NicknameSetDialogFragment) fragmentManager.findFragmentByTag("withdrawals_nickname_set_peompt_dialog");
            if (nicknameSetDialogFragment != null) {
                nicknameSetDialogFragment.setListener(createNicknameListener());
            }

            ConfirmDialogFragment confirmDialogFragment =
                    (ConfirmDialogFragment) fragmentManager.findFragmentByTag("wechat_wallet_migration_dialog");
            if (confirmDialogFragment != null) {
                confirmDialogFragment.setPositiveListener(this);
            }

            AlipayWithdrawalsEditDialogFragment alipayWithdrawalsEditDialogFragment =
                    (AlipayWithdrawalsEditDialogFragment) fragmentManager.findFragmentByTag("alipay_withdrawals_edit_dialog");
            if (alipayWithdrawalsEditDialogFragment != null) {
                alipayWithdrawalsEditDialogFragment.setEditListener(createAlipayEditListener());
            }

            WechatWithdrawalsEditDialogFragment wechatWithdrawalsEditDialogFragment =
                    (WechatWithdrawalsEditDialogFragment) fragmentManager.findFragmentByTag("wechat_withdrawals_edit_dialog");
            if (wechatWithdrawalsEditDialogFragment != null) {
                wechatWithdrawalsEditDialogFragment.setEditListener(createWechatEditListener());
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        // Disposing stops results of still-pending calls from being delivered to this destroyed
        // activity's views.
        if (applyObserver != null && !applyObserver.isDisposed()) {
            applyObserver.dispose();
        }
        if (withdrawObserver != null && !withdrawObserver.isDisposed()) {
            withdrawObserver.dispose();
        }
        if (nicknameObserver != null && !nicknameObserver.isDisposed()) {
            nicknameObserver.dispose();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the text views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        refreshWalletTexts();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleText = findViewById(R.id.title);

        RxToolbar.navigationClicks(toolbar).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                WithdrawalsActivity.this.onClick();
                // The keyboard hide request is sent first, and finish is posted 250 ms later on
                // the amount field's handler.
                inputMethodHelper.showOrHideSoftInput(amountEdit, false);
                amountEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 250);
            }
        });
        // The title text follows the view model's title LiveData while this activity is at least
        // started.
        viewModel.getTitle().observe(this, titleText::setText);
    }

    public final void initTextViews() {
        walletText = findViewById(R.id.wallet_text);
        alipayWalletText = findViewById(R.id.alipay_wallet_text);
        wechatWalletText = findViewById(R.id.wechat_wallet_text);
        withdrawableText = findViewById(R.id.withdrawable_text);

        // Fills the texts at once from the cached user; later updates arrive through
        // onUserInfoChangeEvent.
        refreshWalletTexts();
    }

    public final void initRefreshLayout() {
        refreshLayout = findViewById(R.id.ptr_layout);

        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(new int[] {Color.BLACK});
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the full width and is
        // as tall as its content plus 16 dp top and 8 dp bottom padding.
        header.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        header.setPadding(0, Dimension.dpToPx(16.0f), 0, Dimension.dpToPx(8.0f));
        header.setPtrFrameLayout(refreshLayout);

        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // Content stays in place while the header is pulled; each pull runs loadApplyStatus, which
        // also ends the refresh animation on both its result and error paths.
        refreshLayout.setPinContent(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadApplyStatus();
            }
        });
    }

    public final void initAmountInput() {
        amountEdit = findViewById(R.id.amount_edit);
    }

    public final void initClickListeners() {
        View migrationButton = findViewById(R.id.migration_button);
        View alipayButton = findViewById(R.id.alipay_button);
        View wechatButton = findViewById(R.id.wechat_button);

        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // quick double tap acts once.
        RxView.clicks(migrationButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                showWechatMigrationPrompt();
            }
        });

        RxView.clicks(alipayButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // Amount checks come first; if no nickname is set, the nickname dialog opens
                // instead of the payout dialog, and the user must tap the button again afterwards.
                if (!validateAmount()) {
                    return;
                }
                if (UserManager.isNameNotSet()) {
                    showNicknameSetDialog();
                } else {
                    showAlipayEditDialogFragment();
                }
            }
        });

        RxView.clicks(wechatButton)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                if (!validateAmount()) {
                    return;
                }
                if (UserManager.isNameNotSet()) {
                    showNicknameSetDialog();
                } else {
                    showWechatEditDialogFragment();
                }
            }
        });

        // The migration button is visible only while the view model reports true, and removed from
        // layout otherwise.
        viewModel.getWechatMigrationVisible().observe(this,
                it -> migrationButton.setVisibility(it ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onClick() {
        viewModel.migrateWechatWallet(new Function1<DataState<None>, Unit>() {
            @Override
            public Unit invoke(DataState<None> stateDataState) {
                if (stateDataState instanceof DataState.Success) {
                    EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
                } else if (stateDataState instanceof DataState.Failure) {
                    FailureState state = ((DataState.Failure) stateDataState).getState();
                    if (state instanceof FailureState.Error) {
                        showToast(state.toString());
                    } else if (state instanceof FailureState.Exception) {
                        showToast(((FailureState.Exception) state).getThrowable().getMessage());
                    }
                }
                // Returning null satisfies the Kotlin Unit return type of Function1.
                return null;
            }
        });
    }

    /**
     * Returns true only if the field holds a number that, rounded to two decimals, is non-zero and
     * not above the wallet balance. Empty or unparseable text fails with no prompt, zero shows the
     * enter-amount prompt, and an amount above the balance shows the balance prompt.
     */
    public final boolean validateAmount() {
        String stringAmount = amountEdit.getText().toString();
        if (TextUtils.isEmpty(stringAmount)) {
            return false;
        }
        double myAmount;
        try {
            myAmount = Double.parseDouble(stringAmount);
        } catch (NumberFormatException e) {
            return false;
        }
        // Round the entered amount to two decimals before checking it
        myAmount = Double.parseDouble(String.format(Locale.US, "%.2f", myAmount));
        if (myAmount == 0.0D) {
            showEnterAmountPrompt();
            return false;
        }
        // The balance is held as a string; with a wallet of "10.00", an amount of 12 shows the
        // insufficient prompt while 10 passes.
        if (myAmount > Double.parseDouble(UserManager.getCurrentUser().getWallet())) {
            showInsufficientBalance(myAmount);
            return false;
        }
        return true;
    }

    /**
     * The tag must match the one looked up in onCreate so the listener can be restored after
     * recreation.
     */
    public final void showAlipayEditDialogFragment() {
        AlipayWithdrawalsEditDialogFragment
                .newInstance()
                .setEditListener(createAlipayEditListener())
                .show(getSupportFragmentManager(), "alipay_withdrawals_edit_dialog");
    }

    public final void showWechatEditDialogFragment() {
        WechatWithdrawalsEditDialogFragment
                .newInstance()
                .setEditListener(createWechatEditListener())
                .show(getSupportFragmentManager(), "wechat_withdrawals_edit_dialog");
    }

    public final AlipayWithdrawalsEditDialogFragment.OnEditListener createAlipayEditListener() {
        // The dialog passes the account before the name; they are swapped here to match
        // checkAlipayInput's parameter order.
        return new AlipayWithdrawalsEditDialogFragment.OnEditListener() {
            @Override
            public void onEdit(DialogInterface dialog, String alipayAccount, String realName) {
                checkAlipayInput(dialog, realName, alipayAccount);
            }
        };
    }

    public final WechatWithdrawalsEditDialogFragment.OnEditListener createWechatEditListener() {
        return new WechatWithdrawalsEditDialogFragment.OnEditListener() {
            @Override
            public void onEdit(DialogInterface dialog, String realName, String wechatAccount) {
                checkWechatInput(dialog, realName, wechatAccount);
            }
        };
    }

    /**
     * Confirm sends the new nickname to the server; cancel does nothing here.
     */
    private NicknameSetDialogFragment.OnNicknameSetListener createNicknameListener() {
        return new NicknameSetDialogFragment.OnNicknameSetListener() {
            @Override
            public void onConfirm(String str, DialogFragment dialogFragment) {
                updateNicknameRequest(str, dialogFragment);
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * Both fields must be non-empty and at least two characters after trimming; for example " A "
     * trims to "A" and is rejected. The first failing check shows its toast and returns without
     * dismissing the dialog.
     */
    public final void checkAlipayInput(DialogInterface dialog, String realName, String alipayAccount) {
        if (TextUtils.isEmpty(realName)) {
            showToastRes(R.string.input_real_name_prompt);
            return;
        }
        if (realName.trim().length() < 2) {
            showToastRes(R.string.hint_name_length);
            return;
        }
        if (TextUtils.isEmpty(alipayAccount)) {
            showToastRes(R.string.input_alipay_account_prompt);
            return;
        }
        if (alipayAccount.trim().length() < 2) {
            showToastRes(R.string.hint_account_length);
            return;
        }

        // The amount is read again from the field and sent with two decimals, so 7.5 becomes
        // "7.50"; this path passes platform value 1.
        double myAmount = Double.parseDouble(amountEdit.getText().toString());
        submitWithdrawal(dialog, String.format(Locale.US, "%.2f", myAmount), 1, realName, alipayAccount);
    }

    public final void checkWechatInput(DialogInterface dialog, String realName, String wechatAccount) {
        if (TextUtils.isEmpty(realName)) {
            showToastRes(R.string.hint_name);
            return;
        }
        if (realName.trim().length() < 2) {
            showToastRes(R.string.hint_wechat_name_length);
            return;
        }
        if (TextUtils.isEmpty(wechatAccount)) {
            showToastRes(R.string.input_alipay_account_prompt);
            return;
        }
        if (wechatAccount.trim().length() < 2) {
            showToastRes(R.string.hint_account_length);
            return;
        }
        // Same flow as the other payout path, but with platform value 2.
        double myAmount = Double.parseDouble(amountEdit.getText().toString());
        submitWithdrawal(dialog, String.format(Locale.US, "%.2f", myAmount), 2, realName, wechatAccount);
    }

    /**
     * The waiting dialog is dismissed on both the result and the error path. A successful result
     * closes the account dialog, asks for fresh user info and reloads the pending-withdrawal
     * status; an error result only shows a toast and keeps the dialog open for another try.
     */
    public final void submitWithdrawal(final DialogInterface dialog, String amount, int platform, String realName, String account) {
        showWaiting();
        withdrawObserver = (DisposableObserver) WalletApi.withdraw(amount, platform, account, realName)
            .subscribeWith(new DisposableObserver<BaseResult>() {
                @Override
                public void onNext(BaseResult baseResult) {
                    dismissWaitingDialog();
                    new ResultHandler<>(baseResult, new ResultHandler.Callback<Object>() {
                        @Override
                        public void onError(String errorMessage) {
                            showToast(errorMessage);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            dialog.dismiss();
                            showToastRes(R.string.withdrawals_submit_successfully_prompt);
                            EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
                            loadApplyStatus();
                        }
                    }).handle();
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed call closes the waiting dialog and leaves the account dialog open.
                    dismissWaitingDialog();
                    e.printStackTrace();
                }
            });
    }

    public final void showWechatMigrationPrompt() {
        // The message embeds the getWechatWallet() balance of the cached user.
        String message = getString(R.string.wechat_wallet_migration_prompt_format,
                UserManager.getCurrentUser().getWechatWallet());
        ConfirmDialogFragment
                .newInstance(
                    getString(R.string.wechat_wallet_migration_confirmation),
                    message,
                    getString(android.R.string.cancel),
                    getString(android.R.string.ok))
                .setPositiveListener(this)
                .show(getSupportFragmentManager(), "wechat_wallet_migration_dialog");
    }

    private void showNicknameSetDialog() {
        NicknameSetDialogFragment.newInstance(getString(R.string.nickname_set_prompt)).setListener(createNicknameListener())
            .show(getSupportFragmentManager(), "withdrawals_nickname_set_peompt_dialog");
    }

    /**
     * Only the returned name is copied into the cached user, which is saved locally before the
     * dialog closes; the refresh event then asks the server for the full user data.
     */
    private void updateNicknameRequest(String name, DialogFragment dialogFragment) {
        showWaiting();
        nicknameObserver = (DisposableObserver) UserApi.setName(name).subscribeWith(new DisposableObserver<BaseResult<UserInfo>>() {
            @Override
            public void onNext(BaseResult<UserInfo> userInfoBaseResult) {
                dismissWaitingDialog();
                new ResultHandler<>(userInfoBaseResult, new ResultHandler.Callback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        UserInfo currentUser = UserManager.getCurrentUser();
                        currentUser.setName(userInfo.getName());
                        UserManager.saveUser(currentUser);
                        dialogFragment.dismiss();
                        showToastRes(R.string.modify_success_prompt);
                        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showToast(errorMessage);
                    }
                }).handle();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                dismissWaitingDialog();
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();

        // The first load of the pending-withdrawal status is started programmatically 100 ms later
        // on the layout's handler, which reaches loadApplyStatus through onRefreshBegin.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh(false);
            }
        }, 100);
        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
    }

    public final void loadApplyStatus() {
        // A successful result disables pull-to-refresh, and nothing in this class enables it
        // again, then shows the pending amount; an error result only shows a toast.
        applyObserver = (DisposableObserver) WalletApi.getUnfinishedWithdrawal().subscribeWith(new DisposableObserver<BaseResult<AlreadyApplied>>() {
            @Override
            public void onNext(BaseResult<AlreadyApplied> applied) {
                // The indicator is ended only if a refresh is running, since this call is also
                // made after a submit without a pull.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                new ResultHandler<>(applied, new ResultHandler.Callback<AlreadyApplied>() {
                    @Override
                    public void onSuccess(AlreadyApplied alreadyApplied) {
                        refreshLayout.setEnabled(false);
                        setWithdrawableText(alreadyApplied.getPrice());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showToast(errorMessage);
                    }
                }).handle();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }
                e.printStackTrace();
            }
        });
    }

    public final void showEnterAmountPrompt() {
        showPromptWithTag(getString(R.string.empty_withdrawals_amount),
            getString(R.string.enter_withdrawals_amount_prompt),
            "enter_withdrawals_prompt_dialog");
    }

    /**
     * The amount is boxed as Double and inserted into the balance prompt's format string.
     */
    public final void showInsufficientBalance(Double myAmount) {
        showPromptWithTag(getString(R.string.insufficient_wallet_balance),
                String.format(getString(R.string.insufficient_wallet_balance_prompt_format), myAmount),
                "withdrawals_balance_insufficient_prompt_dialog");
    }

    public final void setWithdrawableText(double price) {
        // Formats with the default locale through the withdrawable_format resource.
        withdrawableText.setText(String.format(getString(R.string.withdrawable_format), price));
    }

    /**
     * Reads the cached user on each call, so the texts show whatever UserManager holds when an
     * event arrives.
     */
    public final void refreshWalletTexts() {
        UserInfo userInfo = UserManager.getCurrentUser();
        walletText.setText(String.format(getString(R.string.withdrawalable_format), userInfo.getWallet()));

        alipayWalletText.setText(String.format(getString(R.string.withdrawalable_format), userInfo.getAlipayWallet()));
        wechatWalletText.setText(String.format(getString(R.string.withdrawalable_format), userInfo.getWechatWallet()));
    }
}
