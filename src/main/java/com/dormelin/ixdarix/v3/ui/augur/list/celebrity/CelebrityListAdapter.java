package com.dormelin.ixdarix.v3.ui.augur.list.celebrity;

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
 * Rows for the celebrity list. Clicks on follow_tv are forwarded as child clicks to the activity.
 */
class CelebrityListAdapter extends BaseQuickAdapter<Augur, BaseViewHolder> {

  public CelebrityListAdapter() {
    super(R.layout.item_celebrity);
  }

  @Override public void convert(BaseViewHolder helper, Augur item) {
    Context context = helper.itemView.getContext();

    TextView followTv = helper.getView(R.id.follow_tv);
    // 1 shows the followed state. Every other value shows the follow button.
    if (item.getFollowStatus() == 1) {
      followTv.setText(R.string.followed);
      followTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_24dp, 0, 0, 0);
    } else {
      followTv.setText(R.string.follow);
      followTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_add_24dp, 0, 0, 0);
    }

    helper.setText(R.id.nickname_tv, item.getNickname())
        .addOnClickListener(R.id.follow_tv);

    RecyclerView certificateRecyclerView = helper.getView(R.id.certificate_recycler_view);
    AugurCertificateListAdapter adapter = (AugurCertificateListAdapter) certificateRecyclerView.getAdapter();
    // The certificate field is parsed into a list of names, one chip each in the nested list.
    List<String> certificates = IxdaRixUtils.parseNames(item.getCertificate());
    // Rows are recycled, so the nested list's layout manager, divider and adapter are set only on
    // the first bind. Later binds only swap the data; redoing setup would stack another divider on
    // each bind.
    if (adapter == null) {
      certificateRecyclerView.setLayoutManager(new FlexboxLayoutManager(context));

      Drawable drawable = ContextCompat.d(context, R.drawable.flex_divider_dddddd_12px);
      DividerItemDecoration divider = new DividerItemDecoration(drawable).setOrientation(0);
      certificateRecyclerView.addItemDecoration(divider);

      adapter = new AugurCertificateListAdapter(certificates);
      certificateRecyclerView.setAdapter(adapter);
    } else {
      adapter.setNewData(certificates);
    }
  }
}
