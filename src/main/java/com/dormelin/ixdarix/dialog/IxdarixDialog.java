/*
 * Builds a dark dialog entirely in code. The Builder collects a title, a message or custom content
 * view, up to two buttons with listeners, and cancel and dismiss settings, then create() hands the
 * Builder itself to a new IxdarixDialog. No view exists until onCreate runs on the first show. It
 * then stacks an optional title row, a scrolling body and an optional button row, applies the
 * Builder's flags, and sizes the window from the screen width through calculateWidth. The Builder
 * is kept by reference, so field changes made after create() but before the first show still take
 * effect.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dormelin.ixdarix.util.Dimension;

public class IxdarixDialog extends Dialog {

    /**
     * Read only in onCreate, so changes to its fields after the dialog's views are built have no
     * visible effect.
     */
    public Builder builder;
    /**
     * All of these are built in onCreate and are null before it. titleLayout, buttonLayout and
     * each button stay null when the Builder left their text null, and messageView stays null when
     * a contentView was given.
     */
    public LinearLayout rootLayout;
    public LinearLayout titleLayout;
    public LinearLayout buttonLayout;
    public LinearLayout bodyLayout;
    public Button positiveButton;
    public Button negativeButton;
    public TextView titleView;
    public TextView messageView;

    public IxdarixDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The transparent window background leaves rootLayout's translucent black as the only
        // backdrop, and a dim amount of 0.2 darkens the screen behind only lightly.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }

        rootLayout = new LinearLayout(getContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // Alpha 175 of 255 gives roughly 69% opaque black behind every section.
        rootLayout.setBackgroundColor(Color.argb(175, 0, 0, 0));

        // Only a null title drops the row; an empty string still creates a fixed-height, blank
        // title row.
        if (builder.title != null) { // title
            titleLayout = new LinearLayout(getContext());
            titleLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            titleLayout.setOrientation(LinearLayout.VERTICAL);
            titleView = new TextView(getContext());
            titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimension.dpToPx(44)));
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.WHITE);
            // One line with a trailing ellipsis keeps a long title from spilling out of the
            // fixed-height row.
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            titleView.setText(builder.title);
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleLayout.addView(titleView);

            rootLayout.addView(titleLayout);
        }

        bodyLayout = new LinearLayout(getContext());
        // Weight 1 gives the body any extra height rootLayout has beyond its title and button
        // rows.
        bodyLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bodyLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = Dimension.dpToPx(15);
        bodyLayout.setPadding(padding, padding, padding, padding);
        // The ScrollView lets a long message or a tall custom view scroll, and
        // OVER_SCROLL_IF_CONTENT_SCROLLS shows the overscroll effect only when there is something
        // to scroll.
        ScrollView contentScrollView = new ScrollView(getContext());
        contentScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentScrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        // A custom contentView wins: builder.message is then ignored and messageView stays null.
        // The view must not already have a parent, or addView throws.
        View view = builder.contentView;
        if (view != null) {
            contentScrollView.addView(view);
        } else {
            // Fallback body: centred white text with a minimum height. A null message gives an
            // empty view of that height.
            messageView = new TextView(getContext());
            messageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            messageView.setMinHeight(Dimension.dpToPx(88));
            messageView.setText(builder.message);
            messageView.setTextSize(15);
            messageView.setGravity(Gravity.CENTER_HORIZONTAL);
            messageView.setTextColor(Color.WHITE);
            contentScrollView.addView(messageView);
        }
        bodyLayout.addView(contentScrollView);
        rootLayout.addView(bodyLayout);

        // The row is created when either label is non-null, and the later addView calls on
        // buttonLayout depend on that. The same test at the end decides whether the row is
        // attached.
        if (builder.negativeText != null || builder.positiveText != null) {
            buttonLayout = new LinearLayout(getContext());
            buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimension.dpToPx(44)));
            buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        if (builder.negativeText != null) {
            negativeButton = new Button(getContext());
            // Zero width with weight 1 splits the row evenly. A single button fills it, and two
            // buttons get half each, with the negative one on the left.
            negativeButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            negativeButton.setBackground(null);
            negativeButton.setMaxLines(2);
            negativeButton.setTextSize(15);
            negativeButton.setTextColor(Color.parseColor("#80CAFF"));
            negativeButton.setText(builder.negativeText);
            // Without a listener the button has no click handler, so tapping it does nothing. With
            // one, the tap is forwarded as BUTTON_NEGATIVE and nothing here dismisses the dialog,
            // so the listener must do that if needed.
            if (builder.negativeListener != null) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.negativeListener.onClick(IxdarixDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                });

            }
            buttonLayout.addView(negativeButton);
        }

        if (builder.positiveText != null) {
            positiveButton = new Button(getContext());
            positiveButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            positiveButton.setBackground(null);
            positiveButton.setMaxLines(2);
            positiveButton.setText(builder.positiveText);
            positiveButton.setTextSize(15);
            positiveButton.setTextColor(Color.parseColor("#80CAFF"));
            // Same handling as the negative button, but reported as BUTTON_POSITIVE and placed to
            // its right.
            if (builder.positiveListener != null) {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.positiveListener.onClick(IxdarixDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            buttonLayout.addView(positiveButton);
        }
        if (builder.negativeText != null || builder.positiveText != null) {
            rootLayout.addView(buttonLayout);
        }

        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        setOnDismissListener(builder.onDismissListener);

        // The width comes from the display's pixel width, and the height wraps the content.
        Resources resources = getContext().getResources();
        int dialogWidth = calculateWidth(resources, resources.getDisplayMetrics().widthPixels);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(rootLayout, layoutParams);
    }

    // 3/5 of the screen width in landscape, 4/5 otherwise
    public final int calculateWidth(Resources resources, int screenWidth) {
        // Worked example: a 1080-pixel portrait width gives (int)(1080 / 5.0 * 4) = 864, and a
        // 2340-pixel landscape width gives 1404. The cast drops any fraction.
        float screenSize = screenWidth * 1.0f;
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (int) (screenSize / 5. * 3);
        }
        return (int) (screenSize / 5. * 4);
    }

    /**
     * A plain holder of settings with chained setters. Every field is public, so contentView and
     * cancelable, which have no setter here, are assigned directly.
     */
    public static class Builder {

        public Context context;
        public CharSequence title;
        public CharSequence message;
        public View contentView;
        /**
         * Defaults to true, while canceledOnTouchOutside defaults to false.
         */
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setOnDismissListener2(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Only wraps this Builder, because the views are built later in the dialog's onCreate.
         */
        public IxdarixDialog create() {
            return new IxdarixDialog(context, this);
        }
    }
}
