/*
 * Binds each Augur row: a follow toggle whose text and left icon depend on the follow status, the
 * nickname, a recommend badge, and a nested flexbox list of certificate names parsed from the
 * certificate field. Clicks on the follow and detail views are registered as child clicks, so the
 * owning screen receives them through the base adapter's child click listener rather than the item
 * click listener.
 */
package com.dormelin.ixdarix.v3.ui.astrolabe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.ui.augur.AugurCertificateListAdapter;
import com.dormelin.ixdarix.v3.util.IxdaRixUtils;
import com.dormelin.ixdarix.widget.DividerItemDecoration;

import java.util.List;

/**
 * Uses one fixed row layout; rows arrive through the base adapter's data methods, and convert is
 * called for each bind.
 */
class ChooseAugurListAdapter extends BaseQuickAdapter<Augur, BaseViewHolder> {

    public ChooseAugurListAdapter() {
        super(R.layout.item_augur_list_v3);
    }

    @Override
    public void convert(BaseViewHolder helper, Augur item) {
        // Rows are recycled, so every branch below sets both text and icon; skipping one would
        // leave a previous augur's state on a reused row.
        Context context = helper.itemView.getContext();
        TextView collect = helper.getView(R.id.collect);
        // Only status 1 counts as followed; any other value shows the unfollowed text and icon.
        if (item.getFollowStatus() == 1) {
            collect.setText(R.string.collected);
            collect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_augur_list_item_collect, 0, 0, 0);
        } else {
            collect.setText(R.string.collect);
            collect.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_augur_list_item_collect_cancel, 0, 0, 0);
        }
        helper.setText(R.id.nickname, item.getNickname())
                .addOnClickListener(R.id.collect)
                .addOnClickListener(R.id.detail_info)
                .setGone(R.id.recommend, 1 == item.getRecommendOneselfStatus());

        RecyclerView certificateList = helper.getView(R.id.certificate_list);
        AugurCertificateListAdapter adapter = (AugurCertificateListAdapter) certificateList.getAdapter();
        List<String> data = IxdaRixUtils.parseNames(item.getCertificate());
        // The certificate list is set up once per recycled view and only refreshed afterwards
        if (adapter == null) {
            // A flexbox layout lets certificate chips wrap onto several lines, and the divider
            // with orientation 0 spaces them horizontally; adding the decoration only here keeps
            // it from stacking on each rebind.
            certificateList.setLayoutManager(new FlexboxLayoutManager(context));
            Drawable divider = ContextCompat.getDrawable(context, R.drawable.flex_box_item_divider);
            DividerItemDecoration decoration = new DividerItemDecoration(divider).setOrientation(0);
            certificateList.addItemDecoration(decoration);
            AugurCertificateListAdapter certificateListAdapter = new AugurCertificateListAdapter(data);
            certificateList.setAdapter(certificateListAdapter);
        } else {
            adapter.setNewData(data);
        }
    }
}
