/*
 * Binds a mixed list of person rows and group rows, and tracks which persons are checked. Each
 * person row shows a name, a birth value and a check-box image. Tapping the image flips the view's
 * selected state, the adapter's checked set and the image, then tells the optional listener. Only
 * view type 1 gets data bound here.
 */
package com.dormelin.ixdarix.v3.ui.astrolabe;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

class AstrolabePersonInfoListAdapter extends BaseMultiItemQuickAdapter<AstrolabePersonInfoListItem, BaseViewHolder> {
    public OnAstrolabePersonInfoCheckedListener listener;
    /**
     * Checked persons are matched by AstrolabePersonInfo's equals and hashCode. The set outlives
     * the recycled check-box views.
     */
    private final Set<AstrolabePersonInfo> checkedItems = new HashSet<AstrolabePersonInfo>();

    public AstrolabePersonInfoListAdapter() {
        super(new ArrayList<AstrolabePersonInfoListItem>());
        // Type 1 is a person entry with a check box, type 2 a group entry
        addItemType(1, R.layout.item_astrolabe);
        addItemType(2, R.layout.item_astrolabe_group);
    }

    @Override
    public void convert(BaseViewHolder helper, AstrolabePersonInfoListItem item) {
        switch (helper.getItemViewType()) {
            case 1: {
                // Type 1 items must carry an AstrolabePersonInfo as data, or this cast throws.
                final AstrolabePersonInfo personInfo = (AstrolabePersonInfo) item.getData();
                helper.setText(R.id.name, personInfo.getName())
                        .setText(R.id.time, personInfo.getBirth());

                // Views are recycled, so the check box is restored from the item's checked
                // state on every bind; checked state is kept per item across scrolling.
                final ImageView checkbox = helper.getView(R.id.checkbox);
                boolean checked = checkedItems.contains(personInfo);
                checkbox.setSelected(checked);
                checkbox.setImageResource(checked ? R.drawable.img_checkbox_checked : R.drawable.img_checkbox_normal);
                // The click decides from the view's selected flag, not from the set, so the bind
                // above must keep the two in step. A new listener on every bind captures the
                // person now shown in this row.
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView imageView = (ImageView) v;
                        if(imageView.isSelected()) {
                            imageView.setSelected(false);
                            checkedItems.remove(personInfo);
                            imageView.setImageResource(R.drawable.img_checkbox_normal);
                            // The listener is optional, and the set and image change whether or
                            // not one is set.
                            if(listener != null) {
                                listener.onCheckedChanged(false, personInfo);
                            }
                        } else {
                            imageView.setSelected(true);
                            checkedItems.add(personInfo);
                            imageView.setImageResource(R.drawable.img_checkbox_checked);
                            if(listener != null) {
                                listener.onCheckedChanged(true, personInfo);
                            }
                        }
                    }
                });
                break;
            }
        }
    }

    public void setListener(OnAstrolabePersonInfoCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per tap with the new state, after the set and the image have been updated.
     */
    public interface OnAstrolabePersonInfoCheckedListener {
        void onCheckedChanged(boolean isChecked, AstrolabePersonInfo personInfo);
    }
}
