package com.dormelin.ixdarix.v3.ui.question.myanswer.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.dormelin.ixdarix.event.ReadMyAnswerEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.event.RefusalSupplementAnswerEvent;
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

/**
 * 我的答卷列表
 */
public class MyAnswerListFragment extends BaseFragment {

  private static final String BUNDLE_CATEGORY = "my_answer_list_category";

  static final int CATEGORY_UNREAD = 1;

  static final int CATEGORY_ALL = 0;

  public int category;

  public SmartRefreshLayout refreshLayout;

  public RecyclerView recyclerView;

  public MyAnswerListAdapter adapter;

  public EmptyViewHelper emptyViewHelper;

  public int currentPage;

  /**
   * The category is passed through arguments rather than a constructor so it is restored when the
   * fragment is recreated.
   */
  public static MyAnswerListFragment newInstance(int category) {
    Bundle bundle = new Bundle();
    bundle.putInt(BUNDLE_CATEGORY, category);
    MyAnswerListFragment fragment = new MyAnswerListFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void loadData() {
    super.loadData();
    refreshLayout.autoRefresh();
  }

  /**
   * Only the first question whose id matches is affected. In the "all" category it stays and is
   * flagged read; in the unread category it is removed, and the empty view appears once the last
   * one goes. A null or unknown id changes nothing.
   */
  public final void markQuestionRead(@Nullable String questionId) {
    List<Question> data = adapter.getData();
    for (int i = 0; i < data.size(); i++) {
      Question question = data.get(i);
      if (!TextUtils.equals(question.getId(), questionId)) {
        continue;
      }

      if (category == CATEGORY_ALL) {
        question.setReadStatus(0);
        adapter.notifyItemChanged(i);
      } else {
        adapter.remove(i);
        if (data.isEmpty()) {
          emptyViewHelper.showEmpty();
        }
      }
      break;
    }
  }

  public final void navigateToQuestion(@NonNull Question question) {
    IntentNavigator.Question.openQuestionFromFragment(this, question.getId());
  }

  /**
   * Page 1 replaces the list and any later page appends to it. currentPage is updated only after a
   * successful result, so a failed load-more retries the same page number.
   */
  public final void loadPage(final int page) {
    RemoteData.Question.getMyAnswerList(page, category)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new DefaultObserver<RemoteResult<List<Question>>>() {
          @Override
          public void onNext(@NonNull RemoteResult<List<Question>> remoteResult) {
            RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<List<Question>>() {
              @Override
              public void onResult(@Nullable List<Question> t) {
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                  refreshLayout.finishRefresh();// 刷新成功
                }

                // A null or empty result on page 1 clears the list and shows the empty view; on a
                // later page it marks the end of load-more.
                if (t != null && !t.isEmpty()) {
                  if (page == 1) {
                    adapter.setNewData(t);
                  } else {
                    adapter.addData(t);
                  }
                  adapter.loadMoreComplete();
                } else {
                  if (page == 1) {
                    adapter.setNewData(null);
                    emptyViewHelper.showEmpty();
                  } else {
                    adapter.loadMoreEnd();
                  }
                }

                currentPage = page;
              }

              @Override
              public void onFail(@NonNull String message) {
                showToast(message);

                if (refreshLayout.getState() == RefreshState.Refreshing) {
                  refreshLayout.finishRefresh(false);// 刷新失败
                }

                if (page > 1) {
                  adapter.loadMoreFail();
                }
              }
            });
          }

          @Override
          public void onError(Throwable e) {
            e.printStackTrace();

            if (refreshLayout.getState() == RefreshState.Refreshing) {
              refreshLayout.finishRefresh(false);// 刷新失败
            }

            // Load-more failure is signalled only for pages after the first; a failed first page
            // is ended through the refresh state above.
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
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The category defaults to 0, which is CATEGORY_ALL, if the argument is absent.
    category = getArguments().getInt(BUNDLE_CATEGORY);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my_answer_list, container, false);

    return view;
  }

  @Override
  public void onDestroyView() {
    // Unregisters before the views go away, because the subscribers touch adapter and views that
    // are created in onViewCreated.
    EventBus.getDefault().unregister(this);

    super.onDestroyView();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReadMyAnswerEvent(@NonNull ReadMyAnswerEvent event) {
    markQuestionRead(event.getAnswerId());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshUserInfoFromServerEvent(@NonNull RefreshUserInfoFromServerEvent event) {
    // 将对应的未读问题标记为已读
    if (!TextUtils.isEmpty(event.source)) {
      List<Question> data = adapter.getData();
      for (int i = 0; i < data.size(); i++) {
        Question question = data.get(i);
        // Only an unread match is updated, and the loop stops at the first one, so events repeated
        // for the same id do nothing further.
        if (TextUtils.equals(event.source, question.getId()) && question.getReadStatus() == 1) {
          question.setReadStatus(0);
          adapter.setData(i, question);
          return;
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefusalSupplementAnswerEvent(@NonNull RefusalSupplementAnswerEvent event) {
    // The event's reason string is used as the question id to match.
    markQuestionRead(event.getReason());
    IntentNavigator.Question.openMyAnswerListFromFragment(this);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    recyclerView = (RecyclerView) findView(R.id.recyclerView);

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        loadPage(1);
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.tran_bg_white);
    DividerItemDecoration decoration = new DividerItemDecoration(divider).setOrientation(1);
    recyclerView.addItemDecoration(decoration);

    adapter = new MyAnswerListAdapter();
    adapter.setEnableLoadMore(true);// 开启底部数据加载
    // Must come after setEnableLoadMore, or a short first page would still trigger a load-more
    // request.
    adapter.disableLoadMoreIfNotFullPage(recyclerView);// 如果不够一页，不开启上拉加载
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadPage(currentPage + 1);
      }
    }, recyclerView);// 设置上滑加载更多监听

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The outer adapter field is used rather than the callback parameter so the item is typed
        // as a Question.
        Question question = (Question) MyAnswerListFragment.this.adapter.getData().get(position);
        if (question != null) {
          navigateToQuestion(question);
        }
      }
    });

    emptyViewHelper = new EmptyViewHelper(getContext(), adapter).setEmptyText2(
        R.string.go_to_ask_question)
        .setErrorText(R.string.network_error);
    recyclerView.setAdapter(adapter);

    // Registers last, after adapter and emptyViewHelper exist, so an event delivered right away
    // cannot reach null fields.
    EventBus.getDefault().register(this);
  }
}
