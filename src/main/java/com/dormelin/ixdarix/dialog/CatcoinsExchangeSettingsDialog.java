/*
 * Shows a dialog for setting how many coins to sell and at what price, with the current user's
 * balance, sell count and sell price, taken from UserManager, filled in when the dialog is built.
 * newInstance passes an empty arguments bundle, so all displayed data comes from the current user
 * rather than from the caller. Confirm runs a chain of checks over the two inputs, each stopping
 * with a toast on the first failure, and only a passing pair reaches the listener; cancel closes
 * the dialog. Both buttons are throttled click streams. Window styling and the keyboard helper are
 * set up in onActivityCreated, once the dialog exists.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.util.ToastHelper;

import io.reactivex.Observable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CatcoinsExchangeSettingsDialog extends DialogFragment {
    public EditText priceInput;
    public EditText countInput;
    public InputMethodHelper inputMethodHelper;

    public static CatcoinsExchangeSettingsDialog newInstance() {
        Bundle args = new Bundle();
        CatcoinsExchangeSettingsDialog dialog = new CatcoinsExchangeSettingsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_catcoins_exchange_settings, null);

        TextView catcoinsCountText = view.findViewById(R.id.text_catcoins_balance);
        TextView sellCountText = view.findViewById(R.id.text_catcoins_sell_count);
        TextView sellPriceText = view.findViewById(R.id.text_catcoins_sell_price);
        countInput = view.findViewById(R.id.edit_count);
        priceInput = view.findViewById(R.id.edit_amount);

        // Read once when the dialog is built, so the three labels show the values at that moment
        // and are not refreshed while the dialog stays open.
        UserInfo userInfo = UserManager.getCurrentUser();

        // 当前猫币数量
        catcoinsCountText.setText(userInfo.getCatcoins());

        // 出售数量
        sellCountText.setText(String.format(Locale.getDefault(),
                getString(R.string.catcoins_sell_count_format),
                userInfo.getCatcoins_sellnum()));

        // 出售价格
        sellPriceText.setText(String.format(Locale.getDefault(),
                getString(R.string.catcoins_sell_price_format),
                userInfo.getCatcoins_sellprice()));

        // 点击确认
        Observable<Object> confirmObservable = RxView.clicks(view.findViewById(R.id.button_confirm));
        // Throttled like the cancel button, so taps within 500 ms of an accepted tap are dropped
        // and the checks run at most once per window.
        confirmObservable.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object value) {
                // With no listener set, none of the checks run and the tap has no visible effect.
                // Otherwise the first failing check wins: an empty count reports the count message
                // even when the price is also empty.
                if (listener != null) {
                    String countString = countInput.getText().toString();
                    if (TextUtils.isEmpty(countString)) {
                        ToastHelper.show(getContext(), getString(R.string.catcoins_exchange_settings_count_check), Toast.LENGTH_SHORT);
                        return;
                    }

                    String priceString = priceInput.getText().toString();
                    if (TextUtils.isEmpty(priceString)) {
                        ToastHelper.show(getContext(), getString(R.string.catcoins_exchange_settings_price_check), Toast.LENGTH_SHORT);
                        return;
                    }

                    // Non-numeric price text shows the price toast and stops.
                    double price;
                    try {
                        price = Double.parseDouble(priceString);
                    } catch (NumberFormatException e) {
                        ToastHelper.show(getContext(), getString(R.string.catcoins_exchange_settings_price_check), Toast.LENGTH_SHORT);
                        return;
                    }
                    // The minimum is inclusive: "2" and "2.00" pass, while "1.99" fails. The cast
                    // to int makes the toast show the limit as 2.
                    double minPrice = 2;
                    if (price < minPrice) {
                        String toast = String.format(Locale.getDefault(),
                                getString(R.string.catcoins_exchange_settings_min_price_check),
                                (int) minPrice);
                        ToastHelper.show(getContext(), toast, Toast.LENGTH_SHORT);
                        return;
                    }

                    // The count is parsed only after every price check has passed. The price is
                    // forwarded as the text the user typed rather than the parsed double, so
                    // "2.50" reaches the listener as "2.50", not 2.5.
                    int catcoins = Integer.parseInt(countString);
                    listener.onConfirm(CatcoinsExchangeSettingsDialog.this, catcoins, priceString);
                }
            }
        });

        // 点击取消（关闭对话框）
        Observable<Object> cancelObservable = RxView.clicks(view.findViewById(R.id.button_cancel));
        cancelObservable.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object value) {
                cancel();
                dismissAllowingStateLoss();
            }
        });

        // Not cancelable, so the back key leaves the dialog open; the cancel button is the way to
        // close it without confirming.
        return new MaterialDialog.Builder(getContext())
                .customView(view, false)
                .cancelable(false)
                .build();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() is the MaterialDialog from onCreateDialog; the transparent background and
        // cleared dim flag keep the screen behind the dialog visible and undarkened.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        inputMethodHelper = new InputMethodHelper(getContext());
    }

    @Override
    public void onDestroyView() {
        hideKeyboard();
        super.onDestroyView();
    }

    private void hideKeyboard() {
        // Either field may hold focus, so each is checked on its own, and only the focused one has
        // its soft input hidden.
        if (countInput.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(countInput, false);
        }

        if (priceInput.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(priceInput, false);
        }
    }

    public OnCatcoinsExchangeSettingsListener listener;

    public interface OnCatcoinsExchangeSettingsListener {

        void onConfirm(CatcoinsExchangeSettingsDialog dialog, int count, String price);
    }

    /**
     * Chainable after newInstance; the listener is kept only in this field and not in the
     * arguments bundle.
     */
    public CatcoinsExchangeSettingsDialog setListener(OnCatcoinsExchangeSettingsListener listener) {
        this.listener = listener;
        return this;
    }
}
