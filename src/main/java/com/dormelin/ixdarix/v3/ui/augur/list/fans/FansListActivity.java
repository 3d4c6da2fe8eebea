/*
 * Shows the followers of one augur. start puts the augur id in the intent, onCreate reads it and
 * wires up the toolbar, adapter and empty-view helper, and onFirstResume runs the first
 * loadFansList. Each load resets the list to a loading state and fetches the fans for that id. On
 * the main thread it then either fills the adapter or switches the helper to its empty or error
 * state. The error view's retry calls loadFansList again, so loads can repeat while the activity
 * lives, and every subscription ends at DESTROY.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.fans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.databinding.ActivityFansListBinding;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.User;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The users who follow one augur.
 */
public class FansListActivity extends BaseActivity {
  /**
   * Intent key that both start and onCreate use; if either used a different key, the id would
   * arrive as null.
   */
  private static final String EXTRA_AUGUR_ID = "augur_id";

  private ActivityFansListBinding binding;
  private FansListAdapter adapter;
  private EmptyViewHelper emptyViewHelper;

  private String augurId;

  public static void start(Activity activity, String augurId) {
    activity.startActivity(new Intent(activity, FansListActivity.class).putExtra(EXTRA_AUGUR_ID, augurId));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Null if the activity was started without going through start; the value is passed to the
    // fetch without a check.
    augurId = getIntent().getStringExtra(EXTRA_AUGUR_ID);

    binding = ActivityFansListBinding.inflate(getLayoutInflater());
    setContentView(binding.root);

    binding.toolbar.setTitle(R.string.fans_list_title);
    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    binding.toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
    // throttleFirst keeps only the first tap in any 500 ms window, so a quick double tap calls
    // finish once.
    RxToolbar.navigationClicks(binding.toolbar)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(
            new ActionObserver<Object>() {
              @Override
              public void onNext(Object value) {
                cancel();
                finish();
              }
            });

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new FansListAdapter();
    // The helper works on top of the adapter; its retry listener reruns the whole load, including
    // the reset to loading.
    emptyViewHelper = new EmptyViewHelper(this, adapter)
        .setEmptyText2(R.string.no_content)
        .setErrorText(R.string.load_error)
        .setRetryListener(v -> loadFansList());
    // The empty view stays off until the first load turns it on.
    adapter.isUseEmpty(false);
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void onFirstResume() {
    super.onFirstResume();
    loadFansList();
  }

  /**
   * Needs onCreate to have run, since it uses adapter and emptyViewHelper; the reset comes first
   * so an old list never shows under the loading state.
   */
  public final void loadFansList() {
    emptyViewHelper.showLoading();
    adapter.isUseEmpty(true);
    adapter.setNewData(null);
    // observeOn moves results to the main thread before the adapter is touched, and bindUntilEvent
    // drops the subscription on DESTROY so no callback reaches a destroyed activity.
    RemoteData.Augur.getFansList(augurId)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(
            new DefaultObserver<RemoteResult<List<User>>>() {
              @Override
              public void onNext(RemoteResult<List<User>> value) {
                RemoteData.handleRemoteResult(
                    value,
                    new RemoteData.Callback<List<User>>() {
                      @Override
                      public void onResult(List<User> data) {
                        adapter.setNewData(data);
                        // Checks the adapter's data after setting it, so the empty state follows
                        // whatever the adapter now holds.
                        if (adapter.getData().isEmpty()) {
                          emptyViewHelper.showEmpty();
                        }
                      }

                      @Override
                      public void onFail(String message) {
                        emptyViewHelper.showError();
                        showToast(message);
                      }
                    });
              }

              // A stream error shows the error view with its retry but no toast; a failure
              // reported inside the result, in onFail, also toasts its message.
              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
                emptyViewHelper.showError();
              }

              @Override
              public void onComplete() {
                // No-op.
              }
            });
  }
}
