/*
 * Shows one paged, pull-to-refresh list of invitation questions for the category passed in its
 * arguments. A refresh, started by loadData or by a pull, fetches page 1 and replaces the rows,
 * while scrolling to the end fetches page plus one and appends. The page field advances only after
 * a successful result. Results are delivered on the main thread and are dropped once the view is
 * destroyed. EventBus events remove or update matching rows, and tapping a row opens either the
 * question or its answer, depending on its answer status.
 */
package com.dormelin.ixdarix.v3.ui.question.invitation.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.event.GuidanceEvent;
import com.dormelin.ixdarix.event.RefusalRequestAnswerEvent;
import com.dormelin.ixdarix.ui.BaseFragment;
import com.dormelin.ixdarix.v3.data.InvitationQuestion;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请解答列表。
 */
public class InvitationListFragment extends BaseFragment {

    /**
     * This is the argument key written by newInstance and read back in onCreate.
     */
    private static final String EXTRA_CATEGORY = "invitation_list_category";

    private RecyclerView recyclerView;
    private InvitationListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private EmptyViewHelper emptyViewHelper;

    /**
     * 列表的类型
     */
    private int category;

    /**
     * 当前页码
     */
    private int page;

    /**
     * 创建实例。
     *
     * @param category 列表类型
     * @return 实例化的页面。
     */
    public static InvitationListFragment newInstance(int category) {
        // The category travels in the arguments Bundle so that it is still present when the system
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putInt(EXTRA_CATEGORY, category);


        InvitationListFragment fragment = new InvitationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        super.loadData();
        // autoRefresh fires the OnRefreshListener set in onViewCreated, so the first load runs
        // fetchInvitationAnswers(1); refreshLayout must already be set by onViewCreated.
        refreshLayout.autoRefresh();
    }

    /**
     * 跳转問題界面
     * @param invitation 邀請實體
     */
    private void navigateToQuestion(InvitationQuestion invitation) {
        IntentNavigator.Question.openAnswersQuestionFromFragment(this, invitation);
    }

    /**
     * 跳转到答案界面
     * @param invitation 邀請實體
     */
    private void navigateToAnswer(InvitationQuestion invitation) {
        // Only the id is passed here, while navigateToQuestion hands over the whole entity.
        IntentNavigator.Question.openQuestionFromFragment(this, invitation.getId());
    }

    /**
     * 请求邀请列表。
     *
     * @param page 页码
     */
    private void fetchInvitationAnswers(final int page) {
        // The page argument, not the field, decides between replace and append. The field is
        // written only in onResult, so if loading page 3 fails, page stays at 2 and the next
        // load-more asks for page 3 again.
        RemoteData.Question.getInvitationAnswersList(page, category)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<RemoteResult<List<InvitationQuestion>>>() {

                    @Override
                    public void onNext(RemoteResult<List<InvitationQuestion>> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<List<InvitationQuestion>>() {

                            @Override
                            public void onResult(List<InvitationQuestion> data) {
                                // Only a pull or an auto refresh puts the header into the
                                // Refreshing state; a load-more fetch leaves the header alone.
                                if (refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh();
                                }

                                if (data != null && !data.isEmpty()) {
                                    // Page 1 replaces all rows, while any later page is appended;
                                    // loadMoreComplete lets the footer request the next page.
                                    if (page == 1) {
                                        adapter.setNewData(data);
                                    } else {
                                        adapter.addData(data);
                                    }
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty page 1 clears the list and shows the empty view. An
                                    // empty later page, for example a page 3 with no rows, ends
                                    // paging so that no more load-more requests fire.
                                    if (page == 1) {
                                        adapter.setNewData(null);
                                        emptyViewHelper.showEmpty();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                }

                                InvitationListFragment.this.page = page;
                            }

                            @Override
                            public void onFail(String message) {
                                if (refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh(false);
                                }
                                // A page 1 failure only closes the refresh header; for later pages
                                // the footer is also put into its failed state.
                                if (page > 1) {
                                    adapter.loadMoreFail();
                                }
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike onFail, a transport error shows no toast; it only resets the
                        // refresh header and the load-more footer.
                        e.printStackTrace();
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh(false);
                        }

                        if (page > 1) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which holds when the fragment is created through
        // newInstance.
        category = getArguments().getInt(EXTRA_CATEGORY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invitation_list, container, false);
    }

    @Override
    public void onDestroy() {
        // This pairs with the register call at the end of onViewCreated, so event delivery stops
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuidanceEvent(GuidanceEvent event) {
        // Rows are matched by comparing their string id with the guidance id converted to a
        // string. Only the first match is removed, and a list left empty switches to the empty
        // view.
        List<InvitationQuestion> oldData = adapter.getData();
        for (int i = 0; i < oldData.size(); i++) {
            if (TextUtils.equals(oldData.get(i).getId(), String.valueOf(event.getGuidanceId()))) {
                adapter.remove(i);
                if (adapter.getData().isEmpty()) {
                    emptyViewHelper.showEmpty();
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefusalRequestAnswerEvent(RefusalRequestAnswerEvent event) {
        List<InvitationQuestion> oldData = adapter.getData();
        for (int i = 0; i < oldData.size(); i++) {
            InvitationQuestion task = oldData.get(i);
            // Here the event's reason field carries the id to match. In category 0 the row stays
            // and is set to readStatus 0 and answer status 1, which hides its marker and makes a
            // tap open the answer; in any other category the row is removed.
            if (TextUtils.equals(task.getId(), event.reason)) {
                if (category == 0) {
                    task.setReadStatus(0);
                    task.setInvitationAnswersStatus(1);
                    adapter.notifyItemChanged(i);
                } else {
                    adapter.remove(i);
                    if (adapter.getData().isEmpty()) {
                        emptyViewHelper.showEmpty();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh restarts from page 1, which makes onResult replace the rows.
                fetchInvitationAnswers(1);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_invitation_item);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(dividerDrawable).setOrientation(1);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new InvitationListAdapter();
        adapter.setEnableLoadMore(true);
        // Load-more stays off while the loaded rows do not fill the RecyclerView.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // This asks for the page after the last one that loaded successfully, for example
                // page 2 right after the first refresh.
                fetchInvitationAnswers(page + 1);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer adapter field is read instead of the callback parameter so that the
                // row comes back as a typed InvitationQuestion.
                InvitationQuestion item = InvitationListFragment.this.adapter.getData().get(position);
                // 0：尚未解答，进入问题页面；否则查看解答
                if (item.getInvitationAnswersStatus() == 0) {
                    navigateToQuestion(item);
                } else {
                    navigateToAnswer(item);
                }
            }
        });

        // The helper is built on the adapter that already exists, because onResult and both event
        // handlers call showEmpty through it.
        emptyViewHelper = new EmptyViewHelper(getContext(), adapter)
                .setEmptyText2(R.string.answer_empty)
                .setErrorText(R.string.list_reload);
        recyclerView.setAdapter(adapter);

        // Registration comes last, after adapter and emptyViewHelper exist, because both event
        // handlers use them.
        EventBus.getDefault().register(this);
    }
}
