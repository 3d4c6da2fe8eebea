/*
 * Lists one goods category page by page. The category comes from the arguments set in newInstance;
 * loadData asks for page 1, and the adapter's load-more asks for the page after currentPage. Only
 * one request runs at a time, guarded by goodsObserver. currentPage moves only when a page
 * arrives, so a failed page is asked for again on retry. A pending request is disposed when the
 * fragment is destroyed.
 */
package com.dormelin.ixdarix.ui.catcoins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Good;
import com.dormelin.ixdarix.ui.BasePagerFragment;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * One goods category of the catcoins market (1 virtual goods, 2 physical goods), loaded page by
 * page when the tab is first shown.
 */
public class GoodsFragment extends BasePagerFragment {

    /**
     * onCreate reads the category back with requireArguments, so the fragment must be built here.
     */
    public static GoodsFragment newInstance(int category) {
        Bundle args = new Bundle();
        args.putInt("category", category);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int category;
    private int currentPage;
    private Adapter adapter;
    private DisposableObserver<BaseResult<List<Good>>> goodsObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = requireArguments().getInt("category");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView goodsList = view.findViewById(R.id.goods_list);
        goodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new Adapter();
        adapter.setEnableLoadMore(true);
        // After pages 1 and 2 have loaded this asks for 3; if 3 fails, currentPage stays 2 and the
        // retry asks for 3 again.
        adapter.setOnLoadMoreListener(() -> requestPage(currentPage + 1), goodsList);
        goodsList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        requestPage(1);
    }

    @Override
    public void onDestroy() {
        if (goodsObserver != null && !goodsObserver.isDisposed()) {
            goodsObserver.dispose();
        }
        super.onDestroy();
    }

    private void requestPage(int page) {
        // A request made while another is pending is dropped, not queued.
        if (goodsObserver != null && !goodsObserver.isDisposed()) {
            return;
        }
        goodsObserver = GoodsApi.getGoods(category, page).subscribeWith(new DisposableObserver<BaseResult<List<Good>>>() {
            @Override
            public void onNext(BaseResult<List<Good>> result) {
                new ResultHandler<>(result, new ResultHandler.Callback<List<Good>>() {
                    @Override
                    public void onSuccess(List<Good> goods) {
                        currentPage = page;
                        // Page 1 replaces the list and later pages append to it; a null later page
                        // adds nothing.
                        if (page == 1) {
                            adapter.setNewData(goods);
                        } else if (goods != null) {
                            adapter.addData(goods);
                        }
                        // An empty or null page ends load-more, so no further page is asked for.
                        if (goods == null || goods.isEmpty()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failure reported by the server shows its message and marks load-more
                        // failed, so the adapter can offer a retry.
                        showToast(message);
                        adapter.loadMoreFail();
                    }
                }).handle();
                // Disposing after the single result releases the guard in requestPage, so the next
                // page can be asked for; onComplete has nothing left to do.
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                // A network failure takes the same failed state and also releases the guard.
                adapter.loadMoreFail();
                dispose();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public static class Adapter extends BaseQuickAdapter<Good, BaseViewHolder> {
        public Adapter() {
            super(R.layout.list_item_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, Good item) {
            helper.setText(R.id.goods_name, item.getName())
                    .setText(R.id.goods_price, helper.itemView.getContext().getString(R.string.goods_price_format, item.getPrice()));
        }
    }
}
