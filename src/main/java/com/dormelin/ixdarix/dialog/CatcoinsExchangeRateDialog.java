/*
 * Shows a dialog with a per-coin price and a coin count supplied by the caller, and reads an
 * integer amount the user types. newInstance stores both values in the arguments bundle, onCreate
 * copies them into fields, and onCreateDialog then formats them into the inflated layout, so the
 * fields must be filled before the dialog is built. The confirm and cancel buttons are click
 * streams throttled to one event per 500 ms. Confirm hands the parsed amount to the listener and
 * leaves dismissal to it, while cancel closes the dialog itself. The keyboard helper is created in
 * onActivityCreated and is used when the view is torn down to hide the soft keyboard.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.InputMethodHelper;

import io.reactivex.Observable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CatcoinsExchangeRateDialog extends DialogFragment {
    public String singlePrice;
    public int catcoinsCount;
    public EditText amountInput;
    public InputMethodHelper inputMethodHelper;

    /**
     * The keys written here are the same literal strings read back in onCreate, so renaming one
     * side without the other leaves that field at its default of 0 or null.
     */
    public static CatcoinsExchangeRateDialog newInstance(int count, String singlePrice) {
        Bundle args = new Bundle();
        args.putInt("cations_count", count);
        args.putString("single_price", singlePrice);

        CatcoinsExchangeRateDialog dialog = new CatcoinsExchangeRateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_catcoins_exchange_rate, null);

        TextView singlePriceText = view.findViewById(R.id.text_single_price);
        TextView catcoinsCountText = view.findViewById(R.id.text_catcoins_count);
        amountInput = view.findViewById(R.id.edit_amount);

        // The price arrives as a preformatted string and is inserted unchanged with %s, while the
        // count uses %d; for example price "0.5" and count 120 render as "0.5 元 / 猫币" and "120
        // 猫币".
        singlePriceText.setText(String.format(Locale.getDefault(), "%s 元 / 猫币", singlePrice));
        catcoinsCountText.setText(String.format(Locale.getDefault(), "%d 猫币", catcoinsCount));

        // 点击确认
        Observable<Object> confirmObservable = RxView.clicks(view.findViewById(R.id.button_confirm));
        // throttleFirst passes the first click and drops any others for the next 500 ms: taps at
        // 0, 200 and 600 ms produce events at 0 and 600 only, which keeps a double tap from
        // confirming twice.
        confirmObservable.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object value) {
                // With no listener, or with an empty field, the tap does nothing and shows no
                // feedback. This path never dismisses the dialog, so closing it after a confirm is
                // up to the listener, which receives the dialog instance.
                if (listener != null) {
                    String amount = amountInput.getText().toString();
                    if (!TextUtils.isEmpty(amount)) {
                        int catcoins = Integer.parseInt(amount);
                        listener.onConfirm(CatcoinsExchangeRateDialog.this, catcoins);
                    }
                }
            }
        });

        // 点击取消（关闭对话框）
        Observable<Object> cancelObservable = RxView.clicks(view.findViewById(R.id.button_cancel));
        cancelObservable.throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object value) {
                cancel();
                // dismissAllowingStateLoss closes the fragment even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        // cancelable(false) stops back presses from closing the dialog, so the cancel button is
        // the way out without confirming; the false passed to customView keeps the layout out of a
        // scroll wrapper.
        return new MaterialDialog.Builder(getContext())
                .customView(view, false)
                .cancelable(false)
                .build();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateDialog, so getDialog() is the MaterialDialog built there; the
        // transparent background and cleared dim flag leave only the inflated layout visible, with
        // no darkening of the screen behind it.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // The helper is created here rather than in onCreateDialog, so hideKeyboard relies on
        // onActivityCreated having run before the view is destroyed.
        inputMethodHelper = new InputMethodHelper(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            catcoinsCount = args.getInt("cations_count");
            singlePrice = args.getString("single_price");
        }
    }

    @Override
    public void onDestroyView() {
        hideKeyboard();
        super.onDestroyView();
    }

    private void hideKeyboard() {
        // The amount field is the only input in this dialog, and the keyboard is hidden only when
        // that field holds focus.
        if (amountInput.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(amountInput, false);
        }
    }

    public OnCatcoinsExchangeRateListener listener;

    public interface OnCatcoinsExchangeRateListener {

        void onConfirm(CatcoinsExchangeRateDialog dialog, int catcoins);
    }

    /**
     * Returns this so the call can be chained after newInstance; the listener lives only in this
     * field and is not put in the arguments bundle.
     */
    public CatcoinsExchangeRateDialog setListener(OnCatcoinsExchangeRateListener listener) {
        this.listener = listener;
        return this;
    }
}
