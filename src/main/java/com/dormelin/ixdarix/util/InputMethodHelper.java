/*
 * Shows and hides the soft keyboard, and pads a content view so it stays above the keyboard.
 * Showing goes through a single reusable ShowImeRunnable posted to the EditText, which calls the
 * shared static reflector. The reflector uses InputMethodManager's showSoftInputUnchecked when
 * reflection finds it, and otherwise falls back to the public showSoftInput. The padding listener
 * runs on every global layout of the decor view and compares the visible frame with the screen
 * height.
 */
package com.dormelin.ixdarix.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class InputMethodHelper {

    /**
     * Built once when the class loads, so the reflective lookup runs a single time for all
     * helpers.
     */
    public static final InputMethodManagerReflector reflector
            = new InputMethodManagerReflector();

    public InputMethodManager inputMethodManager;
    /**
     * With one runnable per helper, removeCallbacks in showOrHideSoftInput can cancel a show that
     * is still queued.
     */
    public ShowImeRunnable showImeRunnable = new ShowImeRunnable(null);

    public InputMethodHelper(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static InputMethodManagerReflector getReflector() {
        return reflector;
    }

    public void applyTransparentStatusBarCompat(Activity activity, View targetView) {
        View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        // The listener is added but never removed here, so it stays attached to the decor view's
        // tree observer.
        observer.addOnGlobalLayoutListener(new TransparentStatusBarCompatLayoutListener(decorView, targetView));
    }

    public boolean isActive() {
        return inputMethodManager.isActive();
    }

    public void hideSoftInput(IBinder windowToken) {
        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showOrHideSoftInput(EditText inputTarget, boolean show) {
        if (show){
            showImeRunnable.setInputTarget(inputMethodManager, inputTarget);
            // Posting means the show runs later from the view's message queue, not during this
            // call.
            inputTarget.post(showImeRunnable);
        }else {
            // The queued show is removed first, so it cannot reopen the keyboard right after the
            // hide.
            inputTarget.removeCallbacks(showImeRunnable);
            inputMethodManager.hideSoftInputFromWindow(inputTarget.getApplicationWindowToken(),0);
        }
    }

    public static class TransparentStatusBarCompatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public View decorView;
        public View contentView;
        /**
         * Set only from a negative inset and never reset, so this offset persists across keyboard
         * opens and closes.
         */
        public int maxBottomInset;

        public TransparentStatusBarCompatLayoutListener(View decorView, View contentView) {
            this.decorView = decorView;
            this.contentView = contentView;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            DisplayMetrics displayMetrics = decorView.getContext().getResources().getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;

            // A keyboard shrinks the visible frame, so the difference is the keyboard's height.
            // With screenHeight 1920 and r.bottom 1200, the inset is 720.
            int bottomInset = screenHeight - r.bottom;

            // A negative value means the visible frame ends below heightPixels. For r.bottom 2040,
            // the inset is -120 and maxBottomInset becomes 120.
            if (bottomInset < 0) {
                maxBottomInset = Math.abs(bottomInset);
            }

            // Continuing the example, the resting frame gives -120 + 120 = 0, and a later frame
            // ending at 1200 gives 720 + 120 = 840.
            int padding = bottomInset + maxBottomInset;

            // Padding is set only when it changes, because setPadding triggers another layout and
            // so another call here. Left, top and right padding are always reset to 0.
            if (padding == 0) {
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            } else {
                if (contentView.getPaddingBottom() != padding) {
                    contentView.setPadding(0, 0, 0, padding);
                }
            }
        }
    }

    public static class ShowImeRunnable implements Runnable {

        public InputMethodManager inputMethodManager;
        public EditText editText;

        /**
         * The tag argument is ignored; it only gives the class a second constructor.
         */
        public ShowImeRunnable(SyntheticConstructorTag tag) {
            this();
        }

        public ShowImeRunnable() {
        }

        public void setInputTarget(InputMethodManager inputMethodManager, EditText editText) {
            this.inputMethodManager = inputMethodManager;
            this.editText = editText;
        }

        @Override
        public void run() {
            getReflector().showSoftInputCompat(inputMethodManager, editText, 0);
        }
    }

    public static class InputMethodManagerReflector {
        public Method showSoftInputUncheckedMethod;

        public InputMethodManagerReflector() {
            try {
                // getMethod sees only public methods. If none matches, the field stays null and
                // every call uses the public fallback.
                showSoftInputUncheckedMethod = InputMethodManager.class.getMethod("showSoftInputUnchecked", int.class, ResultReceiver.class);
                showSoftInputUncheckedMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                //ignore
            }
        }

        public void showSoftInputCompat(InputMethodManager inputMethodManager,
                                         View inputTarget, int flags) {
            if (showSoftInputUncheckedMethod != null) {
                 try {
                     // Passes a null ResultReceiver and does not use the target view. Any failure
                     // is printed, and control falls through to showSoftInput.
                     showSoftInputUncheckedMethod.invoke(inputMethodManager, flags, null);
                     return;
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
            inputMethodManager.showSoftInput(inputTarget, flags);
        }
    }
}
