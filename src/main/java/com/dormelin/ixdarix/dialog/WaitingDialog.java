/*
 * Shows a small non-cancelable dialog with a spinning image and up to two lines of text. The
 * Builder creates the dialog at once, so its setters write straight into TextViews that are
 * created on first use. onCreate, which runs on the first show, builds the rounded backdrop, adds
 * the image and whichever text views exist, and attaches an endless rotation. show, onStop and
 * dismiss start and clear that animation so it runs only while the dialog is visible.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dormelin.ixdarix.util.Dimension;

public class WaitingDialog extends Dialog {

    /**
     * None of these exist at construction. rootLayout, progressImage and rotateAnimation appear in
     * onCreate, and each text view appears when its setter first runs.
     */
    public LinearLayout rootLayout;
    public TextView messageView;
    public ImageView progressImage;
    public TextView subMessageView;
    public Animation rotateAnimation;

    public static class Builder {

        /**
         * Created in the constructor and returned unchanged by create(), so every setter acts on
         * this one instance.
         */
        public WaitingDialog dialog;

        public Builder(Context context) {
            dialog = new WaitingDialog(context);
        }

        public WaitingDialog create() {
            return dialog;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setSubMessage(CharSequence subMessage) {
            dialog.setSubMessage(subMessage);
            return this;
        }
    }

    public WaitingDialog(Context context) {
        super(context);
    }

    /**
     * Creates the view once and reuses it. Only onCreate places it in the layout, so setMessage
     * must run before the first show for the text to appear.
     */
    public final void ensureMessageView() {
        if (messageView == null) {
            Context context = getContext();
            messageView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = Dimension.dpToPx(8);
            messageView.setLayoutParams(layoutParams);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(13);
        }
    }

    public final void ensureSubMessageView() {
        if (subMessageView == null) {
            Context context = getContext();
            subMessageView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            subMessageView.setLayoutParams(layoutParams);
            subMessageView.setTextColor(Color.WHITE);
            subMessageView.setTextSize(11);
        }
    }

    public WaitingDialog setMessage(CharSequence message) {
        ensureMessageView();
        messageView.setText(message);
        return this;
    }

    public WaitingDialog setSubMessage(CharSequence subMessage) {
        ensureSubMessageView();
        subMessageView.setText(subMessage);
        // A sub-message view first made after onCreate joins the layout here.
        if (rootLayout != null && subMessageView.getParent() == null) {
            rootLayout.addView(subMessageView);
        }
        return this;
    }

    @Override
    public void dismiss() {
        // progressImage is null if the dialog was never shown, so the check avoids touching it.
        if (progressImage != null) {
            progressImage.clearAnimation();
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView below, which settles the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent, undimmed window leaves only the rounded translucent box visible.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        Context context = getContext();
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        // Alpha 100 of 255 is about 39% opaque black.
        backgroundDrawable.setColor(Color.argb(100, 0, 0, 0));
        backgroundDrawable.setCornerRadius(Dimension.dpToPx(5));
        ViewCompat.setBackground(rootLayout, backgroundDrawable);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int itemPadding = Dimension.dpToPx(16);
        int horizontalPadding = Dimension.dpToPx(24);
        rootLayout.setPadding(horizontalPadding, itemPadding, horizontalPadding, itemPadding);

        progressImage = new ImageView(context);
        int imageSize = Dimension.dpToPx(24);
        progressImage.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
        progressImage.setImageDrawable(ContextCompat.getDrawable(context, 2131165589));

        rootLayout.addView(progressImage);


        // A text view is added only if its setter ran before this first show. The message then
        // sits under the image, and the sub-message sits under the message.
        if (messageView != null) {
            rootLayout.addView(messageView);
        }
        if (subMessageView != null) {
            rootLayout.addView(subMessageView);
        }

        // A pivot at 0.5, 0.5 relative to the view spins it around its centre. Linear
        // interpolation, 1000 ms and INFINITE repeats give one steady turn per second.
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        progressImage.setAnimation(rotateAnimation);

        setContentView(rootLayout);
        // Back presses and outside taps never close it, so dismiss must be called.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the animation makes getAnimation() return null, which show() checks to restart
        // the spin.
        progressImage.clearAnimation();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first call, so progressImage is set by the next line.
        super.show();
        // On the first show this is non-null from setAnimation in onCreate. It becomes null after
        // onStop or dismiss cleared it, so a dialog shown again restarts the rotation.
        if (progressImage.getAnimation() == null) {
            progressImage.startAnimation(rotateAnimation);
        }
    }
}
