/*
 * Lists the augurs the signed-in user follows and, when started from a result screen, carries that
 * result on to the augur the user picks. The static starters write a category plus the matching
 * result, question text and skin id into the intent. onCreate copies these into fields, and
 * navigateToAugurDetail reads them when a row is tapped. Loading follows a cycle of loading, then
 * a filled list, an empty state or an error, started on first resume and repeatable by retry. A
 * user who is not logged in never gets past onCreate.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.follow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.databinding.ActivityFollowAugurListBinding;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The augurs the user follows. The category the start carries picks what a tapped augur opens:
 * 1 the detail ready to ask with the astro dice result, 2 with the tarot result, 4 with the other
 * tarot result, anything else the plain detail.
 */
public class FollowListActivity extends BaseActivity {
  // The same key the following-ask navigator of the tarot table puts its category under.
  private static final String EXTRA_QUESTION_LIST_CATEGORY = "question_list_category";
  /**
   * Each starter writes only the extras its category needs, and onCreate reads all of them, with
   * defaults for any that are missing.
   */
  private static final String EXTRA_QUESTION_CONTENT = "question_content";
  private static final String EXTRA_SKIN_ID = "skin_id";
  private static final String EXTRA_ASTRO_DICE_RESULT = "astro_dice_result";
  private static final String EXTRA_TAROT_RESULT = "tarot_result";

  private ActivityFollowAugurListBinding binding;
  private FollowAugurListAdapter adapter;
  private EmptyViewHelper emptyViewHelper;

  /**
   * 0 when the intent carries no category, which sends taps to the plain detail.
   */
  private int category;
  private String questionContent;
  /**
   * -1 when started without a skin id, as startDefault does.
   */
  private long skinId;
  private TarotResult tarotResult;
  private AstroDiceResult astroDiceResult;

  /**
   * Puts no extras, so category reads as 0 and taps open the plain augur detail.
   */
  public static void startDefault(Activity activity) {
    activity.startActivity(new Intent(activity, FollowListActivity.class));
  }

  /**
   * Category 1 without question text: questionContent stays null in onCreate and is passed on as
   * null to the detail.
   */
  public static void startWithAstroDice(Activity activity, AstroDiceResult result, long skinId) {
    activity.startActivity(
        new Intent(activity, FollowListActivity.class)
            .putExtra(EXTRA_QUESTION_LIST_CATEGORY, 1)
            .putExtra(EXTRA_ASTRO_DICE_RESULT, result)
            .putExtra(EXTRA_SKIN_ID, skinId));
  }

  /**
   * Same category 1 path as startWithAstroDice, with the question text added.
   */
  public static void startWithAstroDiceQuestion(
      Activity activity, AstroDiceResult result, String questionContent, long skinId) {
    activity.startActivity(
        new Intent(activity, FollowListActivity.class)
            .putExtra(EXTRA_QUESTION_LIST_CATEGORY, 1)
            .putExtra(EXTRA_ASTRO_DICE_RESULT, result)
            .putExtra(EXTRA_QUESTION_CONTENT, questionContent)
            .putExtra(EXTRA_SKIN_ID, skinId));
  }

  /** Category 4 here and 2 in the question variant, as the recommend list's tarot starts. */
  public static void startWithTarot(
      Activity activity, TarotResult result, String questionContent, long skinId) {
    activity.startActivity(
        new Intent(activity, FollowListActivity.class)
            .putExtra(EXTRA_QUESTION_LIST_CATEGORY, 4)
            .putExtra(EXTRA_TAROT_RESULT, result)
            .putExtra(EXTRA_QUESTION_CONTENT, questionContent)
            .putExtra(EXTRA_SKIN_ID, skinId));
  }

