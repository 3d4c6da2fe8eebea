/*
 * Single-choice list adapter over data-bound rows. Clicking a row makes it the selected position,
 * the old and new selected rows are redrawn, and the listener hears which item was deselected and
 * which was selected. Binding marks the row at selectedPosition as selected, so the view state
 * follows the stored position.
 */
package com.dormelin.ixdarix.core.designsystem.widget.recyclerview;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class RadioAdapter<T, B extends ViewDataBinding> extends DataBindingAdapter<T, B> {

    public static final Companion companion = new Companion();
    public final OnItemSelectedListener listener;
    /**
     * -1 means no row is selected, which is where the constructor starts.
     */
    public int selectedPosition;

    public RadioAdapter(List data, OnItemSelectedListener listener) {
        super(data);
        this.listener = listener;
        this.selectedPosition = -1;
    }

    public static final void onItemClicked(RadioAdapter radioAdapter, int i, View view) {
        radioAdapter.selectPosition(i);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder dataBindingViewHolder, int i, List list) {
        super.onBindViewHolder(dataBindingViewHolder, i, list);
        View itemView = ((DataBindingViewHolder<?>) dataBindingViewHolder).getBinding().getRoot();
        // The click handler keeps the position given to this bind.
        itemView.setOnClickListener(view -> onItemClicked(this, i, view));
        itemView.setSelected(i == selectedPosition);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * A negative value clears the selection. Selecting the current row again reports that item as
     * deselected and then selected. Example: moving from 2 to 5 refreshes rows 2 and 5, and the
     * listener gets item 2 with false, then item 5 with true.
     */
    public final void selectPosition(int i) {
        int oldSelectedPosition = selectedPosition;
        selectedPosition = i;
        if (oldSelectedPosition >= 0) {
            notifyItemChanged(oldSelectedPosition);
            Object item = getItem(oldSelectedPosition);
            if (item != null) {
                listener.onItemSelectionChanged(item, false);
            }
        }
        if (i >= 0) {
            notifyItemChanged(i);
            Object item2 = getItem(i);
            if (item2 != null) {
                listener.onItemSelectionChanged(item2, true);
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelectionChanged(Object item, boolean isSelected);
    }
}
