/*
 * Shows one page of the user's questions for the category number held in its arguments.
 * Pull-to-refresh loads page 1 and the adapter's load-more asks for page + 1. loadQuestions either
 * replaces or appends the rows, then stores the last page that returned data. A delete is first
 * sent without force; if the server answers with code 101, a confirm dialog tagged with the
 * question id repeats the request forced. EventBus handlers, registered from onActivityCreated
 * until onDestroyView, apply read marks, deletions and re-edited contents to the matching row, so
 * every live page stays in step.
 */
package com.dormelin.ixdarix.v3.ui.question.myquestion.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;
import com.dormelin.ixdarix.event.MyQuestionDeleteEvent;
import com.dormelin.ixdarix.event.MyQuestionReadEvent;
import com.dormelin.ixdarix.event.ReeditMyQuestionAndAskSuccessEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.ui.BaseFragment;
import com.dormelin.ixdarix.v3.data.Question;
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

public class MyQuestionListFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public MyQuestionListAdapter adapter;

    public EmptyViewHelper emptyViewHelper;
    /**
     * Last page number that returned rows; stays 0 until the first successful load, and load-more
     * always requests one past it.
     */
    public int page;
    /**
     * Sent to the server with each list request; 0 also means this page accepts re-edits of any
     * question type.
     */
    public int category;

    public static MyQuestionListFragment newInstance(int category) {
        Bundle args = new Bundle();
        // The same key is read back in onCreate, so pages must be built through this factory or
        // getArguments() there is null.
        args.putInt("question_list_category", category);
        MyQuestionListFragment fragment = new MyQuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        super.loadData();
        // autoRefresh fires the refresh listener set in onViewCreated, so the first load always
        // goes through loadQuestions(1).
        refreshLayout.autoRefresh();
    }

    public final void navigateToQuestion(Question question) {
        IntentNavigator.Question.openQuestionDetailFromFragment(this, question.getId());
    }

    /**
     * The listener looks the question up by the dialog tag, which is the question id, in the
     * adapter's current data instead of holding a Question. This lets it be rebuilt for a restored
     * dialog, and a question already removed from the list is silently skipped.
     */
    public final ConfirmDialogFragment.OnPositiveWithTagClickListener createDeleteConfirmListener() {
        return new ConfirmDialogFragment.OnPositiveWithTagClickListener() {
            @Override
            public void onClickWithTag(String tag) {
                if (adapter == null) {
                    return;
                }

                Question deleteQuestion = null;
                for (Question question : adapter.getData()) {
                    if (TextUtils.equals(question.getId(), tag)) {
                        deleteQuestion = question;
                        break;
                    }
                }

                if (deleteQuestion != null) {
                    deleteQuestion(deleteQuestion, true);
                }
            }
        };
    }

    /**
     * The first attempt is never forced; forcing happens only through the confirm dialog.
     */
    public final void onDeleteRequested(Question question) {
        deleteQuestion(question, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handlers read adapter and emptyViewHelper, so registration waits until onViewCreated has
        // created them and ends in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getArguments().getInt("question_list_category");

        // After recreation the child fragment manager brings back a dialog left open under this
        // tag; a new positive listener is attached so its continue button still triggers the
        // forced delete.
        if (savedInstanceState != null) {
            ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) getChildFragmentManager()
                    .findFragmentByTag("force_delete_question_dialog");
            if (confirmDialogFragment != null) {
                confirmDialogFragment.setPositiveListener(createDeleteConfirmListener());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_fragment_my_question_list, container, false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.my_question_list_recycler_view);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which replaces the whole list on success.
                loadQuestions(1);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.v3_shape_recycler_view_item_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider);
        dividerItemDecoration.setOrientation(1);
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new MyQuestionListAdapter();
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page only advances when a load returns rows, so a failed or empty load-more asks
                // for the same page again on the next request.
                loadQuestions(page + 1);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Question question = MyQuestionListFragment.this.adapter.getItem(position);
                if (question != null) {
                    navigateToQuestion(question);
                }
            }
        });
        // Long-press delete enters the non-forced delete path.
        adapter.setContextMenuListener(this::onDeleteRequested);

        emptyViewHelper = new EmptyViewHelper(getContext(), adapter)
                .setEmptyText2(R.string.myquestion_null_hint)
                .setErrorText(R.string.page_load_error);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoFromServerEvent(RefreshUserInfoFromServerEvent event) {
        // 刷新用户信息后，已阅读
        if (!TextUtils.isEmpty(event.source)) {
            int position;
            List<Question> questions = adapter.getData();
            Question question;
            for (position = 0; position < questions.size(); position++) {
                question = questions.get(position);
                if (TextUtils.equals(event.source, question.getId()) && question.getReadStatus() == 1) {
                    question.setReadStatus(0);
                    adapter.setData(position, question);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyQuestionReadEvent(MyQuestionReadEvent event) {
        // 更改当前问题已读状态
        List<Question> questions = adapter.getData();
        Question question;
        for (int i = 0; i < questions.size(); i++) {
            question = questions.get(i);
            // Rows already at status 0 are skipped, so a repeated read event redraws nothing.
            if (TextUtils.equals(question.getId(), event.getQuestionId()) && question.getReadStatus() == 1) {
                question.setReadStatus(0);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyQuestionDeleteEvent(MyQuestionDeleteEvent event) {
        // 当前提问已删除
        List<Question> questions = adapter.getData();
        for (int i = 0; i < questions.size(); i++) {
            // Only the first row with the deleted id is removed; if that was the last row, the
            // empty view is shown because no reload follows.
            if (TextUtils.equals(event.getQuestionId(), questions.get(i).getId())) {
                adapter.remove(i);
                if (adapter.getData().isEmpty()) {
                    // 提问数量为空
                    emptyViewHelper.showEmpty();
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReeditMyQuestionAndAskSuccessEvent(ReeditMyQuestionAndAskSuccessEvent event) {
        // 重新编辑提问成功
        Question question = event.getQuestion();
        List<Question> questions = adapter.getData();

        // A page with category 0 accepts every edit; any other page drops edits of a different
        // type. For example, category 2 receiving a type 1 question returns here untouched.
        if (category != 0) {
            // 需要根据当前类型判断是否更新列表
            if (category != question.getQuestionType()) {
                return;
            }
        }

        Question question2Update;
        for (int i = 0; i < questions.size(); i++) {
            question2Update = questions.get(i);
            if (TextUtils.equals(question2Update.getId(), question.getId())) {
                // Only the text changes, taken from the event's content rather than from the
                // event's question object.
                question2Update.setQuestionContent(event.getContent());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Results are handled on the main thread, and the stream is ended when the view is destroyed,
     * so callbacks never touch a torn-down refreshLayout or adapter. Traced: page 1 empty clears
     * the list and shows the empty view; page 3 empty calls loadMoreEnd; page 3 with rows appends
     * them and sets page to 3.
     */
    public final void loadQuestions(final int page) {
        RemoteData.Question.getMyQuestionList(page, category)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<RemoteResult<List<Question>>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // finishRefresh runs only during a pull refresh, and loadMoreFail only for
                        // pages after the first, so a failed page 1 leaves the previous rows in
                        // place.
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh(false);
                        }

                        if (page > 1) {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(RemoteResult<List<Question>> listRemoteResult) {
                        RemoteData.handleRemoteResult(listRemoteResult, new RemoteData.Callback<List<Question>>() {
                            @Override
                            public void onResult(List<Question> data) {
                                if (refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh();
                                }

                                if (data == null || data.isEmpty()) {
                                    if (page == 1) {
                                        // Passing null clears the adapter's rows before the empty
                                        // view is shown.
                                        adapter.setNewData(null);
                                        emptyViewHelper.showEmpty();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                    return;
                                }

                                if (page == 1) {
                                    adapter.setNewData(data);
                                } else {
                                    adapter.addData(data);
                                    adapter.loadMoreComplete();
                                }
                                // Assigned only after rows arrive, so empty or failed loads never
                                // move the page counter.
                                MyQuestionListFragment.this.page = page;
                            }

                            @Override
                            public void onFail(String msg) {
                                if (refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh(false);
                                }

                                if (page > 1) {
                                    adapter.loadMoreFail();
                                }

                                // Server failures also show the server's message, while network
                                // errors above are only logged.
                                showToastShort(msg);
                            }
                        });
                    }
                });
    }

    public final void deleteQuestion(final Question question, final boolean isForce) {
        RemoteData.Question.deleteMyQuestion(question.getId(), isForce)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(() -> dismissWaitingDialog())
                .subscribe(new DefaultObserver<RemoteResult<Object>>() {
                    @Override
                    public void onNext(RemoteResult<Object> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object data) {
                                showToastShort(R.string.myquestion_deleted_success);

                                // Removal is done by broadcasting rather than directly, so this
                                // page and every other live page holding the same question drop
                                // its row.
                                EventBus.getDefault().post(new MyQuestionDeleteEvent(question.getId()));
                                EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
                            }

                            @Override
                            public void onFail(String msg) {
                                // Only code 101 opens the force dialog, carrying the server's
                                // message; every other failure is just a toast.
                                if (result.getCode() == 101) {
                                    showForceDeleteDialog(question, msg);
                                } else {
                                    showToastShort(msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged; no toast is shown and no row changes.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void showForceDeleteDialog(Question question, String msg) {
        // The question id is both the dialog's tag argument, used by the listener to find the
        // question, and is separate from the fragment tag that onCreate searches for on
        // recreation.
        ConfirmDialogFragment.newInstanceWithTag(
                getString(R.string.myquestion_delete_confirm_title),
                msg,
                getString(R.string.label_continue),
                getString(R.string.button_cancel),
                question.getId())
                .setPositiveListener(createDeleteConfirmListener())
                .show(getChildFragmentManager(), "force_delete_question_dialog");
    }
}
