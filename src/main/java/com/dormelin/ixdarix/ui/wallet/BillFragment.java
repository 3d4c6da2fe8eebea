/*
 * Shows one category's bills as a paged list with pull-to-refresh and load-more. A refresh asks
 * for page 1 and load-more asks for currentPage + 1. Both go through requestPage, where the
 * loading flag allows only one request at a time. A successful page 1 replaces the list, and later
 * pages append to it. After every successful page, markBillsRead sends a badge-cancel request for
 * each bill still flagged, then posts one refresh event once all have answered. Both subscriptions
 * are disposed in onDestroy.
 */
package com.dormelin.ixdarix.ui.wallet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.api.WalletApi;
import com.dormelin.ixdarix.core.designsystem.material.BadgeExtKt;
import com.dormelin.ixdarix.core.designsystem.util.TypedValueExtKt;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Bill;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.ui.BasePagerFragment;
import com.dormelin.ixdarix.util.Dimension;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.dormelin.ixdarix.widget.EmptyViewHelper;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillFragment extends BasePagerFragment {

    /**
     * The category goes into the arguments bundle under "category", and onCreate reads it back, so
     * it survives the fragment being recreated.
     */
    public static BillFragment newInstance(@BillCategory int category) {
        Bundle args = new Bundle();
        args.putInt("category", category);
        BillFragment fragment = new BillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private @BillCategory int category;

    private PtrFrameLayout refreshLayout;
    private Adapter adapter;
    private EmptyViewHelper emptyViewHelper;

    /**
     * requestedPage is the page in flight, and currentPage is the last page that loaded
     * successfully. Callbacks compare the two, so neither may be changed elsewhere.
     */
    private int requestedPage;
    private int currentPage;
    private boolean loading;

    /**
     * The adapter is built on this same list. Clearing it and checking isEmpty here both act on
     * the adapter's data.
     */
    private List<Bill> bills = new ArrayList<>();

    private DisposableObserver requestDisposable;
    private DisposableObserver userInfoDisposable;

    public BillFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        category = getArguments().getInt("category");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bill, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    @Override
    public void loadData() {
        super.loadData();

        // Runs 100 ms later through refreshLayout's message queue, so initView must have assigned
        // refreshLayout before loadData is called. autoRefresh begins a refresh, and
        // onRefreshBegin then calls requestPage(1).
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh(false);
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        // Disposing here stops request callbacks from touching the adapter or views after the
        // fragment is destroyed.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }

        if (userInfoDisposable != null && !userInfoDisposable.isDisposed()) {
            userInfoDisposable.dispose();
        }

        super.onDestroy();
    }

    private void initView() {
        refreshLayout = (PtrFrameLayout) findView(R.id.refresh_layout);

        final MaterialHeader header = new MaterialHeader(getContext());
        int[] colors = {Color.BLACK};
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, Dimension.dpToPx(16), 0, Dimension.dpToPx(8));
        header.setPtrFrameLayout(refreshLayout);

        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPinContent(true);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts from page 1, and a successful result then clears the
                // list.
                requestPage(1);
            }
        });

        RecyclerView billList = (RecyclerView) findView(R.id.bill_list);
        billList.setLayoutManager(new LinearLayoutManager(getContext()));

        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.line_gray);
        billList.addItemDecoration(new DividerItemDecoration(divider)
                .setOrientation(1));

        adapter = new Adapter(requireContext(), bills);
        emptyViewHelper = new EmptyViewHelper(getContext(), adapter)
                .setEmptyText2(R.string.bill_query_1)
                .setErrorText(R.string.load_failed2);

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Counting from currentPage rather than requestedPage makes a failed load-more
                // retry the same page. For example, currentPage 2 with page 3 failing leaves
                // currentPage at 2, so the next attempt asks for 3 again.
                requestPage(currentPage + 1);
            }
        }, billList);

        billList.setAdapter(adapter);
    }

    private void requestPage(int page) {
        // A request made while another is running is dropped, not queued.
        if (loading) {
            return;
        }

        loading = true;
        // The page is recorded here because the callbacks below need to know which page answered.
        requestedPage = page;

        // Only the latest subscription is kept; the loading guard ensures no earlier one is still
        // running.
        requestDisposable = (DisposableObserver) WalletApi.getBills(page, category).subscribeWith(new DisposableObserver<BaseResult<List<Bill>>>() {
            @Override
            public void onNext(BaseResult<List<Bill>> result) {
                // Stops the pull-to-refresh header whenever it is showing, whether or not the
                // result is a success.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }

                new ResultHandler<>(result, new ResultHandler.Callback<List<Bill>>() {
                    @Override
                    public void onSuccess(List<Bill> data) {
                        // currentPage moves forward only here, on success. Errors leave it at the
                        // last good page.
                        currentPage = requestedPage;
                        if (currentPage == 1) {
                            bills.clear();
                            adapter.notifyDataSetChanged();
                        }

                        // Only a null payload ends paging: an empty list then shows the empty
                        // view, and a non-empty one marks load-more as finished. An empty non-null
                        // list is appended, and load-more stays enabled.
                        if (data == null) {
                            if (bills.isEmpty()) {
                                emptyViewHelper.showEmpty();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            adapter.addData(data);
                            adapter.loadMoreComplete();
                        }

                        // Runs after every successful page and scans the whole adapter list, not
                        // only the bills just added.
                        markBillsRead();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showToastShort(errorMessage);
                        // A failed page 1 only shows a toast. The load-more footer is marked
                        // failed only for later pages.
                        if (requestedPage > 1) {
                            adapter.loadMoreFail();
                        }
                    }
                }).handle();

                // loading is cleared only after the result is handled, so a load-more fired during
                // handling is still dropped.
                loading = false;
            }

            @Override
            public void onError(Throwable throwable) {
                // A transport failure follows the same cleanup as a result error but shows no
                // toast and only prints the stack trace.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.refreshComplete();
                }

                if (requestedPage > 1) {
                    adapter.loadMoreFail();
                }

                loading = false;
                throwable.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void markBillsRead() {
        // This local list shadows the field. It is the adapter's data, which is the same list.
        List<Bill> bills = this.adapter.getData();
        if (bills.isEmpty()) {
            return;
        }

        List<Observable> observables = new ArrayList<>();
        for (Bill bill : bills) {
            // Only bills whose getNewX() is 1 get a badge-cancel request; the others are skipped.
            if (bill.getNewX() == 1) {
                observables.add(WalletApi.cancelBillBadge(bill.getId()));
            }
        }

        // With no flagged bills, no request is sent and no refresh event is posted.
        if (observables.isEmpty()) {
            return;
        }

        // The combined stream emits once, after every request has emitted, so the refresh event
        // posts a single time.
        // The badge requests carry no schedulers of their own, so the combined stream runs on io.
        userInfoDisposable = (DisposableObserver) Observable.zip((List) observables, new Function<Object[], Object>() {
            @Override
            public Object apply(Object[] objects) {
                // The combined values are not used; only the single emission matters.
                return objects;
            }
        }).subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // No observeOn is applied, so the event is posted from the io thread.
                EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
            }

            @Override
            public void onError(Throwable e) {
                // If any one badge request fails, the combined stream ends with an error and no
                // refresh event is posted.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Binds each bill to a list_item_bill row and shows or removes a badge on its category area
     * according to getNewX().
     */
    public static class Adapter extends BaseQuickAdapter<Bill, BaseViewHolder> {
        /**
         * Read once from the context in the constructor and used in each badge's vertical offset.
         */
        private final int badgeOffset;

        public Adapter(Context context, @Nullable List<Bill> data) {
            super(R.layout.list_item_bill, data);

            badgeOffset = BadgeExtKt.getBadgeHorizontalOffset(context);
        }

        private String formatBill(Context context, Bill bill) {
            StringBuilder sb = new StringBuilder();
            // A state of 2 adds a leading minus. For example, state 2, price 5 and type 3 give "-5
            // " followed by the diamond string. A type outside 1 to 3 leaves "5 " with a trailing
            // space.
            if (bill.getState() == 2) {
                sb.append("-");
            }

            sb.append(bill.getPrice());
            sb.append(" ");

            switch (bill.getType()) {
                case 1:
                    sb.append(context.getString(R.string.like_bill));
                    break;
                case 2:
                    sb.append(context.getString(R.string.invitation_bill));
                    break;
                case 3:
                    sb.append(context.getString(R.string.diamond));
                    break;
            }

            return sb.toString();
        }

        @Override
        protected void convert(BaseViewHolder helper, Bill item) {
            Context context = helper.itemView.getContext();

            helper.setText(R.id.bill_category, formatBill(context, item))
                    .setText(R.id.reason, item.getContent())
                    .setText(R.id.ft_number, item.getT_number())
                    .setText(R.id.time, item.getTime());

            View badgeAnchor = helper.getView(R.id.bill_category_layout);
            // Posting defers the badge until after the anchor is laid out, because updateBadge
            // reads its height.
            badgeAnchor.post(() -> updateBadge(badgeAnchor, item, context));
        }

        private void updateBadge(View badgeAnchor, Bill bill, Context context) {
            // The badge is cached in the anchor's tag so recycled rows reuse it. Its offsets are
            // set only when it is created, so later changes in the anchor's height are not
            // reflected.
            BadgeDrawable badgeDrawable = (BadgeDrawable) badgeAnchor.getTag();
            if (bill.getNewX() == 1) {
                if (badgeDrawable == null) {
                    badgeDrawable = BadgeDrawable.create(context);
                    badgeDrawable.setHorizontalOffset(-TypedValueExtKt.dpToPx(context, 8f));
                    // The badge sits half the anchor's height plus half badgeOffset down. For
                    // example, a 40 px anchor with badgeOffset 10 gives 20 + 5 = 25.
                    badgeDrawable.setVerticalOffset((int) (badgeAnchor.getHeight() / 2f + (badgeOffset / 2f)));
                    badgeAnchor.setTag(badgeDrawable);
                }
                BadgeUtils.attachBadgeDrawable(badgeDrawable, badgeAnchor);
            } else {
                // A row that never had a badge has nothing to detach.
                if (badgeDrawable == null) {
                    return;
                }

                BadgeUtils.detachBadgeDrawable(badgeDrawable, badgeAnchor);
            }
        }
    }
}
