/*
 * Shows the signed-in user a paged list of questions from the remote source, filtered by the types
 * chosen in ObtainQuestionManager, and opens a question's detail when a row is tapped. The refresh
 * button asks the server for a single question of those types and opens its answer screen. A
 * header shows the user's balance and action state from UserManager, plus a diviner-authorization
 * label set from a remote status call or an EventBus event. onCreate binds views and listeners,
 * onFirstResume starts the first load, and currentPage links the pull-to-refresh and load-more
 * paths of loadQuestionList.
 */
package com.dormelin.ixdarix.v3.ui.question.obtain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.AugurPermissionApplyEvent;
import com.dormelin.ixdarix.event.RealNameAuthenticateEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.event.UserInfoChangeEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseActivity;
import com.dormelin.ixdarix.v3.data.ObtainQuestion;
import com.dormelin.ixdarix.v3.data.Question;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.local.ObtainQuestionManager;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.view.ObtainQuestionPopupWindow;
import com.dormelin.ixdarix.v7.model.user.DivinerAuthState;
import com.dormelin.ixdarix.v7.model.user.DivinerAuthStatus;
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

/**
 * 领取的问题列表
 */
public class ObtainQuestionsActivity extends BaseActivity {

    public Toolbar toolbar;
    public ImageButton popupButton;
    public View anchorView;
    public TextView catcoinsText;
    public TextView actionText;
    public TextView authStateText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageButton refreshButton;
    /**
     * Holds the rows on screen; loadQuestionList replaces its data for page 1 and appends to it
     * for later pages.
     */
    public ObtainQuestionListAdapter adapter;
    /**
     * Swaps the list for the no-question text when page 1 is empty, or for the error text when
     * page 1 fails with an error.
     */
    public EmptyViewHelper emptyViewHelper;
    /**
     * Last page that returned rows, starting at 0; load-more asks for currentPage + 1, so before
     * any success that request is page 1 and takes the replace path.
     */
    public int currentPage;

