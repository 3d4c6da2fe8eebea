/*
 * Builds a two-button dialog from a title, message and button labels carried in the arguments
 * bundle, and passes each button press to one listener. The three factories narrow into
 * newInstanceWithColors, which fills in null for the tag and 0 for both colors when the caller
 * leaves them out. onCreate copies the bundle into public fields, and onCreateDialog then hands
 * those fields to IxdarixDialog.Builder, so the fields must be restored before the dialog is
 * built.
 */
package com.dormelin.ixdarix.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dormelin.ixdarix.ui.BaseDialogFragment;

/**
 * Confirm dialog built on IxdarixDialog that reports button clicks together with the caller's tag,
 * so one listener can tell several dialogs apart.
 */
public class ComfirmDialog extends BaseDialogFragment {
    public String title;
    public String message;
    public String positiveText;
    public int positiveTextColor;
    public String negativeText;
    public int negativeTextColor;
    public String tag;

    public static ComfirmDialog newInstance(String title, String message, String positiveText,
                                            String negativeText) {
        return newInstanceWithTag(title, message, positiveText, negativeText, null);
    }

    public static ComfirmDialog newInstanceWithTag(String title, String message,
                                                   String positiveText, String negativeText,
                                                   String tag) {
        // A dialog made with only a tag stores 0 for both text colors, which is also what getInt
        // returns for a missing key.
        return newInstanceWithColors(title, message, positiveText, 0, negativeText, 0, tag);
    }

    public static ComfirmDialog newInstanceWithColors(String title, String message,
                                                      String positiveText,
                                                      int positiveTextColor,
                                                      String negativeText,
                                                      int negativeTextColor,
                                                      String tag) {
        // Each key written here is the exact string read back in onCreate, including "messge";
        // changing one side without the other leaves that field null.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("messge", message);
        args.putString("positive_text", positiveText);
        args.putInt("positive_text_color", positiveTextColor);
        args.putString("negative_text", negativeText);
        args.putInt("negative_text_color", negativeTextColor);
        args.putString("confirm_dialog_tag", tag);

        ComfirmDialog dialog = new ComfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached, rather than handing the builder a
        // null context; setOnDismissListener2(this) registers the fragment itself for the dismiss
        // event.
        return new IxdarixDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setCanceledOnTouchOutside2(false)
                .setOnDismissListener2(this)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is looked up at click time, so one set after the dialog is
                        // shown is still reached; with none set, the click reports nothing.
                        if (listener != null) {
                            // The tag is the value restored in onCreate, so it is null for dialogs
                            // made through newInstance.
                            listener.onPositiveClick(ComfirmDialog.this, tag);
                        }
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNegativeClick(ComfirmDialog.this, tag);
                        }
                    }
                })
                .create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments every field keeps its default: null for the strings and 0 for the
        // colors.
        if (args != null) {
            title = args.getString("title");
            message = args.getString("messge");
            positiveText = args.getString("positive_text");
            positiveTextColor = args.getInt("positive_text_color");
            negativeText = args.getString("negative_text");
            negativeTextColor = args.getInt("negative_text_color");
            tag = args.getString("confirm_dialog_tag");
        }
    }

    public interface OnConfirmClickListener {

        void onPositiveClick(ComfirmDialog dialog, String tag);

        void onNegativeClick(ComfirmDialog dialog, String tag);
    }

    public OnConfirmClickListener listener;

    /**
     * Returns this so the call can be chained after a factory method.
     */
    public ComfirmDialog setListener(OnConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }
}
