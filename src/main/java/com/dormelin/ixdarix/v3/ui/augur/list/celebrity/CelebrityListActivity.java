/*
 * Screen listing celebrity augurs, with a keyword search and a follow toggle on each row.
 * Logged-out users are sent away in onCreate before any view is set up. The first search runs with
 * an empty keyword on first resume. Later searches come from the keyboard search action, the clear
 * button or the retry button, and each goes through searchIfChanged. performSearch clears the list
 * and fills it from the remote result, while toggleFollow flips one row's status on the server and
 * redraws that row. Follow changes made elsewhere arrive through EventBus, which is why the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.celebrity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.event.FollowStatusChangeEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.thirdparty.brvah.IxdaRixLoadMoreView;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CelebrityListActivity extends BaseActivity {

  public Toolbar toolbar;
  public EditText searchEditText;
  public ImageButton clearButton;
  public RecyclerView recyclerView;

  public CelebrityListAdapter adapter;

  public InputMethodHelper inputMethodHelper;
  public EmptyViewHelper emptyViewHelper;

  /**
   * Keyword of the last search that returned data. It stays null until the first success. A failed
   * search leaves it unchanged, so retry can run the same text again.
   */
  public String keyword;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (!UserManager.isLoggedIn()) {
      // finish alone does not stop onCreate, so the return skips the layout and all listener
      // setup.
      finish();
      return;
    }

    setContentView(R.layout.activity_celebrity_list);

    toolbar = findViewById(R.id.toolbar);
    searchEditText = findViewById(R.id.search_et);
    clearButton = findViewById(R.id.clear_button);
    recyclerView = findViewById(R.id.recycler_view);

    inputMethodHelper = new InputMethodHelper(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationIcon(R.drawable.ic_navigate_before_white_24dp);

    // throttleFirst drops further taps within 500 ms. The keyboard is hidden first, and finish
    // runs 150 ms later.
    RxToolbar.navigationClicks(toolbar).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
      @Override public void onNext(Object o) {
        cancel();

        inputMethodHelper.showOrHideSoftInput(searchEditText, false);
        searchEditText.postDelayed(new Runnable() {
          @Override public void run() {
            finish();
          }
        }, 150);
      }
    });

    RxTextView.editorActionEvents(searchEditText).subscribe(new ActionObserver<TextViewEditorActionEvent>() {
      @Override public void onNext(TextViewEditorActionEvent onEditorActionEvent) {
        // Only the search action starts a query; other editor actions are ignored.
        if (onEditorActionEvent.actionId() == EditorInfo.IME_ACTION_SEARCH) {
          searchIfChanged();
        }
      }
    });

    RxView.clicks(clearButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
      @Override public void onNext(Object o) {
        // Clearing the text and then searching reloads with an empty keyword. If the last
        // successful search was already empty, nothing happens.
        searchEditText.setText("");
        searchIfChanged();
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    Drawable drawable = ContextCompat.getDrawable(this, R.drawable.line_divider_d9d9d9_72px);
    DividerItemDecoration divider = new DividerItemDecoration(drawable).setOrientation(1);
    recyclerView.addItemDecoration(divider);

    adapter = new CelebrityListAdapter();
    emptyViewHelper = new EmptyViewHelper(this, adapter)
        .setEmptyText2(R.string.celebrity_recommend_empty)
        .setErrorText(R.string.error_load_fail)
        .setRetryListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            searchIfChanged();
          }
        });
    // The empty view stays off until performSearch turns it on, so no empty message shows before
    // the first request.
    adapter.isUseEmpty(false);
    adapter.setLoadMoreView(new IxdaRixLoadMoreView());
    adapter.setEnableLoadMore(true);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the activity's own adapter field, and a null item for a stale
        // position is ignored.
        Augur augur = CelebrityListActivity.this.adapter.getItem(position);
        if (augur == null) {
          return;
        }
        navigateToAugurPage(augur);
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Augur augur = CelebrityListActivity.this.adapter.getItem(position);
        if (augur == null) {
          return;
        }

        // follow_tv is the only child view the adapter registers for clicks.
        if (view.getId() == R.id.follow_tv) {
          toggleFollow(augur);
        }
      }
    });
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {

      }
    }, recyclerView);
    recyclerView.setAdapter(adapter);

    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);

    super.onDestroy();
  }

  @Override
  public void onFirstResume() {
    super.onFirstResume();

    // keyword is still null here, so this empty search is not mistaken for one that has already
    // run.
    performSearch("");
  }

  private void navigateToAugurPage(Augur augur) {
    IntentNavigator.User.openAugurDetail(this, augur.getId());
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, CelebrityListActivity.class);
    activity.startActivity(intent);
  }

  private void searchIfChanged() {
    String keyword = searchEditText.getText().toString();
    // TextUtils.equals treats null and empty as different. For example, a last keyword of null
    // with empty text still searches.
    if (TextUtils.equals(this.keyword, keyword)) {
      return;
    }

    performSearch(keyword);
  }

  public final void performSearch(final String keyword) {
    if (searchEditText.hasFocus()) {
      inputMethodHelper.showOrHideSoftInput(searchEditText, false);
    }

    // Old rows are dropped and loading is shown before the request, so a failed request never
    // leaves the previous keyword's results on screen.
    emptyViewHelper.showLoading();
    adapter.isUseEmpty(true);
    adapter.setNewData(null);
    // Results are handled on the main thread, and the subscription ends when the activity reaches
    // DESTROY.
    RemoteData.Augur.getCelebrityList(keyword).observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new DefaultObserver<RemoteResult<List<Augur>>>() {
          @Override public void onNext(RemoteResult<List<Augur>> listRemoteResult) {
            RemoteData.handleRemoteResult(listRemoteResult, new RemoteData.Callback<List<Augur>>() {
              @Override public void onResult(List<Augur> data) {
                // The keyword is recorded only on success, so searchIfChanged compares against the
                // list actually shown.
                CelebrityListActivity.this.keyword = keyword;

                adapter.setNewData(data);
                // getData is checked rather than data, so a null result also shows the empty view.
                // A non-empty result ends load-more, so no further page is requested.
                if (adapter.getData().isEmpty()) {
                  emptyViewHelper.showEmpty();
                } else {
                  adapter.loadMoreEnd();
                }
              }

              @Override public void onFail(String message) {
                emptyViewHelper.showError();
                showToast(message);
              }
            });
          }

          @Override public void onError(Throwable e) {
            e.printStackTrace();

            emptyViewHelper.showError();
          }

          @Override public void onComplete() {

          }
        });
  }

  private void toggleFollow(final Augur augur) {
    showWaiting();

    // Status 1 means followed, as in the adapter. For example, 1 becomes 0, and 0 or any other
    // value becomes 1.
    final int newStatus = augur.getFollowStatus() == 1 ? 0 : 1;
    RemoteData.Augur.followAugur(augur.getId(), newStatus).observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .doFinally(new Action() {
          @Override public void run() {
            dismissWaitingDialog();
          }
        })
        .subscribe(new DefaultObserver<RemoteResult>() {

          @Override public void onNext(RemoteResult result) {
            RemoteData.handleRemoteResult(result, new RemoteData.Callback<Object>() {
              @Override public void onResult(Object data) {
                // The row changes only after the server accepts, so a failed request leaves the
                // button as it was.
                augur.setFollowStatus(newStatus);

                // The position is looked up again rather than taken from the click, since the list
                // may have changed during the request.
                int position = adapter.getData().indexOf(augur);
                adapter.notifyItemChanged(position);
              }

              @Override public void onFail(String message) {
                showToast(message);
              }
            });
          }

          @Override public void onError(Throwable e) {
            e.printStackTrace();
          }

          @Override public void onComplete() {

          }
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowStatusChangeEvent(FollowStatusChangeEvent event) {
    List<Augur> augurs = adapter.getData();
    // Only the first row with the matching id is updated, and the loop stops there.
    for (int i = 0; i < augurs.size(); i++) {
      if (TextUtils.equals(event.getAugurId(), augurs.get(i).getId())) {
        augurs.get(i).setFollowStatus(event.getFollowStatus());
        adapter.notifyItemChanged(i);
        break;
      }
    }
  }
}
