/*
 * Lists the user's shopping orders with pull-to-refresh and paged load-more. A pull, or the
 * automatic refresh posted 100 ms after the first resume, calls loadOrders(1), which replaces the
 * list. The adapter's load-more callback calls loadOrders(currentPage + 1), which appends.
 * currentPage advances only when a page succeeds, and orderObserver holds the latest request so
 * onDestroy can dispose it. The nested Adapter binds each ShoppingOrder to a row and turns its
 * numeric type into a status label.
 */
package com.dormelin.ixdarix.ui.user.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.api.UserApi;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.ShoppingOrder;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.util.Dimension;
import com.dormelin.ixdarix.widget.DividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class OrderActivity extends BaseActivity {
    public PtrFrameLayout refreshLayout;

    public Adapter adapter;
    public DisposableObserver orderObserver;
    public int requestPage;
    /**
     * The last page that loaded successfully, which stays 0 until the first success.
     */
    public int currentPage;

    /**
     * The toolbar's navigation icon closes the screen and calls beforeFinish first.
     */
    private void setupToolbar() {
        RxToolbar.navigationClicks((Toolbar) findViewById(R.id.toolbar))
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        beforeFinish();
                        finish();
                    }
                });
    }

    public final void initRefreshAndList() {
        refreshLayout = (PtrFrameLayout) findViewById(R.id.bga_refresh_layout);

        MaterialHeader materialHeader = new MaterialHeader(this);
        // A single colour in the array means the spinner never cycles through colours.
        materialHeader.setColorSchemeColors(new int[]{0xFF000000});
        materialHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        materialHeader.setPadding(0, Dimension.dpToPx(16.0F), 0, Dimension.dpToPx(8.0F));
        materialHeader.setPtrFrameLayout(refreshLayout);
        refreshLayout.setHeaderView(materialHeader);
        refreshLayout.addPtrUIHandler(materialHeader);
        // Pinning keeps the list still while the header is pulled, so the header is drawn over the
        // content.
        refreshLayout.setPinContent(true);
        // Every pull restarts from page 1, which throws away any appended pages.
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadOrders(1);
            }
        });

        RecyclerView orderView = (RecyclerView) findViewById(R.id.ptr_recycler_view);
        orderView.setLayoutManager(new LinearLayoutManager(this));
        Drawable drawable = ContextCompat.getDrawable(this, 2131165421);
        DividerItemDecoration decoration = new DividerItemDecoration(drawable);
        decoration.setOrientation(1);
        orderView.addItemDecoration(decoration);

        adapter = new Adapter();
        adapter.setEnableLoadMore(true);
        // This stops load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(orderView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last successful one, so once page 3 has loaded the
                // next scroll to the bottom fetches 4, and after a failed 4 it fetches 4 again.
                loadOrders(currentPage + 1);
            }
        }, orderView);
        orderView.setAdapter(adapter);
    }

    public final void loadOrders(final int page) {
        // Recorded as the page currently being fetched. The callbacks use their own page to know
        // whether this was a refresh (page 1) or an append.
        requestPage = page;

        orderObserver = (DisposableObserver) UserApi.getOrderList(page)
                .subscribeWith(new DisposableObserver<BaseResult<List<ShoppingOrder>>>() {
                    @Override
                    public void onNext(BaseResult<List<ShoppingOrder>> listBaseResult) {
                        // The header is closed before the result is checked, so a failed refresh
                        // also stops spinning.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.refreshComplete();
                        }

                        new ResultHandler<>(listBaseResult, new ResultHandler.Callback<List<ShoppingOrder>>() {
                            @Override
                            public void onSuccess(List<ShoppingOrder> data) {
                                // Only a successful page advances currentPage, so a page whose
                                // result was an error is requested again on the next load-more.
                                currentPage = page;

                                // Page 1 replaces the data, while on a later page an empty or null
                                // list ends load-more and marks the list as complete.
                                if (page == 1) {
                                    adapter.setNewData(data);
                                    adapter.loadMoreComplete();
                                } else {
                                    if (data == null || data.isEmpty()) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.addData(data);
                                        adapter.loadMoreComplete();
                                    }
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                showToast(msg);
                                // Only a load-more page puts the footer into its failed state, and
                                // a failed page 1 leaves the current rows as they are.
                                if (page > 1) {
                                    adapter.loadMoreFail();
                                }
                            }
                        }).handle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure follows the same header and footer rules as an error
                        // result but shows no toast.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.refreshComplete();
                        }

                        if (page > 1) {
                            adapter.loadMoreFail();
                        }

                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();

        // The post delays the first load by 100 ms after the first resume, and autoRefresh then
        // runs the refresh handler, which calls loadOrders(1).
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh(false);
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492919);

        setupToolbar();
        initRefreshAndList();
    }

    @Override
    public void onDestroy() {
        // Only the latest request is kept in the field, so only that one is disposed here.
        if (orderObserver != null && !orderObserver.isDisposed()) {
            orderObserver.dispose();
        }

        super.onDestroy();
    }

    public static class Adapter extends BaseQuickAdapter<ShoppingOrder, BaseViewHolder> {
        public Adapter() {
            super(2131493172);
        }

        @Override
        public void convert(BaseViewHolder helper, ShoppingOrder item) {
            // The price line is built by joining a fixed prefix, the price and a fixed suffix.
            helper.setText(R.id.tv_name, item.getGood().getName())
                    .setText(R.id.tv_price, "金额：" + item.getPrice() + "Wallet")
                    .setText(R.id.tv_address, item.getAddress())
                    .setText(R.id.tv_user, item.getName() + " " + item.getPhone())
                    .setText(me.zhanghai.android.materialprogressbar.R.id.time, item.getTime())
                    .setText(R.id.tv_status, getOrderStatusText(item.getType()));
        }

        /**
         * Types 0, 1 and 2 each map to a fixed label, and any other type returns null, which
         * setText shows as empty text.
         */
        public final String getOrderStatusText(int type) {
            if (type == 0) {
                return "未处理";
            } else if (type == 1) {
                return "已处理";
            } else if (type == 2) {
                return "已退款";
            }

            return null;
        }
    }
}
