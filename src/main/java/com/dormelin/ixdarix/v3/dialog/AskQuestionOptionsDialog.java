/*
 * Shows a full-width, top-aligned panel offering up to four ways to ask a question, and reports
 * the chosen one as a number from 1 to 4. The Augur passed to newInstance is stored in the
 * arguments and read back in onCreate. onViewCreated binds the option views, and
 * onActivityCreated, which runs after both, decides which options are visible and subscribes click
 * handlers. Each option handler goes through notifyOption, which reports to the optional listener
 * and then dismisses; the close button only dismisses.
 */
package com.dormelin.ixdarix.v3.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseDialogFragment;
import com.dormelin.ixdarix.v3.data.Augur;

import java.util.concurrent.TimeUnit;

public class AskQuestionOptionsDialog extends BaseDialogFragment {
    public View astroDiceOption;
    public View tarotOption;
    public View astrolabeOption;
    public View fourthOption;
    public View closeButton;
    public OnAskQuestionOptionsListener listener;
    public Augur augur;

    /**
     * Receives 1 for astro dice, 2 for tarot, 3 for astrolabe and 4 for the fourth option.
     */
    public interface OnAskQuestionOptionsListener {
        void onOptionSelected(int option);
    }

    public AskQuestionOptionsDialog setListener(OnAskQuestionOptionsListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The Augur goes into the arguments as a Parcelable, so it is restored when the fragment is
     * recreated.
     */
    public static AskQuestionOptionsDialog newInstance(Augur augur) {
        Bundle args = new Bundle();
        args.putParcelable("augur", augur);
        AskQuestionOptionsDialog dialog = new AskQuestionOptionsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The transparent background and MATCH_PARENT width let the layout span the screen edge to
        // edge, anchored at the top.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.TOP;
            window.setAttributes(attributes);
        }

        // Taps outside the panel do not close it; the close button or a selected option dismisses
        // it.
        getDialog().setCanceledOnTouchOutside(false);

        // An option is shown and subscribed only when its permission value is exactly 1. Any other
        // value hides it with GONE, so it takes no space and gets no click handler. Each click
        // stream passes only the first click in any 500 ms, so a double tap reports once.
        if (augur.getAstroDicePermission() == 1) {
            this.astroDiceOption.setVisibility(View.VISIBLE);
            RxView.clicks(astroDiceOption)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(@NonNull Object o) {
                            notifyOption(1);
                        }
                    });
        } else {
            this.astroDiceOption.setVisibility(View.GONE);
        }

        if (augur.getTarotPermission() == 1) {
            this.tarotOption.setVisibility(View.VISIBLE);
            RxView.clicks(tarotOption)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(@NonNull Object o) {
                            notifyOption(2);
                        }
                    });
        } else {
            this.tarotOption.setVisibility(View.GONE);
        }

        if (augur.getAstrolabePermission() == 1) {
            this.astrolabeOption.setVisibility(View.VISIBLE);
            RxView.clicks(astrolabeOption)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(@NonNull Object o) {
                            notifyOption(3);
                        }
                    });
        } else {
            this.astrolabeOption.setVisibility(View.GONE);
        }

        // The fourth option has no permission check and keeps whatever visibility the layout gives
        // it.
        RxView.clicks(fourthOption)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        notifyOption(4);
                    }
                });

        RxView.clicks(closeButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        dismiss();
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because onCreate runs before onActivityCreated, which needs the augur's
        // permission values.
        augur = getArguments().getParcelable("augur");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_ask_question_options, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored in fields because the click wiring happens later, in onActivityCreated.
        astroDiceOption = view.findViewById(R.id.astro_dice_option);
        tarotOption = view.findViewById(R.id.tarot_option);
        astrolabeOption = view.findViewById(R.id.astrolabe_option);
        fourthOption = view.findViewById(R.id.fourth_option);
        closeButton = view.findViewById(R.id.close_button);
    }

    /**
     * The listener is called first, and the dialog is dismissed even when no listener is set.
     */
    public final void notifyOption(int option) {
        if (null != listener) {
            listener.onOptionSelected(option);
        }
        dismiss();
    }
}
