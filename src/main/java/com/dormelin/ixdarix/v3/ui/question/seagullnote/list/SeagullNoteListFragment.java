/*
 * Shows one category of seagull notes in a list with pull-to-refresh and load-more, and lets the
 * user open or delete a note. onCreate reads the category from the arguments that newInstance set,
 * and onViewCreated wires the refresh layout, divider, adapter and empty view. Each page request
 * goes through requestPage. Its SeagullNoteListPageObserver and SeagullNotePageCallback write the
 * results back through the static accessors and record the loaded page with setPage. A successful
 * delete is posted on EventBus, and each registered list fragment, this one included, removes the
 * note in onSeagullNoteDeleteEvent if its category covers it.
 */
package com.dormelin.ixdarix.v3.ui.question.seagullnote.list;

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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.event.SeagullNoteDeleteEvent;
import com.dormelin.ixdarix.ui.BaseFragment;
import com.dormelin.ixdarix.v3.data.Question;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.SeagullNote;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.observers.DefaultObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeagullNoteListFragment extends BaseFragment {

    @Nullable public SmartRefreshLayout mRefreshLayout;
    @Nullable public RecyclerView mRecyclerView;

    public EmptyViewHelper emptyViewHelper;
    public SeagullNoteListAdapter adapter;

    /**
     * Last page that returned data. Only SeagullNotePageCallback changes it, through setPage and
     * only after a non-empty result, so failed or empty loads leave it as it was.
     */
    public int page;
    /**
     * Question type this list shows; onSeagullNoteDeleteEvent treats 0 as matching every question
     * type.
     */
    public int category;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_frag_seagullnote_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Pull-to-refresh always starts again from page 1, which makes the callback replace the
        // whole list instead of appending to it.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                requestPage(1);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.list_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(drawable).setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new SeagullNoteListAdapter();
        adapter.setEnableLoadMore(true);
        // Load-more asks for the page after the last one that succeeded. For example, with page 2
        // loaded it requests page 3; if page 3 fails, page stays 2, so the next attempt asks for
        // page 3 again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                requestPage(page + 1);
            }
        }, mRecyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives back a SeagullNote, used here as a Question, or null for a
                // position outside the data; the check below skips the null case.
                Question question = SeagullNoteListFragment.this.adapter.getItem(position);
                if (question != null) {
                    openQuestion(question);
                }
            }
        });

        adapter.setContextMenuListener(new SeagullNoteListAdapter.OnSeagullNoteContextMenuListener() {
            @Override public void onContextMenuAction(SeagullNote seagullNote) {
                deleteNote(seagullNote);
            }
        });

        // Built after the adapter and before any load, because both the page callback and the
        // delete handler call showEmpty on it.
        emptyViewHelper = new EmptyViewHelper(getContext(), adapter)
                .setEmptyText2(R.string.listview_empty_seagull_note)
                .setErrorText(R.string.listview_error);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        super.loadData();

        // The refresh goes through the listener and requests page 1.
        mRefreshLayout.autoRefresh();
    }

    /**
     * The argument is only the page being requested; the page field changes later, in the
     * callback, once that page has returned data. bindUntilEvent(DESTROY_VIEW) ends the
     * subscription when the view is destroyed, so no result reaches a fragment whose views are
     * gone.
     */
    public final void requestPage(int page) {
        RemoteData.Question.getSeagullNoteList(category, page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new SeagullNoteListPageObserver(this, page));
    }

    public static void setPage(SeagullNoteListFragment fragment, int page) {
        fragment.page = page;
    }

    public static void showListError(SeagullNoteListFragment fragment, CharSequence text) {
        fragment.showToastShort(text);
    }

    public final void deleteNote(final SeagullNote seagullNote) {
        // doFinally below closes this dialog whether the request succeeds, fails or is cut off by
        // the lifecycle binding.
        showWaitingDialog();
        RemoteData.Question.deleteSeagullNote(seagullNote.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgress(SeagullNoteListFragment.this);
                    }
                })
                .subscribe(new DefaultObserver<RemoteResult>() {

                    @Override public void onNext(RemoteResult remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<Object>() {
                            @Override public void onResult(Object data) {
                                showDeleteSuccess(SeagullNoteListFragment.this, R.string.seagullnote_delete_success);
                                // The list is not changed here. Posting the event lets this
                                // fragment and the other category tabs each remove the note in
                                // onSeagullNoteDeleteEvent.
                                EventBus.getDefault().post(new SeagullNoteDeleteEvent(seagullNote));
                            }

                            @Override public void onFail(String message) {
                                showDeleteError(SeagullNoteListFragment.this, message);
                            }
                        });
                    }

                    // A transport error only prints the stack trace; doFinally still closes the
                    // dialog, and the list stays as it was.
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override public void onComplete() {
                    }
                });
    }

    public static void showDeleteSuccess(SeagullNoteListFragment fragment, int message) {
        fragment.showToastShort(message);
    }

    public static void showDeleteError(SeagullNoteListFragment fragment, CharSequence message) {
        fragment.showToastShort(message);
    }

    public static void hideProgress(SeagullNoteListFragment fragment) {
        fragment.dismissWaitingDialog();
    }

    public final void openQuestion(Question question) {
        IntentNavigator.SeagullNote.openSeagullNoteDetail(this, question.getId());
    }

    /**
     * The category goes into the arguments so it is available again when the system recreates the
     * fragment; onCreate reads it back.
     */
    public static SeagullNoteListFragment newInstance(int category) {
        Bundle args = new Bundle();
        args.putInt("question_list_category", category);

        SeagullNoteListFragment fragment = new SeagullNoteListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Paired with the unregister call in onDestroyView, so the fragment gets delete events
        // only while its views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        category = getArguments().getInt("question_list_category");
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops delete events from reaching the adapter
        // after the view is torn down.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeagullNoteDeleteEvent(SeagullNoteDeleteEvent event) {
        Question seagullNote = event.getNote();
        // Category 0 takes every note; any other category ignores notes of a different question
        // type. For example, deleting a type 2 note updates the category 0 and category 2 tabs,
        // while the category 1 tab returns here.
        if (category != 0 && category != seagullNote.getQuestionType()) {
            return;
        }

        List<SeagullNote> data = adapter.getData();
        int index = -1;
        // Linear search by id, and only the first match is removed; TextUtils.equals also counts
        // two null ids as equal.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(seagullNote.getId(), data.get(i).getId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            adapter.remove(index);
            // Removing the last row shows the empty view, the same state that an empty page 1
            // result produces.
            if (adapter.getData().isEmpty()) {
                emptyViewHelper.showEmpty();
            }
        }
    }

    public static SeagullNoteListAdapter getAdapter(SeagullNoteListFragment fragment) {
        return fragment.adapter;
    }

    public static SmartRefreshLayout getRefreshLayout(SeagullNoteListFragment fragment) {
        return fragment.mRefreshLayout;
    }

    public static int getPage(SeagullNoteListFragment fragment) {
        return fragment.page;
    }

    public static EmptyViewHelper getEmptyViewHelper(SeagullNoteListFragment fragment) {
        return fragment.emptyViewHelper;
    }

}
