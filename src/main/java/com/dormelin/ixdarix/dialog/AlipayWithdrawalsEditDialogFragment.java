/*
 * Collects an account string and a name string in a two-field custom view shown inside a
 * MaterialDialog, then hands both to a listener when the positive button is pressed. Because
 * autoDismiss is off, the positive button never closes the dialog itself: the listener gets the
 * dialog and decides whether to dismiss it. The negative button hides the soft keyboard from
 * whichever field has focus and then dismisses. The listener should be set through setEditListener
 * before the user presses the positive button.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.util.InputMethodHelper;

/**
 * 填写支付宝账号提现
 */

public class AlipayWithdrawalsEditDialogFragment extends DialogFragment {

    /**
     * Both fields are bound in onCreateDialog and stay null until it runs.
     */
    private EditText accountInput;
    private EditText nameInput;

    /**
     * Created with each dialog and used only by the negative button to hide the keyboard.
     */
    private InputMethodHelper inputMethodHelper;

    /**
     * When null, the positive button does nothing and the dialog stays open, since nothing else
     * dismisses it on that path.
     */
    private OnEditListener editListener;

    public static AlipayWithdrawalsEditDialogFragment newInstance() {
        return new AlipayWithdrawalsEditDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated with a null parent and passed to customView with true, so
        // MaterialDialog wraps it in a scroll view.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alipay_withdrawals_edit, null);
        accountInput = content.findViewById(R.id.account);
        nameInput = content.findViewById(R.id.name);
        inputMethodHelper = new InputMethodHelper(getContext());
        return new MaterialDialog.Builder(getContext())
                .title(R.string.alipay_withdrawals)
                .widgetColor(Color.parseColor("#999999"))
                .customView(content, true)
                .positiveColor(Color.BLACK)
                .positiveText(R.string.ok)
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (editListener != null) {
                            // Text goes out as typed, with no trimming or empty check, so an empty
                            // field arrives as an empty string and validation is up to the
                            // listener.
                            String account = accountInput.getText().toString();
                            String name = nameInput.getText().toString();
                            editListener.onEdit(dialog, account, name);
                        }
                    }
                })
                .negativeColor(Color.parseColor("#666666"))
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Each field is checked separately because only the focused one owns the
                        // keyboard; it is hidden before dismiss so it does not stay on screen.
                        if (accountInput != null && accountInput.hasFocus()) {
                            inputMethodHelper.showOrHideSoftInput(accountInput, false);
                        }
                        if (nameInput != null && nameInput.hasFocus()) {
                            inputMethodHelper.showOrHideSoftInput(nameInput, false);
                        }
                        dialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * Returns this so it can be chained after newInstance().
     */
    public AlipayWithdrawalsEditDialogFragment setEditListener(OnEditListener listener) {
        editListener = listener;
        return this;
    }

    public interface OnEditListener {
        /**
         * Receives the dialog so the implementation can dismiss it only after accepting the input.
         */
        void onEdit(DialogInterface dialog, String account, String name);
    }
}
