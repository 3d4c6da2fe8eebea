/*
 * Shows a paged, keyword-searchable list of augurs and routes the user from a chosen augur to a
 * profile page or to an ask dialog and then an ask page. Factory arguments fix one of two modes:
 * astrolabe mode carries one or two parcelled persons, question mode carries a JSON string, a
 * two-person flag and question text. Both navigation paths pass these values on. The first load
 * asks for page 1 with an empty keyword, a search reloads page 1 when the text differs, and
 * load-more asks for the next page. The keyword and page are committed only after a successful
 * result. A follow toggle or an event bus follow event updates a row in place, and the bus
 * registration lives from onActivityCreated to onDestroyView.
 */
package com.dormelin.ixdarix.v3.ui.astrolabe;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.dialog.AstrolabeAskFragment;
import com.dormelin.ixdarix.event.FollowStatusChangeEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseFragment;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.thirdparty.brvah.IxdaRixLoadMoreView;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.observers.DefaultObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseAugurFragment extends BaseFragment {

    /**
     * Argument key for the mode, which is one of the two flags below.
     */
    private static final String EXTRA_FLAG = "flag";

    private static final int FLAG_ASTROLABE = 1;
    private static final int FLAG_QUESTION = 2;

    private static final String EXTRA_ASTROLABE_PERSON_INFO_ONE = "astrolabe_person_info_one";
    private static final String EXTRA_ASTROLABE_PERSON_INFO_TWO = "astrolabe_person_info_two";
    private static final String EXTRA_ASTROLABE_PERSON_INFOS_JSON = "astrolabe_person_infos_json";
    private static final String EXTRA_DOUBLE_PERSON = "double_person";
    private static final String EXTRA_QUESTION_CONTENT = "question_content";

    /**
     * Astrolabe mode. A null second person means a one-person reading, as showAskOptionDialog
     * derives doublePerson from it.
     */
    public static ChooseAugurFragment newInstance(AstrolabePersonInfo personInfoOne,
                                                  AstrolabePersonInfo personInfoTwo) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_FLAG, FLAG_ASTROLABE);
        args.putParcelable(EXTRA_ASTROLABE_PERSON_INFO_ONE, personInfoOne);
        args.putParcelable(EXTRA_ASTROLABE_PERSON_INFO_TWO, personInfoTwo);

        ChooseAugurFragment fragment = new ChooseAugurFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Question mode. Persons arrive as a JSON string and are passed on untouched, and the
     * two-person choice is explicit.
     */
    public static ChooseAugurFragment newQuestionInstance(String json, boolean doublePerson, String questionContent) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_FLAG, FLAG_QUESTION);
        args.putString(EXTRA_ASTROLABE_PERSON_INFOS_JSON, json);
        args.putBoolean(EXTRA_DOUBLE_PERSON, doublePerson);
        args.putString(EXTRA_QUESTION_CONTENT, questionContent);

        ChooseAugurFragment fragment = new ChooseAugurFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read from the arguments in onCreate. The navigation methods treat any value other than
     * FLAG_ASTROLABE as question mode.
     */
    public int mode;
    public AstrolabePersonInfo personInfoOne;
    public AstrolabePersonInfo personInfoTwo;
    public String personInfosJson;
    public boolean doublePerson;
    public String questionContent;

    public EditText searchInput;
    public View searchButton;
    public RecyclerView recyclerView;

    public InputMethodHelper inputMethodHelper;

    public ChooseAugurListAdapter augurAdapter;
    public EmptyViewHelper emptyViewHelper;

    /**
     * Last page that loaded successfully; load-more asks for this plus one.
     */
    public int pageIndex;
    /**
     * Keyword of the last successful load. It is null until the first success, so an empty search
     * box still differs from it.
     */
    public String keyword;

    public ChooseAugurFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments were set by one of the factories above. Any other flag leaves all
        // person fields empty.
        mode = getArguments().getInt(EXTRA_FLAG);
        switch (mode) {
            case FLAG_ASTROLABE:
                personInfoOne = getArguments().getParcelable(EXTRA_ASTROLABE_PERSON_INFO_ONE);
                personInfoTwo = getArguments().getParcelable(EXTRA_ASTROLABE_PERSON_INFO_TWO);
                break;
            case FLAG_QUESTION:
                personInfosJson = getArguments().getString(EXTRA_ASTROLABE_PERSON_INFOS_JSON);
                doublePerson = getArguments().getBoolean(EXTRA_DOUBLE_PERSON);
                questionContent = getArguments().getString(EXTRA_QUESTION_CONTENT);
                break;
        }

        // On recreation a restored ask dialog is dismissed, because only dialogs shown through
        // showAskOptionDialog get the price listener that opens the ask page.
        if(savedInstanceState != null) {
            AstrolabeAskFragment fragment = (AstrolabeAskFragment) getChildFragmentManager()
                    .findFragmentByTag("show_astrolabe_ask_option_dialog");
            if(fragment != null) {
                fragment.dismiss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_astrolabe_choose_augur, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up here but wired in onActivityCreated, which runs afterwards.
        searchInput = (EditText) findView(R.id.search_input);
        searchButton = findView(R.id.search_button);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RxTextView.editorActionEvents(searchInput).subscribe(new ActionObserver<TextViewEditorActionEvent>() {
            @Override
            public void onNext(TextViewEditorActionEvent textViewEditorActionEvent) {
                // Only the keyboard's search action starts a search, and other editor actions are
                // ignored.
                if (textViewEditorActionEvent.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                    searchAugurs();
                }
            }
        });

        // throttleFirst lets the first click through and drops any further click within 500 ms, so
        // a double tap starts one search.
        RxView.clicks(searchButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        searchAugurs();
                    }
                });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable drawable = getDrawableById(R.drawable.divider_recycler_view);
        DividerItemDecoration decoration = new DividerItemDecoration(drawable)
                .setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(decoration);

        augurAdapter = new ChooseAugurListAdapter();
        // The empty view stays hidden until loadAugurs starts a first-page load, so nothing
        // flashes before the first request.
        augurAdapter.isUseEmpty(false);
        augurAdapter.setLoadMoreView(new IxdaRixLoadMoreView(true));
        augurAdapter.setEnableLoadMore(true);
        // Asks for the page after the last one that succeeded, with the same keyword. For example,
        // after page 2 has loaded it requests page 3 for the current keyword.
        augurAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                int next = pageIndex + 1;
                loadAugurs(next, keyword);
            }
        }, recyclerView);
        augurAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position outside the data, so clicks on non-data rows
                // are ignored.
                Augur augur = augurAdapter.getItem(position);
                if(augur != null) {
                    showAskOptionDialog(augur);
                }
            }
        });
        augurAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Augur augur = augurAdapter.getItem(position);
                if(augur != null) {
                    // Only these two child ids are handled, and any other child view that reports
                    // clicks does nothing.
                    int viewId = view.getId();
                    if(viewId == R.id.collect) {
                        toggleFollow(augur);
                    } else if(viewId == R.id.detail_info) {
                        openUserProfile(augur);
                    }
                }
            }
        });

        // Retry goes through searchAugurs, which reloads only when the box text differs from the
        // committed keyword. This holds after a failed first page because the keyword is not
        // committed on failure: a failed first load leaves it null, so an empty box still triggers
        // the reload.
        emptyViewHelper = new EmptyViewHelper(getContext(), augurAdapter)
                .setEmptyText2(R.string.empty_data_of_follow_person)
                .setErrorText(R.string.loading_failed)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchAugurs();
                    }
                });
        recyclerView.setAdapter(augurAdapter);

        inputMethodHelper = new InputMethodHelper(getContext());

        // Paired with the unregister in onDestroyView, so events never reach a fragment whose
        // views are gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        hideKeyboard();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChangeEvent(FollowStatusChangeEvent event) {
        // Updates only the first row whose augur id matches the event, then redraws just that row.
        List<Augur> augurs = augurAdapter.getData();
        for (int i = 0, size = augurs.size(); i < size; i++) {
            if(TextUtils.equals(event.getAugurId(), augurs.get(i).getId())) {
                augurs.get(i).setFollowStatus(event.getFollowStatus());
                augurAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts from page 1 with an empty keyword, which clears the list and shows the loading
        // state.
        loadAugurs(1, "");
    }

    public final void showAskOptionDialog(Augur augur) {
        // In astrolabe mode a two-person ask depends on whether a second person exists. In
        // question mode it comes from the argument flag.
        boolean doublePerson = mode == FLAG_ASTROLABE ? personInfoTwo != null : this.doublePerson;
        AstrolabeAskFragment.newInstance(augur, doublePerson)
                .setPriceSelectListener(new AstrolabeAskFragment.OnPriceSelectListener() {
                    @Override
                    public void onPriceSelect(Augur augur, int price) {
                        openAskPage(augur, price);
                    }
                })
                .show(getChildFragmentManager(), "show_astrolabe_ask_option_dialog");
    }

    private void hideKeyboard() {
        // The keyboard is hidden only when the search box holds focus.
        if(searchInput.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(searchInput, false);
        }
    }

    public final void openUserProfile(Augur augur) {
        if(mode == FLAG_ASTROLABE) {
            // Astrolabe mode passes both parcelled persons, and the second may be null.
            IntentNavigator.User.openAugurDetailFromFragment(this, String.valueOf(augur.getId()), personInfoOne, personInfoTwo);
        } else {
            // Question mode passes the JSON, the two-person flag and the question text to the
            // profile page.
            IntentNavigator.User.openAugurDetailWithAnswer(this, String.valueOf(augur.getId()), personInfosJson, doublePerson, questionContent);
        }
    }

    public final void openAskPage(Augur augur, int price) {
        if(mode == FLAG_ASTROLABE) {
            // The price chosen in the ask dialog is passed on unchanged in both modes.
            IntentNavigator.Ask.startAskWithAstrolabeFromFragment(this, augur, personInfoOne, personInfoTwo, price);
        } else {
            IntentNavigator.Ask.startAskWithAugurFromFragment(this, augur, personInfosJson, price, questionContent);
        }
    }

    private void searchAugurs() {
        // Repeating the last successful search does nothing, and any other text, including an
        // empty box, reloads from page 1.
        String searchInputText = searchInput.getText().toString();
        if(!TextUtils.equals(keyword, searchInputText)) {
            loadAugurs(1, searchInputText);
        }
    }

    /**
     * The parameters shadow the pageIndex and keyword fields, and the fields are set only in
     * onResult, so a failed request leaves paging where it was.
     */
    public final void loadAugurs(final int pageIndex, final String keyword) {
        hideKeyboard();
        // A first-page load resets the list. It shows the loading view, enables the empty view,
        // and clears the old rows so they do not mix with new ones.
        if(pageIndex == 1) {
            emptyViewHelper.showLoading();
            augurAdapter.isUseEmpty(true);
            augurAdapter.setNewData(null);
        }

        // Results are handled on the main thread, and the subscription ends when the view is
        // destroyed, so late responses never touch released views.
        RemoteData.Augur.getAstrolabeChooseAugurList(keyword, pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RemoteResult<List<Augur>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<RemoteResult<List<Augur>>>() {
                    @Override
                    public void onNext(RemoteResult<List<Augur>> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<List<Augur>>() {
                            @Override
                            public void onResult(List<Augur> augurs) {
                                // Committing here means load-more continues from this page and
                                // keyword.
                                ChooseAugurFragment.this.keyword = keyword;
                                ChooseAugurFragment.this.pageIndex = pageIndex;

                                // An empty first page shows the empty view, while an empty later
                                // page tells the adapter there is nothing more to load.
                                if(augurs == null || augurs.isEmpty()) {
                                    if(pageIndex == 1) {
                                        emptyViewHelper.showEmpty();
                                    } else {
                                        augurAdapter.loadMoreEnd();
                                    }
                                } else {
                                    // A first page replaces the list. A later page is appended and
                                    // marked complete so the next scroll to the end can request
                                    // another page.
                                    if(pageIndex == 1) {
                                        augurAdapter.setNewData(augurs);
                                    } else {
                                        augurAdapter.addData(augurs);
                                        augurAdapter.loadMoreComplete();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                if(pageIndex == 1) {
                                    emptyViewHelper.showError();
                                } else {
                                    augurAdapter.loadMoreFail();
                                }

                                showToast(error);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if(pageIndex == 1) {
                            emptyViewHelper.showError();
                        } else {
                            augurAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void toggleFollow(final Augur augur) {
        // The waiting dialog is dismissed in doFinally, which runs after success, after an error,
        // or when the view is destroyed and the subscription is disposed.
        showWaitingDialog();

        // Status 1 becomes 0, and any other value becomes 1. For example, a followed augur with
        // status 1 is sent 0, and one with status 0 is sent 1.
        final int newStatus = augur.getFollowStatus() == 1 ? 0 : 1;
        RemoteData.Augur.followAugur(augur.getId(), newStatus)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        dismissWaitingDialog();
                    }
                })
                .subscribe(new DefaultObserver<RemoteResult>() {
                    @Override
                    public void onNext(RemoteResult result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<Object>() {
                            @Override
                            public void onResult(Object o) {
                                // The local status changes only after the server accepts the
                                // change. The row is then found by equality in the current data
                                // and redrawn.
                                augur.setFollowStatus(newStatus);
                                int position = augurAdapter.getData().indexOf(augur);
                                augurAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onFail(String error) {
                                showToast(error);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the follow status stays as it was and only the stack
                        // trace is logged.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
