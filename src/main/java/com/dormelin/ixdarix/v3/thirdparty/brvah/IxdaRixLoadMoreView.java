/*
 * Supplies the list adapter's load-more footer. It chooses one of two layouts by a flag, and gives
 * the ids of the views for the loading, failed and finished states inside that layout.
 */
package com.dormelin.ixdarix.v3.thirdparty.brvah;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dormelin.ixdarix.R;

public class IxdaRixLoadMoreView extends LoadMoreView {

    /**
     * False by default, which picks the first layout. Either layout must contain all three view
     * ids returned below.
     */
    public boolean useAlternateLayout;

    public IxdaRixLoadMoreView() {
    }

    public IxdaRixLoadMoreView(boolean alternateLayout) {
        useAlternateLayout = alternateLayout;
    }

    @Override
    public int getLayoutId() {
        return useAlternateLayout? R.layout.layout_list_load_more2 : R.layout.layout_list_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_end_view;
    }
}
