/*
 * Shows a MaterialDialog with one text input, prefilled with the given content and showing an
 * optional hint, and passes the text to a listener when the positive button is pressed. Title,
 * content, hint and input type travel in the arguments bundle and are restored in onCreate. Extra
 * input filters and the listener are plain fields set through chained setters. Once the dialog
 * exists, onActivityCreated recolors the input text and appends the caller's filters to the ones
 * the field already has.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

public class EditDialogFragment extends DialogFragment {
    public String title;
    public String content;
    public String hint;
    public int inputType;
    public InputFilter[] filters;

    public static EditDialogFragment newInstance(String title, String content) {
        // Plain text input with no hint.
        return newInstanceWithHint(title, content, null, InputType.TYPE_CLASS_TEXT);
    }

    public static EditDialogFragment newInstanceWithHint(String title, String content, String hint, int inputType) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("hint", hint);
        args.putInt("inputType", inputType);

        EditDialogFragment dialog = new EditDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new MaterialDialog.Builder(getContext())
                .title(title)
                .widgetColor(Color.parseColor("#999999"))
                .inputType(inputType)
                .input(hint, content, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        if (listener != null) {
                            listener.onEdit(dialog, input);
                        }
                    }
                })
                .positiveColor(Color.BLACK)
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        title = args.getString("title");
        content = args.getString("content");
        hint = args.getString("hint");
        inputType = args.getInt("inputType");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast holds because onCreateDialog always returns a MaterialDialog. getInputEditText
        // can still return null, and then neither the color nor the filters are applied.
        MaterialDialog dialog = (MaterialDialog) getDialog();
        TextView input = dialog.getInputEditText();
        if (input == null) {
            return;
        }

        input.setTextColor(Color.parseColor("#424242"));

        // 设置字符过滤器
        if (filters != null) {
            // Existing filters go first and the caller's after them, in a new array sized to hold
            // both. With 1 existing and 2 added, slots 0, 1 and 2 hold the existing filter and
            // then the two added ones in order. Setting this.filters alone would drop the filters
            // the field already had.
            InputFilter[] origin = input.getFilters();
            InputFilter[] filters = new InputFilter[this.filters.length +
                    origin.length];

            int index = 0;
            for (InputFilter filter : origin) {
                filters[index++] = filter;
            }
            for (InputFilter filter : this.filters) {
                filters[index++] = filter;
            }

            input.setFilters(filters);
        }
    }

    /**
     * Must be called before onActivityCreated runs, since that is the only place the filters are
     * applied; they are not kept in the arguments bundle.
     */
    public EditDialogFragment setFilters(InputFilter[] filters) {
        this.filters = filters;
        return this;
    }

    public interface OnEditListener {

        void onEdit(DialogInterface dialog, CharSequence input);
    }

    public OnEditListener listener;

    public EditDialogFragment setListener(OnEditListener listener) {
        this.listener = listener;
        return this;
    }
}
