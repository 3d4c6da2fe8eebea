/*
 * Shows a list of Spread items: each row's holder gets a data binding when it is created, and
 * convert later uses that binding to fill the row and load its thumbnail with Glide.
 */
package com.dormelin.ixdarix.v6.ui.tarot.spread;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.entity.Spread;

import databinding.AdapterSpreadListItemBinding;

public final class SpreadListAdapter extends BaseQuickAdapter<Spread, SpreadListAdapter.ViewHolder> {

    public SpreadListAdapter() {
        // The base adapter inflates this layout for every row, and the binding cast below depends
        // on it.
        super(R.layout.adapter_spread_list_item);
    }

    @Override
    public void convert(ViewHolder holder, Spread item) {
        // The binding is set in onCreateDefViewHolder, so convert only works on holders made
        // there.
        holder.getBinding().setSpread(item);

        // Tying Glide to the image view makes a new load replace any earlier one on a recycled
        // row.
        Glide.with(holder.getBinding().thumbImage)
                .load(item.getThumbImageUrl())
                .into(holder.getBinding().thumbImage);
    }

    @Override
    public ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Attach the data binding to the inflated item view
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        // The cast holds only while rows use adapter_spread_list_item.
        holder.setBinding((AdapterSpreadListItemBinding) binding);
        return holder;
    }

    public static final class ViewHolder extends BaseViewHolder {

        public AdapterSpreadListItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public final AdapterSpreadListItemBinding getBinding() {
            return this.binding;
        }

        public final void setBinding(AdapterSpreadListItemBinding binding) {
            this.binding = binding;
        }
    }
}
