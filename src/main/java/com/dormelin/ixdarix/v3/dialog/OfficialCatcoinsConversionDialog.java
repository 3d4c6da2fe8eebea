/*
 * Lets the user enter a whole-number amount, shows the total it converts to at a fixed ratio, and
 * hands a positive amount to a listener on confirm. Type, ratio and an optional tag come from the
 * arguments. The listener is taken in onAttach from the parent fragment or, without one, from the
 * host context. onViewCreated binds the views, picks the ratio text by type, and installs a text
 * watcher that keeps amount and totalCatcoins in step with the field through computeTotal and
 * updateTotalLabel.
 */
package com.dormelin.ixdarix.v3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseDialogFragment;
import com.dormelin.ixdarix.util.InputMethodHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

public class OfficialCatcoinsConversionDialog extends BaseDialogFragment {
    /**
     * Multiplier from amount to totalCatcoins, read once from the arguments.
     */
    public int catcoinsRatio;
    public int type;
    /**
     * Starts at 1, so the field opens with "1" and a total of one ratio.
     */
    public int amount = 1;
    public int totalCatcoins;
    /**
     * Passed back unchanged in the confirm callback so a listener can tell dialogs apart; it is
     * null when the two-argument factory is used.
     */
    public String tag;
    public TextView ratioLabel;
    public EditText amountInput;
    public TextView totalLabel;
    public ImageButton closeButton;
    public ImageButton confirmButton;
    public InputMethodHelper inputMethodHelper;
    public OnOfficialCatcoinsConversionListener listener;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public interface OnOfficialCatcoinsConversionListener {
        /**
         * Receives the dialog itself along with the amount, so the listener can act on it;
         * confirming does not dismiss the dialog here.
         */
        void onConversionConfirmed(DialogFragment dialog, int amount, String tag);
    }

    public static OfficialCatcoinsConversionDialog newInstance(int type,
                                                               int catcoinsRatio) {
        return newInstance(type, catcoinsRatio, null);
    }

    public static OfficialCatcoinsConversionDialog newInstance(int type,
                                                               int catcoinsRatio,
                                                               String tag) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("catcoins_ratio", catcoinsRatio);
        args.putString("tag", tag);
        OfficialCatcoinsConversionDialog fragment = new OfficialCatcoinsConversionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment, if any, takes priority over the activity. Whichever is chosen must
        // implement the listener interface, or the cast throws ClassCastException.
        Fragment targetFragment = getParentFragment();
        if (null == targetFragment) {
            listener = (OnOfficialCatcoinsConversionListener) context;
        } else {
            listener = (OnOfficialCatcoinsConversionListener) targetFragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        catcoinsRatio = getArguments().getInt("catcoins_ratio");
        tag = getArguments().getString("tag");
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_official_catcoins_conversion,
                container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ratioLabel = view.findViewById(R.id.ratio_label);
        amountInput = view.findViewById(R.id.amount_input);
        totalLabel = view.findViewById(R.id.total_label);
        closeButton = view.findViewById(R.id.close_button);
        confirmButton = view.findViewById(R.id.confirm_button);

        // Type 2 and type 1 each get their own ratio text; any other type leaves the label as the
        // layout defines it.
        switch (type) {
            case 2:
                ratioLabel.setText(getString(R.string.catcoins_conversion_label, catcoinsRatio));
                break;
            case 1:
                ratioLabel.setText(getString(R.string.knowledge_catcoins_conversion_label, catcoinsRatio));
                break;
        }
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable amountInputEditable) {
                // Clearing the field counts as 0, which the confirm button rejects. Input too
                // large for an int also counts as 0.
                if (amountInputEditable.length() == 0) {
                    amount = 0;
                } else {
                    try {
                        amount = Integer.parseInt(amountInputEditable.toString());
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                }
                // Example: with ratio 10, typing "3" sets amount to 3 and the label to a total of
                // 30.
                computeTotal();
                updateTotalLabel();
            }
        });

        // The watcher is added above, before this setText, so setting "1" runs it once and fills
        // the total label when the dialog opens; the cursor is then placed after the text.
        String text = String.valueOf(amount);
        amountInput.setText(text);
        amountInput.setSelection(text.length());

        // Close hides the keyboard only if the amount field has focus, then dismisses.
        RxView.clicks(closeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        cancel();
                        hideKeyboard();
                        dismiss();
                    }
                });
        RxView.clicks(confirmButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        // A zero or negative amount does nothing, and an empty or unparsable field
                        // gives zero. Any positive amount goes to the listener together with the
                        // tag.
                        if (amount > 0) {
                            listener.onConversionConfirmed(OfficialCatcoinsConversionDialog.this, amount, tag);
                        }
                    }
                });

        view.setClickable(true);
        inputMethodHelper = new InputMethodHelper(getContext());
        // Transparent background, no dimming behind and full width, so only the layout's own views
        // appear over the screen.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A plain Dialog with the app's dialog style; its content comes from onCreateView.
        return new Dialog(getContext(), R.style.AppDialog);
    }

    public final void computeTotal() {
        // Only stores the product; updateTotalLabel must be called afterwards to show it.
        totalCatcoins = catcoinsRatio * amount;
    }

    public final void updateTotalLabel() {
        totalLabel.setText(getString(R.string.catcoins_conversion_total, totalCatcoins));
    }

    private void hideKeyboard() {
        // Does nothing if the helper or field is not yet set, and hides the keyboard only when the
        // field holds focus.
        if (null != inputMethodHelper && null != amountInput && amountInput.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(amountInput, false);
        }
    }
}
