/*
 * Shows the user's notices in a paged pull-to-refresh list and, on exit, marks the ones scrolled
 * into view as read. The first resume starts a refresh, which loads page 1 through loadNotices,
 * while the adapter's load-more callback asks for currentPage + 1. The loading flag lets only one
 * request run at a time, so requestedPage always belongs to the response being handled. A scroll
 * listener records the furthest row seen, and onDestroy marks notices up to it as read and posts
 * an event. A row's button parses the notice's operation JSON and opens the matching question
 * screen.
 */
package com.dormelin.ixdarix.v3.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.core.designsystem.util.CrashReporter;
import com.dormelin.ixdarix.event.NoticeReadStateChangedEvent;
import com.dormelin.ixdarix.event.RefreshNoticeFromServerEvent;
import com.dormelin.ixdarix.event.RefusalSupplementAnswerEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.v3.app.NoteManager;
import com.dormelin.ixdarix.v3.data.Notice;
import com.dormelin.ixdarix.v3.data.NoticeOpeartionData;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeListActivity extends BaseActivity {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EmptyViewHelper emptyViewHelper;
    /**
     * The adapter is built on this same list object, so loadNotices edits it in place and then
     * notifies the adapter instead of handing over a new list.
     */
    public List<Notice> notices = new ArrayList<>();
    public NoticeListAdapter adapter;
    public Toolbar toolbar;
    /**
     * Created on first use in handleOperationData and reused after that.
     */
    public Gson gson;
    /**
     * 记录当前页面以便加载更多
     */
    public int currentPage;
    /**
     * 最后一个可见项的位置
     */
    public int lastVisiblePosition;
    /**
     * 请求的页码
     */
    public int requestedPage;
    /**
     * 是否正在向服务器请求数据
     */
    public boolean loading;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefusalSupplementAnswerEvent(RefusalSupplementAnswerEvent event) {
        IntentNavigator.Notice.openNoticeList(this);
    }

    /**
     * A push says the notices changed on the server: the list is read again from its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNoticeFromServerEvent(RefreshNoticeFromServerEvent event) {
        // Goes through loadNotices, so the event is dropped if a request is already running.
        loadNotices(1);
    }

    public static void start(Activity activity) {
        // A plain explicit intent with no extras; the screen needs nothing passed in.
        activity.startActivity(new Intent(activity, NoticeListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Clicks on the up arrow are handled by this stream, which closes the screen.
        RxToolbar.navigationClicks(toolbar)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        dismissWaitingDialog();
                        finish();
                    }
                });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1, while load-more asks for the next
                // page.
                loadNotices(1);
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        Drawable horizontalDivider = ContextCompat.getDrawable(this, R.drawable.divider_todo_available);
        DividerItemDecoration horizontalDividerItemDecoration = new DividerItemDecoration(horizontalDivider).setOrientation(1);
        recyclerView.addItemDecoration(horizontalDividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findLastVisibleItemPosition returns -1 when nothing is laid out, which never
                // beats the stored value, and scrolling back up does not lower it.
                int last = layoutManager.findLastVisibleItemPosition();
                if (last > lastVisiblePosition) {
                    lastVisiblePosition = last;
                }
            }
        });
        adapter = new NoticeListAdapter(notices);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If currentPage is 2, page 3 is requested, and currentPage becomes 3 once the
                // server answers successfully, even with an empty page.
                loadNotices(currentPage + 1);
            }
        }, recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read through the activity's typed adapter field; a null item is
                // skipped.
                Notice notice = NoticeListActivity.this.adapter.getItem(position);
                if (notice != null) {
                    // Only btn_choose clicks are acted on; the adapter registers that view for
                    // child clicks.
                    switch (view.getId()) {
                        case R.id.btn_choose:
                            handleOperationData(notice);
                            break;
                    }
                }
            }
        });
        // Stands in for the list with either the empty text or the request-error text; loadNotices
        // picks which one to show.
        emptyViewHelper = new EmptyViewHelper(this, adapter)
                .setEmptyText2(R.string.text_notice_empty)
                .setErrorText(R.string.text_request_error);
        recyclerView.setAdapter(adapter);
        // Registered last, once the views and the adapter exist, because the handlers call
        // loadNotices, which uses them; it is unregistered at the start of onDestroy.
        EventBus.getDefault().register(this);
    }

    public final void handleOperationData(Notice notice) {
        if (gson == null) {
            gson = new Gson();
        }
        // Notices without operation JSON do nothing here; the adapter applies the same test to the
        // button.
        if (!TextUtils.isEmpty(notice.getOpeartionDataJson())) {
            try {
                NoticeOpeartionData operationData = gson.fromJson(notice.getOpeartionDataJson(),
                        NoticeOpeartionData.class);
                // Any type other than these two leaves the user on this screen.
                if (TextUtils.equals("MyQuestion", operationData.getType())) {
                    IntentNavigator.Question.openQuestionDetail(this, operationData.getQuestionId());
                } else if (TextUtils.equals("MyAnswer", operationData.getType())) {
                    IntentNavigator.Question.openQuestion(this, operationData.getQuestionId());
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.INSTANCE.recordException(e);
            }
        }
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // autoRefresh fires the refresh listener set in onCreate, so the first load runs through
        // loadNotices(1).
        refreshLayout.autoRefresh();
    }

    public final void loadNotices(int page) {
        // A call made while a request runs is dropped, not queued; this keeps requestedPage tied
        // to the request in flight.
        if (loading) {
            return;
        }
        loading = true;
        requestedPage = page;
        // Results are observed on the main thread because the callbacks touch views and the shared
        // list; bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed.
        RemoteData.Notice.noticeList(page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RemoteResult<List<Notice>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult<List<Notice>>>() {
                    @Override
                    public void onNext(RemoteResult<List<Notice>> remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<List<Notice>>() {
                            @Override
                            public void onResult(List<Notice> response) {
                                refreshLayout.finishRefresh();
                                // Updated on any successful answer, whether or not items came
                                // back.
                                currentPage = requestedPage;
                                if (currentPage == 1) {
                                    // Page 1 with items replaces the whole list, so a refresh
                                    // drops every page loaded earlier.
                                    if (response != null && !response.isEmpty()) {
                                        notices.clear();
                                        notices.addAll(response);
                                        adapter.notifyDataSetChanged();
                                        adapter.loadMoreComplete();
                                    } else {
                                        // An empty page 1 on an already empty list just shows the
                                        // empty view; otherwise the stale items are cleared first,
                                        // so they are not left on screen.
                                        if (notices.isEmpty()) {
                                            emptyViewHelper.showEmpty();
                                        } else {
                                            notices.clear();
                                            adapter.notifyDataSetChanged();
                                            adapter.loadMoreComplete();
                                            emptyViewHelper.showEmpty();
                                        }
                                    }
                                } else {
                                    // Later pages are appended; an empty later page calls
                                    // loadMoreEnd to tell the adapter there is no more data.
                                    if (response != null && !response.isEmpty()) {
                                        notices.addAll(response);
                                        adapter.notifyDataSetChanged();
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                // For a failed later page, the adapter shows its load-more failure
                                // state. For a failed page 1, the error view appears only if no
                                // notices are on screen, so an existing list stays visible.
                                refreshLayout.finishRefresh(false);
                                NoticeListActivity.this.showToast(error);
                                if (requestedPage > 1) {
                                    adapter.loadMoreFail();
                                } else {
                                    if (notices.isEmpty()) {
                                        emptyViewHelper.showError();
                                    }
                                }
                            }
                        });
                        // Both a success and a server-reported failure clear the flag here;
                        // onError is the other path that clears it.
                        loading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors get the same view handling as onFail, but without a toast;
                        // the stack trace is only printed.
                        refreshLayout.finishRefresh(false);
                        if (requestedPage > 1) {
                            adapter.loadMoreFail();
                        } else {
                            if (notices.isEmpty()) {
                                emptyViewHelper.showError();
                            }
                        }
                        e.printStackTrace();
                        loading = false;
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unregistered first so that no event can start a load while the activity is being torn
        // down.
        EventBus.getDefault().unregister(this);
        int size = notices.size();
        // With 25 notices and lastVisiblePosition 9, the first 10 are marked. If the list shrank
        // below the stored position, say 30 against 25 items, all 25 are marked. An empty list
        // marks none.
        if (lastVisiblePosition < size) {
            size = lastVisiblePosition + 1;
        } else {
            size = notices.size();
        }

        List<Notice> readNotices = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            readNotices.add(notices.get(index));
        }
        NoteManager.markNoticesRead(readNotices);
        // Posted after marking, so subscribers that check NoteManager see the new read state.
        EventBus.getDefault().post(new NoticeReadStateChangedEvent());
        super.onDestroy();
    }


}
