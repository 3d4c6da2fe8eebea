/*
 * Builds a two-field edit dialog and hands both field texts to a listener when confirm is pressed.
 * onCreateDialog inflates the layout, keeps the two EditText views and an InputMethodHelper in
 * fields, then builds a MaterialDialog around them. Cancel hides the soft keyboard for whichever
 * field has focus and then dismisses. setEditListener should be called before the user taps
 * confirm, because with no listener set confirm does nothing.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.util.InputMethodHelper;

public class WechatWithdrawalsEditDialogFragment extends DialogFragment {

    public InputMethodHelper inputHelper;
    public WechatWithdrawalsEditDialogFragment.OnEditListener editListener;
    public EditText secondEdit;
    public EditText firstEdit;

    public static WechatWithdrawalsEditDialogFragment newInstance() {
        return new WechatWithdrawalsEditDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wechat_withdrawals_edit, null);
        firstEdit = view.findViewById(R.id.firstEdit);
        secondEdit = view.findViewById(R.id.secondEdit);
        inputHelper = new InputMethodHelper(getContext());
        // autoDismiss(false) below means neither button closes the dialog by itself. The cancel
        // handler dismisses explicitly, and the confirm handler leaves closing to the listener
        // through the DialogInterface it receives.
        return new MaterialDialog.Builder(getContext())
                .title(R.string.wechat_withdrawal)
                .widgetColor(Color.parseColor("#999999"))
                .customView(view, true)
                .positiveColor(Color.BLACK)
                .positiveText(R.string.confirm)
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The texts are read only when a listener is set. They are passed on
                        // unchecked, so empty strings reach onEdit.
                        if (editListener != null) {
                            String first = firstEdit.getText().toString();
                            String second = secondEdit.getText().toString();
                            editListener.onEdit(dialog, first, second);
                        }
                    }
                })
                .negativeColor(Color.parseColor("#666666"))
                .negativeText(R.string.cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only a focused field holds the keyboard, so each field is checked for
                        // focus before its keyboard is hidden and the dialog is dismissed.
                        if (firstEdit != null && firstEdit.hasFocus()) {
                            inputHelper.showOrHideSoftInput(firstEdit, false);
                        }
                        if (secondEdit != null && secondEdit.hasFocus()) {
                            inputHelper.showOrHideSoftInput(secondEdit, false);
                        }
                        dialog.dismiss();
                    }
                }).build();
    }

    /**
     * Returns this so the call can be chained after newInstance().
     */
    public WechatWithdrawalsEditDialogFragment setEditListener(WechatWithdrawalsEditDialogFragment.OnEditListener editListener) {
        this.editListener = editListener;
        return this;
    }

    public interface OnEditListener {
        /**
         * Gets the dialog so the listener can dismiss it. name is the first field's text and
         * wechat_id is the second's, in that order.
         */
        void onEdit(DialogInterface dialog, String name, String wechat_id);
    }
}
