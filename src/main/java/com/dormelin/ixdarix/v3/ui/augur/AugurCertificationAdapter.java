/*
 * Shows AugurCertification entries in item_augur_certificates rows. For each row, convert writes
 * the issuer and then the name into two text views, both given by numeric view ids rather than R
 * constants.
 */
package com.dormelin.ixdarix.v3.ui.augur;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;

import java.util.List;

public class AugurCertificationAdapter extends BaseQuickAdapter<AugurCertification, BaseViewHolder> {

    public AugurCertificationAdapter(List<AugurCertification> certifications) {
        super(R.layout.item_augur_certificates, certifications);
    }

    @Override
    public void convert(BaseViewHolder helper, AugurCertification item) {
        helper.setText(2131296890, item.getIssuer())
                .setText(2131297395, item.getName());
    }
}