  /**
   * Category 2 sends this tarot result to the detail through openAugurDetailWithTarot.
   */
  public static void startWithTarotQuestion(
      Activity activity, TarotResult result, String questionContent, long skinId) {
    activity.startActivity(
        new Intent(activity, FollowListActivity.class)
            .putExtra(EXTRA_QUESTION_LIST_CATEGORY, 2)
            .putExtra(EXTRA_TAROT_RESULT, result)
            .putExtra(EXTRA_QUESTION_CONTENT, questionContent)
            .putExtra(EXTRA_SKIN_ID, skinId));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The list is the signed-in user's, so the screen closes before any view is set up without one.
    if (!UserManager.isLoggedIn()) {
      finish();
      return;
    }

    // Missing extras fall back to 0 for category, -1 for skinId, and null for both results and the
    // question text.
    category = getIntent().getIntExtra(EXTRA_QUESTION_LIST_CATEGORY, 0);
    astroDiceResult = getIntent().getParcelableExtra(EXTRA_ASTRO_DICE_RESULT);
    tarotResult = getIntent().getParcelableExtra(EXTRA_TAROT_RESULT);
    questionContent = getIntent().getStringExtra(EXTRA_QUESTION_CONTENT);
    skinId = getIntent().getLongExtra(EXTRA_SKIN_ID, -1);

    binding = ActivityFollowAugurListBinding.inflate(getLayoutInflater());
    setContentView(binding.root);

    binding.toolbar.setTitle(R.string.follow_augur_list_title);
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
    adapter = new FollowAugurListAdapter();
    emptyViewHelper = new EmptyViewHelper(this, adapter)
        .setEmptyText2(R.string.no_content)
        .setErrorText(R.string.load_error)
        .setRetryListener(v -> loadFollowList());
    // The empty view stays off until the first load turns it on.
    adapter.isUseEmpty(false);
    // The listener's adapter parameter hides the field, so the row is read through
    // FollowListActivity.this.adapter; the null check skips a position that has no item.
    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Augur augur = FollowListActivity.this.adapter.getItem(position);
            if (augur != null) {
              navigateToAugurDetail(augur);
            }
          }
        });
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void onFirstResume() {
    super.onFirstResume();
    loadFollowList();
  }

  /**
   * Each case passes on only the result its starter stored. For example, startWithTarotQuestion
   * gives category 2, so a tap sends tarotResult, questionContent and skinId to
   * openAugurDetailWithTarot, while astroDiceResult stays null and unused.
   */
  private void navigateToAugurDetail(Augur augur) {
    switch (category) {
      case 1:
        IntentNavigator.User.openAugurDetailWithAstroDice(this, augur.getId(), astroDiceResult, questionContent, skinId);
        break;

      case 2:
        IntentNavigator.User.openAugurDetailWithTarot(this, augur.getId(), tarotResult, questionContent, skinId);
        break;

      case 4:
        IntentNavigator.User.openAugurDetailWithTarotReply(this, augur.getId(), tarotResult, questionContent, skinId);
        break;

      // Covers 0 from startDefault and any other value.
      default:
        IntentNavigator.User.openAugurDetail(this, augur.getId());
        break;
    }
  }

  /**
   * Clears the list and shows the loading state before the request, so a retry starts from the
   * same state as the first load.
   */
  public final void loadFollowList() {
    emptyViewHelper.showLoading();
    adapter.isUseEmpty(true);
    adapter.setNewData(null);
    // The request takes no argument, unlike the fans and replace lists, which pass an id.
    RemoteData.Augur.getFollowAugurList()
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
                        // The empty check reads the adapter's data after it is set, so the empty
                        // view shows for whatever the adapter now holds.
                        adapter.setNewData(data);
                        if (adapter.getData().isEmpty()) {
                          emptyViewHelper.showEmpty();
                        }
                      }

                      // A failure reported inside the result shows the error view and toasts the
                      // message passed in.
                      @Override
                      public void onFail(String message) {
                        emptyViewHelper.showError();
                        showToast(message);
                      }
                    });
              }

              // A stream error shows only the error view, whose retry calls loadFollowList again.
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
