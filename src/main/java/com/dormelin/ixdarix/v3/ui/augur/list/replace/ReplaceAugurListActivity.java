/*
 * Lists the augurs who may take over one question from its current augur, and hands the chosen one
 * to the augur detail. The question arrives as a parcelable in the intent. onCreate closes the
 * screen if the question is missing or no user is signed in; otherwise it sets up the list and
 * registers with EventBus. The question id drives the fetch, and the question type picks the
 * detail mode when a row is tapped. When a ReplaceAugurEvent is posted, the screen finishes
 * itself.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.replace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.databinding.ActivityReplaceAugurListBinding;
import com.dormelin.ixdarix.event.ReplaceAugurEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.ReplaceAugurQuestion;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.ActivityEvent;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The augurs who can take a question over from its augur. A tapped augur opens the detail in the
 * replace mode of the question's type (1 astro dice, 2 tarot, 3 astrolabe, 4 the other tarot),
 * where the replacement is paid.
 */
@AndroidEntryPoint
public class ReplaceAugurListActivity extends Hilt_ReplaceAugurListActivity {
  /**
   * Key under which start writes the question and onCreate reads it back.
   */
  private static final String EXTRA_REPLACE_AUGUR_QUESTION = "replace_augur_question";

  private ActivityReplaceAugurListBinding binding;
  private ReplaceAugurListAdapter adapter;
  private EmptyViewHelper emptyViewHelper;

  /**
   * Non-null once onCreate passes its check; loadReplaceAugurList and navigateToAugurDetail both
   * read it without a null test.
   */
  private ReplaceAugurQuestion question;

  public static void start(Activity activity, ReplaceAugurQuestion question) {
    activity.startActivity(
        new Intent(activity, ReplaceAugurListActivity.class).putExtra(EXTRA_REPLACE_AUGUR_QUESTION, question));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the asker replaces the question's augur, so there is nothing to show without a user or
    // a question.
    question = getIntent().getParcelableExtra(EXTRA_REPLACE_AUGUR_QUESTION);
    // Returning here skips view setup and EventBus registration.
    if (!UserManager.isLoggedIn() || question == null) {
      finish();
      return;
    }

    binding = ActivityReplaceAugurListBinding.inflate(getLayoutInflater());
    // This binding's root is rootView, where the other lists use root.
    setContentView(binding.rootView);

    binding.toolbar.setTitle(R.string.replace_augur_list_title);
    setSupportActionBar(binding.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    binding.toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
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
    adapter = new ReplaceAugurListAdapter();
    emptyViewHelper = new EmptyViewHelper(this, adapter)
        .setEmptyText2(R.string.no_content)
        .setErrorText(R.string.load_error)
        .setRetryListener(v -> loadReplaceAugurList());
    // The empty view stays off until the first load turns it on.
    adapter.isUseEmpty(false);
    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Read through the outer adapter field, because the listener's parameter of the same
            // name hides it; a position with no item is skipped.
            Augur augur = ReplaceAugurListActivity.this.adapter.getItem(position);
            if (augur != null) {
              navigateToAugurDetail(augur);
            }
          }
        });
    binding.recyclerView.setAdapter(adapter);

    // Registered last, after the early finish above; onDestroy unregisters.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    // Unregisters before super.onDestroy, so no event is delivered while the activity is being
    // torn down.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onFirstResume() {
    super.onFirstResume();
    loadReplaceAugurList();
  }

  /**
   * Type 3 goes to openAugurDetailWithQuestion; a type outside 1 to 4 matches no case, so the tap
   * does nothing.
   */
  private void navigateToAugurDetail(Augur augur) {
    switch (question.getQuestionType()) {
      case 1:
        IntentNavigator.User.openAugurDetailReplace(this, augur.getId(), question);
        break;

      case 2:
        IntentNavigator.User.openAugurDetailReplaceAnswer(this, augur.getId(), question);
        break;

      case 3:
        IntentNavigator.User.openAugurDetailWithQuestion(this, augur.getId(), question);
        break;

      case 4:
        IntentNavigator.User.openAugurDetailReplaceQuestion(this, augur.getId(), question);
        break;
    }
  }

  /**
   * Fetches candidates for this question's id; resetting to loading before the request makes a
   * retry look like the first load.
   */
  public final void loadReplaceAugurList() {
    emptyViewHelper.showLoading();
    adapter.isUseEmpty(true);
    adapter.setNewData(null);
    RemoteData.Augur.getReplaceAugurList(question.getQuestionId())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(
            new DefaultObserver<RemoteResult<List<Augur>>>() {
              @Override
              public void onNext(RemoteResult<List<Augur>> value) {
                RemoteData.handleRemoteResult(
                    value,
                    new RemoteData.Callback<List<Augur>>() {
                      @Override
                      public void onResult(List<Augur> data) {
                        // The empty check reads the adapter after the data is set, so the empty
                        // view follows what the adapter holds.
                        adapter.setNewData(data);
                        if (adapter.getData().isEmpty()) {
                          emptyViewHelper.showEmpty();
                        }
                      }

                      // A failure carried in the result shows the error view and toasts the
                      // message.
                      @Override
                      public void onFail(String message) {
                        emptyViewHelper.showError();
                        showToast(message);
                      }
                    });
              }

              // Stream errors show only the error view, whose retry calls loadReplaceAugurList
              // again.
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

  /** The question has gone to the augur chosen in the detail, so this list is done as well. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onReplaceAugurEvent(ReplaceAugurEvent event) {
    // The event's content is not read, so any posted ReplaceAugurEvent closes this list on the
    // main thread.
    finish();
  }
}
