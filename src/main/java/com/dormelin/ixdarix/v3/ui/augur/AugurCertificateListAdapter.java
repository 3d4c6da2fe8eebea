/*
 * Adapter that binds a list of plain strings to rows of the item_augur_certifications layout,
 * writing each string unchanged into the certificate_name text view.
 */
package com.dormelin.ixdarix.v3.ui.augur;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;

import java.util.List;

public class AugurCertificateListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AugurCertificateListAdapter(List<String> certificates) {
        super(R.layout.item_augur_certifications, certificates);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.certificate_name, item);
    }
}