    /**
     * Needs no extras: everything the screen shows comes from UserManager and remote calls.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ObtainQuestionsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A signed-out user leaves at once, before any view is bound or the EventBus registration,
        // so none of the setup below runs.
        if (!UserManager.isLoggedIn()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_obtain_question);

        toolbar = findViewById(R.id.toolbar);
        popupButton = findViewById(R.id.popup_button);
        anchorView = findViewById(R.id.anchor_view);
        catcoinsText = findViewById(R.id.catcoins_text);
        actionText = findViewById(R.id.action_text);
        authStateText = findViewById(R.id.auth_state_text);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        refreshButton = findViewById(R.id.refresh_button);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow calls cancel() first and then finish(), in that order.
        RxToolbar.navigationClicks(toolbar).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object value) {
                cancel();
                finish();
            }
        });

        // throttleFirst passes only the first tap in each 500 ms window, so a quick double tap
        // opens a single popup.
        RxView.clicks(popupButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        showObtainQuestionPopup();
                    }
                });

        // Fills the balance and action views from the cached user straight away; later changes
        // arrive through onUserInfoChangeEvent.
        updateUserInfoViews();

        // A pull always reloads from page 1, which replaces the list rather than appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadQuestionList(1);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.shape_linear_divider);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(drawable).setOrientation(1);

        recyclerView.addItemDecoration(itemDecoration);

        adapter = new ObtainQuestionListAdapter();
        adapter.setEnableLoadMore(true);
        // Fires when the list nears its end and asks for the page after the last one that loaded;
        // currentPage only moves on success, so a failed page is requested again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadQuestionList(currentPage + 1);
            }
        }, recyclerView);
        // The row is read from the field adapter, and the null check skips a position that has no
        // item.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Question question = ObtainQuestionsActivity.this.adapter.getItem(position);
                if (question != null) {
                    openQuestionDetail(question);
                }
            }
        });

        // Built before setAdapter, so the empty and error views are tied to the adapter the list
        // uses.
        emptyViewHelper = new EmptyViewHelper(this, adapter)
                .setEmptyText2(R.string.no_question)
                .setErrorText(R.string.error_get_data);

        recyclerView.setAdapter(adapter);

        // Throttled like the popup button, so a double tap sends a single obtain request and shows
        // a single waiting dialog.
        RxView.clicks(refreshButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        loadObtainQuestion();
                    }
                });

        // Registered last, after every view the subscribers touch has been bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // autoRefresh shows the spinner and calls the refresh listener, which loads page 1; the
        // auth label and a user-info refresh request are fired alongside it.
        refreshLayout.autoRefresh();
        loadDivinerAuthStatus();
        // Asks for fresh user data; this screen updates its header when a UserInfoChangeEvent
        // arrives.
        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops events from reaching views that are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealNameAuthenticateEvent(RealNameAuthenticateEvent event) {
        // Marks the cached user as authenticated (state 1) and saves it at once, so
        // navigateToDivinerAuth stops sending the user to real-name auth, then asks for a server
        // refresh.
        UserInfo userInfo = UserManager.getCurrentUser();
        userInfo.setAuthenticateState(1);
        UserManager.saveUser(userInfo);
        EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangeEvent(UserInfoChangeEvent event) {
        updateUserInfoViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAugurPermissionApplyEvent(AugurPermissionApplyEvent event) {
        // The event carries the new state directly, so the label updates without a remote call.
        DivinerAuthState state = event.getState();
        updateDivinerAuthState(state);
    }

    private void navigateToDivinerAuth(boolean readOnly) {
        // With readOnly true and an authenticate state of 0, the real-name screen opens instead;
        // any other case opens the diviner application screen with the same readOnly flag.
        if (readOnly && UserManager.getCurrentUser().getAuthenticateState() == 0) {
            IntentNavigator.User.openRealNameAuth(this, true);
        } else {
            IntentNavigator.User.openApplyDiviner(this, readOnly);
        }
    }

    public final void openQuestionDetail(Question question) {

        // Type 3 questions show a notice and never open the detail screen.
        if(question.getQuestionType() == 3) {
            showToastRes(R.string.detail_version_condition);
            return;
        }

        IntentNavigator.Question.openQuestionById(this, question.getId());
    }

    public final void openObtainedQuestion(ObtainQuestion question) {
        // Opens the answer screen with the obtained question and its own answer id.
        IntentNavigator.Question.openAnswersQuestionWithId(this, question, question.getAnswerId());
    }

    public final void loadDivinerAuthStatus() {
        // The call is bound to DESTROY, so a reply after the screen is destroyed is not delivered.
        RemoteData.User.getDivinerAuthStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult<DivinerAuthStatus>>() {
                    @Override
                    public void onNext(RemoteResult<DivinerAuthStatus> remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<DivinerAuthStatus>() {
                            @Override
                            public void onResult(DivinerAuthStatus status) {
                                // A missing payload counts as NONE, so the label still appears
                                // with the start-authorization text rather than being hidden.
                                DivinerAuthState state = DivinerAuthState.NONE;
                                if (status != null) {
                                    state = status.getState();
                                }
                                updateDivinerAuthState(state);
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error is only logged, and the label keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void loadObtainQuestion() {
        // The waiting dialog stays up until doFinally below hides it.
        showWaiting();

        // The request carries the same type selection as the list, so the question received
        // matches the filter the user picked.
        RemoteData.Question.getObtainQuestion(ObtainQuestionManager.getSelectedObtainQuestionTypes())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new DefaultObserver<RemoteResult<ObtainQuestion>>() {
                    @Override
                    public void onNext(RemoteResult<ObtainQuestion> remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<ObtainQuestion>() {
                            @Override
                            public void onResult(ObtainQuestion result) {
                                // A success without a question opens nothing and the dialog simply
                                // closes.
                                if (result != null) {
                                    openObtainedQuestion(result);
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void showObtainQuestionPopup() {
        ObtainQuestionPopupWindow popupWindow = new ObtainQuestionPopupWindow(this);
        popupWindow.showAsDropDown(anchorView);
    }

    public final void loadQuestionList(final int page) {
        // page is final so the callbacks can tell a refresh (1) from a load-more (anything else)
        // once the reply arrives.
        RemoteData.Question.getObtainQuestionList(page, ObtainQuestionManager.getSelectedObtainQuestionTypes())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult<List<Question>>>() {
                    @Override
                    public void onNext(RemoteResult<List<Question>> remoteResult) {
                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<List<Question>>() {
                            @Override
                            public void onResult(List<Question> result) {
                                // Only a pull-to-refresh leaves the layout in Refreshing;
                                // load-more replies skip this.
                                if (refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh();
                                }

                                // An empty page 1 clears the rows and shows the empty view; an
                                // empty later page ends load-more. Either way currentPage stays
                                // put: with currentPage 2, an empty page 3 leaves it at 2.
                                if (result == null || result.isEmpty()) {
                                    if (page == 1) {
                                        adapter.setNewData(null);
                                        emptyViewHelper.showEmpty();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                    return;
                                }

                                // For example, page 1 with 20 rows replaces the list, and page 2
                                // with 20 rows appends them to make 40 and re-arms load-more.
                                if (page == 1) {
                                    adapter.setNewData(result);
                                } else {
                                    adapter.addData(result);
                                    adapter.loadMoreComplete();
                                }
                                // Recorded only after rows arrive, so the next load-more asks for
                                // page + 1.
                                currentPage = page;
                            }

                            @Override
                            public void onFail(String message) {
                                // A server-side failure keeps the current rows and stops the
                                // refresh spinner as unsuccessful; a later page shows the
                                // load-more failure row.
                                showToast(message);
                                if (refreshLayout.getState() == RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh(false);
                                }
                                if (page != 1) {
                                    adapter.loadMoreFail();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // A failed refresh swaps the list for the error view and stops the spinner
                        // as unsuccessful; a failed later page shows the load-more failure row and
                        // keeps the loaded rows.
                        if (page == 1) {
                            emptyViewHelper.showError();
                            if (refreshLayout.getState() == RefreshState.Refreshing) {
                                refreshLayout.finishRefresh(false);
                            }
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void updateUserInfoViews() {
        // Reads the cached user on every call, so it shows whatever was last saved through
        // UserManager.
        UserInfo userInfo = UserManager.getCurrentUser();
        catcoinsText.setText(userInfo.getCatcoins());
        // The action text is enabled only when authority equals 1; any other value disables it.
        actionText.setEnabled((userInfo.getAuthority() == 1));
    }

    private void updateDivinerAuthState(final DivinerAuthState state) {
        // A null state hides the label; each of the three listed states sets its own text, and a
        // state outside them keeps the previous text while staying visible.
        if (state != null) {
            switch (state) {
                case NONE:
                    authStateText.setText(R.string.conduct_diviner_auth);
                    break;
                case AUDITING:
                    authStateText.setText(R.string.diviner_auditing);
                    break;
                case PASSED:
                    authStateText.setText(R.string.conduct_diviner_auth_next);
                    break;
            }
            // The click handler captures this call's state, so a tap navigates according to the
            // most recently applied state.
            RxView.clicks(authStateText)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new ActionObserver<Object>() {
                        @Override
                        public void onNext(Object value) {
                            navigateToDivinerAuth(state.isAuditing());
                        }
                    });
            authStateText.setVisibility(View.VISIBLE);
        } else {
            // Hidden rather than left showing an old state when no state is known.
            authStateText.setVisibility(View.GONE);
        }
    }
}
