/*
 * Searches users by a keyword typed in the search field and lists them; tapping a result opens
 * that augur's detail page. A search starts only from the keyboard's search action and always goes
 * through performSearch. EmptyViewHelper drives the adapter's empty view through its loading,
 * empty and error states. The last keyword is stored so the retry button can repeat that search.
 */
package com.dormelin.ixdarix.v3.ui.search.friend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.databinding.ActivitySearchFirendListBinding;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.User;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Users and augurs found by a keyword; a result opens its augur page. An empty keyword searches
 * nothing.
 */
public class SearchFriendListActivity extends BaseActivity {

  /**
   * Holds the inflated views; set in onCreate before any subscription uses them.
   */
  public ActivitySearchFirendListBinding binding;
  public SearchFriendListAdapter adapter;

  /**
   * Only used to hide the keyboard when a search starts.
   */
  public InputMethodHelper inputMethodHelper;
  public EmptyViewHelper emptyViewHelper;

  /** The keyword of the last search, searched again by retry. */
  public String keyword;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivitySearchFirendListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    inputMethodHelper = new InputMethodHelper(this);

    // throttleFirst drops any further taps within 500 ms, so a double tap cannot run cancel and
    // finish twice.
    RxToolbar.navigationClicks(binding.toolbar).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
      @Override public void onNext(Object o) {
        cancel();
        finish();
      }
    });

    RxTextView.editorActionEvents(binding.searchEditText).subscribe(new ActionObserver<TextViewEditorActionEvent>() {
      @Override public void onNext(TextViewEditorActionEvent event) {
        // Other editor actions, such as done or enter, are ignored; only the search action runs a
        // search.
        if (event.actionId() == EditorInfo.IME_ACTION_SEARCH) {
          performSearch(binding.searchEditText.getText().toString().trim());
        }
      }
    });

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new SearchFriendListAdapter();
    // Retry reuses the stored keyword, so it repeats the last real search rather than whatever is
    // typed now.
    emptyViewHelper = new EmptyViewHelper(this, adapter)
        .setEmptyText2(R.string.search_friend_empty)
        .setErrorText(R.string.error_load_fail)
        .setRetryListener(v -> performSearch(keyword));
    // Nothing shows before the first search.
    adapter.isUseEmpty(false);
    adapter.setOnItemClickListener((a, view, position) -> {
      User user = adapter.getItem(position);
      // Taps whose position yields no item are ignored.
      if (user != null) {
        IntentNavigator.User.openAugurDetail(this, user.getId());
      }
    });
    binding.recyclerView.setAdapter(adapter);
  }

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, SearchFriendListActivity.class));
  }

  /** Clears the list, then searches; an empty keyword sends nothing and leaves the list empty. */
  public final void performSearch(final String keyword) {
    // The list is cleared and the empty view hidden first, so an empty keyword leaves a blank list
    // instead of stale results or an empty message.
    adapter.isUseEmpty(false);
    adapter.setNewData(null);
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    // Stored only after the empty check, so retry is never given an empty keyword by this method.
    this.keyword = keyword;
    inputMethodHelper.showOrHideSoftInput(binding.searchEditText, false);
    emptyViewHelper.showLoading();
    // Enabled only after the loading state is set, so the first thing the empty view shows is
    // loading.
    adapter.isUseEmpty(true);
    RemoteData.User.searchFriendList(keyword).observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new DefaultObserver<RemoteResult<List<User>>>() {
          @Override public void onNext(RemoteResult<List<User>> result) {
            RemoteData.handleRemoteResult(result, new RemoteData.Callback<List<User>>() {
              @Override public void onResult(List<User> data) {
                adapter.setNewData(data);
                // Checks the adapter's data rather than the response. A non-empty result replaces
                // the loading view with rows; only an empty result switches to the empty message.
                if (adapter.getData().isEmpty()) {
                  emptyViewHelper.showEmpty();
                }
              }

              @Override public void onFail(String message) {
                // A failure reported by the server shows the error state and also the server's
                // message.
                emptyViewHelper.showError();
                showToast(message);
              }
            });
          }

          // A transport error shows only the error state, with no toast. Retry from there runs the
          // stored keyword again.
          @Override public void onError(Throwable e) {
            e.printStackTrace();
            emptyViewHelper.showError();
          }

          @Override public void onComplete() {
          }
        });
  }
}
