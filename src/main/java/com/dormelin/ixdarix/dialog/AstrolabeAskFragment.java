/*
 * Shows five price choices for a one-person or two-person reading, taken from an Augur. Tapping a
 * price dismisses the dialog and reports its 1-based index to a listener, and tapping the
 * background dismisses it without a callback. newInstance stores the arguments, onCreate reads
 * them back before onCreateDialog builds the view, and onActivityCreated makes the window
 * transparent and undimmed so that only the custom layout is visible.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.v3.data.Augur;

import java.util.concurrent.TimeUnit;

/**
 * 星盘占星价格
 */

public class AstrolabeAskFragment extends DialogFragment {
    /**
     * Selects both the picture and which of the two price sets is shown; read from the arguments
     * in onCreate.
     */
    private boolean doublePerson;
    /**
     * Passed back unchanged to the listener with the chosen index.
     */
    private Augur augur;

    /**
     * Optional; when null, a price tap only dismisses the dialog.
     */
    private OnPriceSelectListener priceSelectListener;

    /**
     * The values go into the arguments Bundle rather than fields so they are restored when the
     * fragment is recreated, and the keys must match those read in onCreate.
     */
    public static AstrolabeAskFragment newInstance(Augur augur, boolean doublePerson) {
        Bundle args = new Bundle();
        args.putParcelable("augur", augur);
        args.putBoolean("double_person", doublePerson);
        AstrolabeAskFragment astrolabeAskFragment = new AstrolabeAskFragment();
        astrolabeAskFragment.setArguments(args);
        return astrolabeAskFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_astrolabe_ask, null);
        ImageView picture = view.findViewById(R.id.picture);
        View background = view.findViewById(R.id.background);
        TextView price1 = view.findViewById(R.id.price_1);
        TextView price2 = view.findViewById(R.id.price_2);
        TextView price3 = view.findViewById(R.id.price_3);
        TextView price4 = view.findViewById(R.id.price_4);
        TextView price5 = view.findViewById(R.id.price_5);
        // For example, with doublePerson true this shows two_person_astro, and price3 is filled
        // from getAstrolabeDouble3QuestionsPrice(); each format string takes exactly one price
        // value.
        picture.setImageResource(doublePerson ? R.drawable.two_person_astro : R.drawable.one_person_astro);
        price1.setText(String.format(getString(R.string.astrolabe_price_1), doublePerson ? augur.getAstrolabeDouble1QuestionsPrice() : augur.getAstrolabeSingle1QuestionsPrice()));
        price2.setText(String.format(getString(R.string.astrolabe_price_2), doublePerson ? augur.getAstrolabeDouble2QuestionsPrice() : augur.getAstrolabeSingle2QuestionsPrice()));
        price3.setText(String.format(getString(R.string.astrolabe_price_3), doublePerson ? augur.getAstrolabeDouble3QuestionsPrice() : augur.getAstrolabeSingle3QuestionsPrice()));
        price4.setText(String.format(getString(R.string.astrolabe_price_4), doublePerson ? augur.getAstrolabeDouble4QuestionsPrice() : augur.getAstrolabeSingle4QuestionsPrice()));
        price5.setText(String.format(getString(R.string.astrolabe_price_5), doublePerson ? augur.getAstrolabeDouble5QuestionsPrice() : augur.getAstrolabeSingle5QuestionsPrice()));

        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // cannot dismiss twice or fire the listener twice.
        RxView.clicks(background)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        // The unqualified cancel() resolves to the observer's own method, because
                        // DialogFragment declares none. dismissAllowingStateLoss avoids the
                        // exception that dismiss() throws once state has been saved.
                        cancel();
                        AstrolabeAskFragment.this.dismissAllowingStateLoss();
                    }
                });

        // The five blocks below differ only in the view and the reported index, which matches the
        // number in the getter name, so tapping price3 reports 3.
        RxView.clicks(price1)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        cancel();
                        AstrolabeAskFragment.this.dismissAllowingStateLoss();
                        if (priceSelectListener != null) {
                            // The dismiss is requested before the listener is called, so the
                            // callback runs while the dismiss is still pending.
                            priceSelectListener.onPriceSelect(augur, 1);
                        }
                    }
                });

        RxView.clicks(price2)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        cancel();
                        AstrolabeAskFragment.this.dismissAllowingStateLoss();
                        if (priceSelectListener != null) {
                            priceSelectListener.onPriceSelect(augur, 2);
                        }
                    }
                });

        RxView.clicks(price3)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        cancel();
                        AstrolabeAskFragment.this.dismissAllowingStateLoss();
                        if (priceSelectListener != null) {
                            priceSelectListener.onPriceSelect(augur, 3);
                        }
                    }
                });

        RxView.clicks(price4)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        cancel();
                        AstrolabeAskFragment.this.dismissAllowingStateLoss();
                        if (priceSelectListener != null) {
                            priceSelectListener.onPriceSelect(augur, 4);
                        }
                    }
                });

        RxView.clicks(price5)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        cancel();
                        AstrolabeAskFragment.this.dismissAllowingStateLoss();
                        if (priceSelectListener != null) {
                            priceSelectListener.onPriceSelect(augur, 5);
                        }
                    }
                });

        // cancelable(false) blocks the back key and outside touches, leaving the background view
        // and the prices as the only ways to close. The false flag keeps the view out of a scroll
        // wrapper.
        return new MaterialDialog.Builder(getContext()).customView(view, false).cancelable(false).build();

    }

    /**
     * Returns this so it can be chained after newInstance().
     */
    public AstrolabeAskFragment setPriceSelectListener(OnPriceSelectListener priceSelectListener) {
        this.priceSelectListener = priceSelectListener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is already set here because onCreateDialog runs before onActivityCreated.
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window plus no dim lets the layout's own background view cover the
            // screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, because a fragment without arguments would throw
        // here.
        Bundle args = getArguments();
        augur = args.getParcelable("augur");
        doublePerson = args.getBoolean("double_person");
    }

    public interface OnPriceSelectListener {
        /**
         * priceIndex is always between 1 and 5 and names the question count of the tapped price.
         */
        void onPriceSelect(Augur augur, int priceIndex);
    }
}
