/*
 * Shows a PromptMessage.Tip in a non-cancelable MaterialDialog whose custom view holds a
 * scrollable message and a checkbox. The tip travels as a Parcelable in the arguments, is read
 * into a field in onCreate, and onCreateDialog builds the view from it. When the positive button
 * is tapped, the Callback receives the tip only if the checkbox is ticked at that moment.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dormelin.ixdarix.entity.PromptMessage;

import me.zhanghai.android.materialprogressbar.R;

public class PromptMessageDialogFragment extends DialogFragment {

    /**
     * callback lives only in this field and not in the arguments, so a recreated fragment has none
     * until setCallback runs again.
     */
    public PromptMessage.Tip tip;
    public Callback callback;

    public PromptMessageDialogFragment() {
    }

    public static PromptMessageDialogFragment newInstance(PromptMessage.Tip tip) {
        Bundle args = new Bundle();
        args.putParcelable("tip", tip);

        PromptMessageDialogFragment fragment = new PromptMessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // customView(..., false) below asks MaterialDialog not to wrap this view in a ScrollView,
        // so the message scrolls through ScrollingMovementMethod instead.
        View contentView = LayoutInflater.from(getContext()).inflate(2131493059, null);
        TextView messageView = contentView.findViewById(R.id.message);
        CheckBox neverRemindView = contentView.findViewById(2131297063);
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Turns each literal backslash-n pair in the content into a real line break. For example,
        // text stored as a\nb with a literal backslash shows as two lines, a and b.
        messageView.setText(tip.getContent().replace("\\n", "\n"));

        return new MaterialDialog.Builder(getContext())
                .title(tip.getTitle())
                .customView(contentView, false)
                .cancelable(false)
                .positiveText(2131886302)
                .positiveColor(Color.BLACK)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Confirming with the box unticked, or with no callback set, reports
                        // nothing.
                        if (callback != null && neverRemindView.isChecked()) {
                            callback.onConfirm(tip);
                        }
                    }
                })
                .build();
    }

    public PromptMessageDialogFragment setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog from onCreateDialog already exists at this point. Clearing FLAG_DIM_BEHIND
        // leaves the screen behind it undimmed.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments from newInstance, because onCreateDialog calls the tip's getters.
        tip = getArguments().getParcelable("tip");
    }

    public interface Callback {
        void onConfirm(PromptMessage.Tip tip);
    }
}
