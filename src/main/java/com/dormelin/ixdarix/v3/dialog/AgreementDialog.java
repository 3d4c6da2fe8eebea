/*
 * Shows a modal agreement dialog with a title, a body text and a set of phrases inside that text
 * that become tappable links. The factory stores all three in the fragment arguments. onCreate
 * copies them into fields, and onCreateDialog, which runs after it, inflates the layout, wires the
 * links and the two buttons, and wraps the view in an AlertDialog. Link taps, agree and disagree
 * are all reported through the optional listener, which the caller sets and which is not part of
 * the arguments.
 */
package com.dormelin.ixdarix.v3.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;

import java.util.concurrent.TimeUnit;

public class AgreementDialog extends DialogFragment {
    public String title;
    public String agreement;
    public String[] labels;
    public OnAgreementListener listener;

    /**
     * Callbacks for the dialog; onLinkClick receives the tapped label text itself, not a URL.
     */
    public interface OnAgreementListener {
        void onLinkClick(String link);
        void onAgree();
        void onDisagree();
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public AgreementDialog setOnAgreementListener(OnAgreementListener listener) {
        this.listener = listener;
        return this;
    }

    public static AgreementDialog newInstance(String title, String agreement, String... labels) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("agreement", agreement);
        args.putStringArray("labels", labels);
        AgreementDialog fragment = new AgreementDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so the dialog and its window already exist. The transparent
        // background lets the inflated layout's own background show, and the dim level behind the
        // dialog is set to half.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.5f;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        agreement = getArguments().getString("agreement");
        labels = getArguments().getStringArray("labels");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_agreement, null);
        TextView titleLabel = view.findViewById(R.id.title);
        TextView agreementLabel = view.findViewById(R.id.agreement);
        View agreeButton = view.findViewById(R.id.agree_button);
        View disagreeButton = view.findViewById(R.id.disagree_button);
        titleLabel.setText(title);

        // Make each label inside the agreement text clickable.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreement);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (null != listener) {
                        listener.onLinkClick(label);
                    }
                }
            };
            // Only the first occurrence of each label is linked. For example, agreement "Read
            // Terms now" with label "Terms" gives index 5 and a span over characters 5 to 10.
            int index = agreement.indexOf(label);
            spannableStringBuilder.setSpan(clickableSpan, index, index + label.length(),
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        agreementLabel.setMovementMethod(LinkMovementMethod.getInstance());
        agreementLabel.setText(spannableStringBuilder);
        // throttleFirst passes the first click and drops further clicks for the next 500 ms, so a
        // double tap dismisses and notifies only once; the dialog is dismissed before the listener
        // runs.
        RxView.clicks(agreeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(@NonNull Object o) {
                dismiss();
                if (null != listener) {
                    listener.onAgree();
                }
            }
        });

        RxView.clicks(disagreeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(@NonNull Object o) {
                dismiss();
                if (null != listener) {
                    listener.onDisagree();
                }
            }
        });

        return new AlertDialog.Builder(getContext(), R.style.AgreementAlertDialog)
                .setView(view).create();
    }
}
