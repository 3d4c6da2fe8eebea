/*
 * Shows a searchable list of augurs, grouped under banner headers, from which the logged-in user
 * picks one to ask a question carrying an astro-dice or tarot result. The static starters put a
 * question type (1, 2 or 4), the matching result, optional question text and a skin id into the
 * Intent, and onCreate reads them back. onCreate also wires the toolbar, search box and adapter,
 * and onFirstResume runs the first load with an empty keyword. loadRecommendList rebuilds the rows
 * from the server response, and clicks on rows are routed by question type to ask or detail
 * screens. Follow toggles and EventBus events update rows and the wallet text in place.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.recommend.official;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.event.FollowStatusChangeEvent;
import com.dormelin.ixdarix.event.UserInfoChangeEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.OfficialRecommendList;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.thirdparty.brvah.IxdaRixLoadMoreView;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfficialRecommendListActivity extends BaseActivity {
  /**
   * Intent extra keys shared by the static starters and onCreate; if one side changes without the
   * other, the field silently falls back to its default.
   */
  private static final String EXTRA_QUESTION_TYPE = "question_type";
  private static final String EXTRA_QUESTION_CONTENT = "question_content";
  private static final String EXTRA_SKIN_ID = "skin_id";
  private static final String EXTRA_ASTRO_DICE_RESULT = "astro_dice_result";
  private static final String EXTRA_TAROT_RESULT = "tarot_result";

  private Toolbar toolbar;
  private TextView walletText;
  private EditText searchInput;
  private ImageButton searchButton;
  private RecyclerView recyclerView;

  /**
   * Keyword of the last successful load, null before the first one, so even an empty first search
   * is not skipped, because TextUtils.equals(null, "") is false.
   */
  private String lastKeyword;
  /**
   * Set to 1 by the astro-dice starters and to 2 or 4 by the tarot starters, or 0 when the extra
   * is absent; row clicks, detail navigation and the adapter's price choice all switch on it, and
   * do nothing for other values.
   */
  private int questionType;
  private String questionContent;
  /**
   * -1 when the Intent carries no skin id; it is passed through unchanged to the ask and detail
   * screens.
   */
  private long skinId;
  private TarotResult tarotResult;
  private AstroDiceResult astroDiceResult;
  private InputMethodHelper inputMethodHelper;
  private OfficialRecommendListAdapter adapter;

  private EmptyViewHelper emptyViewHelper;

  /**
   * No question content is put here, so questionContent is null in onCreate for this entry point.
   */
  public static void startWithAstroDice(
      Activity activity, AstroDiceResult result, long skinId) {
    activity.startActivity(
        new Intent(activity, OfficialRecommendListActivity.class)
            .putExtra(EXTRA_QUESTION_TYPE, 1)
            .putExtra(EXTRA_ASTRO_DICE_RESULT, result)
            .putExtra(EXTRA_SKIN_ID, skinId));
  }

  public static void startWithAstroDiceAndQuestion(
      Activity activity,
      AstroDiceResult astroDiceResult,
      String questionContent,
      long skinId) {
    activity.startActivity(
        new Intent(activity, OfficialRecommendListActivity.class)
            .putExtra(EXTRA_QUESTION_TYPE, 1)
            .putExtra(EXTRA_ASTRO_DICE_RESULT, astroDiceResult)
            .putExtra(EXTRA_QUESTION_CONTENT, questionContent)
            .putExtra(EXTRA_SKIN_ID, skinId));
  }

  /**
   * Types 4 and 2 both carry a TarotResult; the type alone decides which price band set the
   * adapter shows and which ask or detail screen opens.
   */
  public static void startWithTarotSpreadType4(
      Activity activity, TarotResult tarotResult, String questionContent, long skinId) {
    activity.startActivity(
        new Intent(activity, OfficialRecommendListActivity.class)
            .putExtra(EXTRA_QUESTION_TYPE, 4)
            .putExtra(EXTRA_TAROT_RESULT, tarotResult)
            .putExtra(EXTRA_QUESTION_CONTENT, questionContent)
            .putExtra(EXTRA_SKIN_ID, skinId));
  }

  public static void startWithTarotSpreadType2(
      Activity activity, TarotResult tarotResult, String questionContent, long skinId) {
    activity.startActivity(
        new Intent(activity, OfficialRecommendListActivity.class)
            .putExtra(EXTRA_QUESTION_TYPE, 2)
            .putExtra(EXTRA_TAROT_RESULT, tarotResult)
            .putExtra(EXTRA_QUESTION_CONTENT, questionContent)
            .putExtra(EXTRA_SKIN_ID, skinId));
  }

  /**
   * Compares the augur id string with the current user's numeric id turned into a string, so a
   * user can't ask themselves; a match only shows a toast.
   */
  private void askWithAstroDiceResult(Augur augur) {
    if (TextUtils.equals(augur.getId(), String.valueOf(UserManager.getCurrentUser().getId()))) {
      showToastRes(R.string.tip_cannot_ask_self);
      return;
    }

    IntentNavigator.Ask.startAskWithAstroDiceReply(
        OfficialRecommendListActivity.this, astroDiceResult, augur, questionContent, skinId);
  }

  /**
   * Same self-check as the other ask methods; they differ only in the navigator call and in which
   * result they pass on.
   */
  private void askWithTarotSpreadType4Result(Augur augur) {
    if (TextUtils.equals(augur.getId(), String.valueOf(UserManager.getCurrentUser().getId()))) {
      showToastRes(R.string.tip_cannot_ask_self);
      return;
    }

    IntentNavigator.Ask.startAskWithTarotReply(
        OfficialRecommendListActivity.this, tarotResult, augur, questionContent, skinId);
  }

  private void askWithTarotSpreadType2Result(Augur augur) {
    if (TextUtils.equals(augur.getId(), String.valueOf(UserManager.getCurrentUser().getId()))) {
      showToastRes(R.string.tip_cannot_ask_self);
      return;
    }

    IntentNavigator.Ask.startAskWithTarotResult(
        OfficialRecommendListActivity.this, tarotResult, augur, questionContent, skinId);
  }

  /**
   * Skips the request when the text equals the last successful keyword, e.g. last "moon" and input
   * "moon" does nothing. After a failed load lastKeyword is unchanged, so the retry button, which
   * also calls this, requests again.
   */
  private void searchWithInputText() {
    String keyword = searchInput.getText().toString();
    if (!TextUtils.equals(lastKeyword, keyword)) {
      loadRecommendList(keyword);
    }
  }

  private void refreshWallet() {
    walletText.setText(UserManager.getCurrentUser().getWallet());
  }

  /**
   * Sends the flipped follow status for the row at position and changes the local Augur only after
   * the server accepts it, so a failed call leaves the button as it was.
   */
  public final void toggleFollow(Augur augur, int position) {
    showWaiting();
    int followStatus = augur.getFollowStatus();
    // Example: status 1 sends 0 (unfollow); 0 or any other value sends 1.
    final int status = followStatus == 1 ? 0 : 1;
    // The binding disposes the request when the activity is destroyed, and doFinally dismisses the
    // waiting dialog on success, error or disposal alike.
    RemoteData.Augur.followAugur(augur.getId(), status)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .doFinally(OfficialRecommendListActivity.this::dismissWaitingDialog)
        .subscribe(
            new DefaultObserver<RemoteResult>() {
              @Override
              public void onNext(RemoteResult value) {
                RemoteData.handleRemoteResult(
                    value,
                    new RemoteData.Callback<Object>() {
                      @Override
                      public void onResult(Object result) {
                        augur.setFollowStatus(status);
                        // Only this row is rebound, so the adapter's convert redraws the follow
                        // button text and icon from the new status.
                        adapter.notifyItemChanged(position);
                      }

                      @Override
                      public void onFail(String message) {
                        showToast(message);
                      }
                    });
              }

              @Override
              public void onError(Throwable e) {
                // Transport errors are only logged: no toast is shown, and the button state stays
                // unchanged.
                e.printStackTrace();
              }

              @Override
              public void onComplete() {
                // No-op.
              }
            });
  }

  /**
   * Clears the list and shows the loading state before the request, so old rows never sit beside
   * results for a new keyword.
   */
  public final void loadRecommendList(String keyword) {
    if (searchInput.hasFocus()) {
      inputMethodHelper.showOrHideSoftInput(searchInput, false);
    }

    emptyViewHelper.showLoading();
    // The empty view was turned off in onCreate; turning it on here lets the loading state show
    // while the data is null.
    adapter.isUseEmpty(true);
    adapter.setNewData(null);

    RemoteData.Augur.getOfficialRecommendList(keyword, questionType)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(
            new DefaultObserver<RemoteResult<OfficialRecommendList>>() {
              @Override
              public void onNext(RemoteResult<OfficialRecommendList> value) {
                RemoteData.handleRemoteResult(
                    value,
                    new RemoteData.Callback<OfficialRecommendList>() {
                      @Override
                      public void onResult(OfficialRecommendList result) {
                        // Recorded only on success, so a failed search can be repeated with the
                        // same text.
                        lastKeyword = keyword;

                        // Flattens both groups into one list: each non-empty group adds a header
                        // with its banner drawable, then one row per augur, recommended first.
                        // Example: two recommended and no own augurs gives [header, augur, augur];
                        // an empty or null group adds no header.
                        List<OfficialRecommendListItem> items = new ArrayList<>();
                        if (null != result) {
                          List<Augur> recommend = result.getRecommendAugurs();
                          if (!(null == recommend || recommend.isEmpty())) {
                            items.add(
                                new OfficialRecommendListItem(
                                    OfficialRecommendListAdapter.HEADER_ITEM, R.drawable.ic_official_recommend_bg));
                            for (Augur augur : recommend) {
                              items.add(new OfficialRecommendListItem(OfficialRecommendListAdapter.AUGUR_ITEM, augur));
                            }
                          }

                          List<Augur> oneself = result.getOneselfAugurs();
                          if (!(null == oneself || oneself.isEmpty())) {
                            items.add(
                                new OfficialRecommendListItem(
                                    OfficialRecommendListAdapter.HEADER_ITEM, R.drawable.ic_own_recommend_bg));
                            for (Augur augur : oneself) {
                              items.add(new OfficialRecommendListItem(OfficialRecommendListAdapter.AUGUR_ITEM, augur));
                            }
                          }
                        }

                        adapter.setNewData(items);
                        // An empty list switches to the empty view; otherwise loadMoreEnd marks
                        // the list complete, since all results come in one response and the
                        // load-more listener does nothing.
                        if (adapter.getData().isEmpty()) {
                          emptyViewHelper.showEmpty();
                        } else {
                          adapter.loadMoreEnd();
                        }
                      }

                      @Override
                      public void onFail(String message) {
                        // The error state offers retry, which goes back through
                        // searchWithInputText.
                        emptyViewHelper.showError();
                        showToast(message);
                      }
                    });
              }

              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
                // Unlike toggleFollow, a transport error here also replaces the loading state with
                // the error view.
                emptyViewHelper.showError();
              }

              @Override
              public void onComplete() {
                // No-op.
              }
            });
  }

  @Override
  public void onFirstResume() {
    super.onFirstResume();
    // First load with an empty keyword; later loads come only from search or retry.
    loadRecommendList("");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Returns before extras, views or EventBus are set up; the later getCurrentUser calls rely on
    // a logged-in user.
    if (!UserManager.isLoggedIn()) {
      finish();
      return;
    }

    questionType = getIntent().getIntExtra(EXTRA_QUESTION_TYPE, 0);
    astroDiceResult = getIntent().getParcelableExtra(EXTRA_ASTRO_DICE_RESULT);
    tarotResult = getIntent().getParcelableExtra(EXTRA_TAROT_RESULT);
    questionContent = getIntent().getStringExtra(EXTRA_QUESTION_CONTENT);
    skinId = getIntent().getLongExtra(EXTRA_SKIN_ID, -1);

    setContentView(R.layout.activity_official_recommend_list);
    toolbar = findViewById(R.id.toolbar);
    walletText = findViewById(R.id.wallet_text);
    searchInput = findViewById(R.id.search_input);
    searchButton = findViewById(R.id.search_button);
    recyclerView = findViewById(R.id.recycler_view);

    inputMethodHelper = new InputMethodHelper(this);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationIcon(R.drawable.ic_navigation_back);
    // Taps within 500 ms of the last one are dropped.
    RxToolbar.navigationClicks(toolbar)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(
            new ActionObserver<Object>() {
              @Override
              public void onNext(Object value) {
                // Handle the navigation click only once.
                cancel();
                inputMethodHelper.showOrHideSoftInput(searchInput, false);
                // finish runs 150 ms after the keyboard hide is requested, not in the same step.
                searchInput.postDelayed(OfficialRecommendListActivity.this::finish, 150);
              }
            });
    refreshWallet();

    RxTextView.editorActionEvents(searchInput)
        .subscribe(
            new ActionObserver<TextViewEditorActionEvent>() {
              @Override
              public void onNext(TextViewEditorActionEvent value) {
                // Other editor actions, such as Done or Enter without the search action, are
                // ignored.
                if (value.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                  searchWithInputText();
                }
              }
            });

    RxView.clicks(searchButton)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(
            new ActionObserver<Object>() {
              @Override
              public void onNext(Object value) {
                searchWithInputText();
              }
            });

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    Drawable divider = ContextCompat.getDrawable(OfficialRecommendListActivity.this, R.drawable.divider_middle);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(divider).setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.addItemDecoration(dividerItemDecoration);

    // The adapter needs the question type and tarot result to choose which price field to show.
    adapter = new OfficialRecommendListAdapter(questionType, tarotResult);
    emptyViewHelper = new EmptyViewHelper(this, adapter)
        .setEmptyText2(R.string.no_content)
        .setErrorText(R.string.load_error)
        .setRetryListener(v -> searchWithInputText());
    // Stays off until loadRecommendList enables it, so nothing shows in the empty area before the
    // first load.
    adapter.isUseEmpty(false);
    adapter.setLoadMoreView(new IxdaRixLoadMoreView());
    // Load-more is on only so loadMoreEnd can show the end footer; the listener below does
    // nothing.
    adapter.setEnableLoadMore(true);
    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads through the outer field; the adapter parameter of this callback shadows it.
            OfficialRecommendListItem item = OfficialRecommendListActivity.this.adapter.getItem(position);
            // Header rows are ignored; only augur rows hold an Augur as their data.
            if (null != item && item.getItemType() == OfficialRecommendListAdapter.AUGUR_ITEM) {
              Augur augur = (Augur) item.getData();
              // Question types other than 1, 2 and 4 make a click do nothing.
              switch (questionType) {
                case 1:
                  askWithAstroDiceResult(augur);
                  break;

                case 2:
                  askWithTarotSpreadType2Result(augur);
                  break;

                case 4:
                  askWithTarotSpreadType4Result(augur);
                  break;
              }
            }
          }
        });
    adapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            OfficialRecommendListItem item = OfficialRecommendListActivity.this.adapter.getItem(position);
            if (null != item && item.getItemType() == OfficialRecommendListAdapter.AUGUR_ITEM) {
              Augur augur = (Augur) item.getData();
              // These two ids are the child views the adapter registers with addOnClickListener in
              // convert.
              switch (view.getId()) {
                case R.id.follow_button:
                  toggleFollow(augur, position);
                  break;

                case R.id.augur_image:
                  navigateToAugurUser(augur);
                  break;
              }
            }
          }
        });
    adapter.setOnLoadMoreListener(
        new BaseQuickAdapter.RequestLoadMoreListener() {
          @Override
          public void onLoadMoreRequested() {
            // No-op.
          }
        },
        recyclerView);
    recyclerView.setAdapter(adapter);

    EventBus.getDefault().register(this);
  }

  /**
   * Opens the augur's detail page with the same result, question text and skin id, so asking can
   * go on from there; other question types open nothing.
   */
  private void navigateToAugurUser(Augur augur) {
    switch (questionType) {
      case 1:
        IntentNavigator.User.openAugurDetailWithAstroDice(OfficialRecommendListActivity.this, augur.getId(), astroDiceResult, questionContent, skinId);
        break;

      case 2:
        IntentNavigator.User.openAugurDetailWithTarot(OfficialRecommendListActivity.this, augur.getId(), tarotResult, questionContent, skinId);
        break;

      case 4:
        IntentNavigator.User.openAugurDetailWithTarotReply(OfficialRecommendListActivity.this, augur.getId(), tarotResult, questionContent, skinId);
        break;
    }
  }

  @Override
  public void onDestroy() {
    // Unregisters before super.onDestroy so no event reaches the adapter after teardown.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Scans for the first augur row whose id matches, sets its status and rebinds it; the loop stops
   * at that first match.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFollowStatusChangeEvent(FollowStatusChangeEvent event) {
    List<OfficialRecommendListItem> items = adapter.getData();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getItemType() == OfficialRecommendListAdapter.AUGUR_ITEM) {
        Augur augur = (Augur) items.get(i).getData();
        if (TextUtils.equals(augur.getId(), event.getAugurId())) {
          augur.setFollowStatus(event.getFollowStatus());
          adapter.notifyItemChanged(i);
          break;
        }
      }
    }
  }

  /**
   * Any user info change rereads the wallet text from the current user.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
    refreshWallet();
  }
}
