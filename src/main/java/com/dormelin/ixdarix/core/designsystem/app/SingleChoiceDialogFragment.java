/*
 * Shows a Material alert dialog listing strings and reports the chosen index and text to a
 * listener. newInstance packs the title and items into the arguments bundle, onCreate reads them
 * back into fields, and onCreateDialog builds the list from those fields. A tap goes through
 * notifySelected. onAttach picks the listener and prefers a parent fragment over the host context.
 */
package com.dormelin.ixdarix.core.designsystem.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A simple dialog fragment that can be used to ask the user to select a single item
 */
public class SingleChoiceDialogFragment extends DesignSystemDialogFragment {

    public String title;
    public String[] items;

    public OnItemSelectedListener listener;

    public static SingleChoiceDialogFragment newInstance(String title, String[] items) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("items", items);
        SingleChoiceDialogFragment fragment = new SingleChoiceDialogFragment();
        // Keeping the values in the arguments bundle lets them survive recreation of the fragment,
        // since onCreate reloads them.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(requireContext())
            .setItems(items, (dialog, which) -> {
                notifySelected(dialog, which);
            });
        if (title != null) {
            dialogBuilder.setTitle(title);
        }
        return dialogBuilder.create();
    }

    public final void notifySelected(DialogInterface dialog, int which) {
        if (listener != null) {
            // which is the tapped position: for items {"A","B"}, tapping the second gives index 1
            // and text "B". getTag passes the fragment tag so one listener can tell dialogs apart.
            listener.onItemSelected(which, items[which], getTag());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        final Fragment parentFragment = getParentFragment();
        // A listener assigned before attach is overwritten when either check matches.
        if (parentFragment instanceof SingleChoiceDialogFragment.OnItemSelectedListener) {
            listener = (SingleChoiceDialogFragment.OnItemSelectedListener) parentFragment;
        } else if (context instanceof SingleChoiceDialogFragment.OnItemSelectedListener) {
            listener = (SingleChoiceDialogFragment.OnItemSelectedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = requireArguments();
        this.title = args.getString("title");
        this.items = args.getStringArray("items");
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String singleItem, String tag);
    }
}
