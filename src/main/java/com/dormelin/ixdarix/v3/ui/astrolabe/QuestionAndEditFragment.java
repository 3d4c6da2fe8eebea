/*
 * Shows a paged, searchable list of astrolabe person records whose rows can be checked, and lets
 * the user delete the checked records or start a question with one or two of them. Checked rows
 * are kept in selectedPersons, which search, data-change events and successful deletes clear.
 * ask() validates the selection and then either posts an AskQuestionsEvent when there is no augur
 * or opens a price dialog whose callback navigates to the ask screen. requestPersonList drives
 * paging: page 1 resets the list and shows loading, later pages append through the adapter's
 * load-more hooks. The ask button's visibility follows the teenagers-mode setting, which is
 * refetched on load and on each resume.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.dialog.AstrolabeAskFragment;
import com.dormelin.ixdarix.event.AddDataEvent;
import com.dormelin.ixdarix.event.AskQuestionsEvent;
import com.dormelin.ixdarix.event.DataListChangedEvent;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.ui.BaseFragment;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.v3.app.TeenagersModeManager;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.TeenagersMode;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.thirdparty.brvah.IxdaRixLoadMoreView;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.observers.DefaultObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionAndEditFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate; when null, ask() posts an AskQuestionsEvent instead of
     * showing the price dialog.
     */
    public Augur augur;

    public EditText keywordInput;
    public View searchButton;
    public RecyclerView recyclerView;
    public View deleteButton;
    public View askButton;
    public AstrolabePersonInfoListAdapter adapter;
    public InputMethodHelper inputMethodHelper;
    public EmptyViewHelper emptyViewHelper;

    /**
     * keyword and pageIndex change only after a successful response, so load-more repeats the
     * keyword that produced the last page even if the input text has changed since.
     */
    public String keyword = "";
    public int pageIndex;

    /**
     * Order matters: index 0 is used as the asker and index 1 as the partner when asking.
     */
    public List<AstrolabePersonInfo> selectedPersons = new ArrayList<>();

    /**
     * Added in onViewCreated and removed in onDestroy; the callback touches askButton, so it
     * relies on the view having been created.
     */
    public TeenagersModeManager.OnTeenagersModeListener teenagersModeListener = new TeenagersModeManager.OnTeenagersModeListener() {
        @Override
        public void onTeenagersModeChanged() {
            updateAskVisibility();
        }
    };

    private void showAskOptionDialog() {
        // The puzzle ask option is offered only when exactly two persons are checked.
        boolean puzzleAskEnabled = selectedPersons.size() == 2;
        AstrolabeAskFragment fragment = AstrolabeAskFragment.newInstance(augur, puzzleAskEnabled);
        // The fixed tag lets onCreate find this dialog again after recreation and reattach a
        // listener.
        fragment.setPriceSelectListener(createPriceSelectListener()).show(getChildFragmentManager(), "show_astrolabe_ask_option_dialog");
    }

    /**
     * A fresh listener is built both when the dialog is first shown and when onCreate finds a
     * restored dialog, so the price choice reaches the current fragment instance.
     */
    private AstrolabeAskFragment.OnPriceSelectListener createPriceSelectListener() {
        return new AstrolabeAskFragment.OnPriceSelectListener() {
            @Override
            public void onPriceSelect(Augur augur, int askType) {
                navigateToAsk(augur, askType);
            }
        };
    }

    private void navigateToAsk(Augur augur, int askType) {
        // This is reached through ask(), which has already checked for one or two selected
        // persons, or through a dialog restored after recreation, when the selection may be empty.
        if (selectedPersons.isEmpty()) {
            return;
        }
        AstrolabePersonInfo myInfo = selectedPersons.get(0);
        // With one checked person the partner is null; with two, the second one checked becomes
        // the partner.
        AstrolabePersonInfo partnerInfo = selectedPersons.size() == 2 ? selectedPersons.get(1) : null;
        IntentNavigator.Ask.startAskWithAstrolabeFromFragment(this, augur, myInfo, partnerInfo, askType);
    }

    private void hideKeyboard() {
        // Hides the soft keyboard only while the input has focus; otherwise it does nothing.
        if (keywordInput.hasFocus()) {
            inputMethodHelper.showOrHideSoftInput(keywordInput, false);
        }
    }

    public static QuestionAndEditFragment newInstance(Augur augur) {
        Bundle args = new Bundle();
        // Stored as a Parcelable argument so the augur survives recreation and is read back in
        // onCreate.
        args.putParcelable("augur", augur);
        QuestionAndEditFragment fragment = new QuestionAndEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void search() {
        hideKeyboard();
        // Page 1 replaces the list, so earlier checks no longer match any shown row; the keyword
        // is read fresh from the input, not from the keyword field.
        selectedPersons.clear();
        requestPersonList(1, keywordInput.getText().toString());
    }

    public final void updateAskVisibility() {
        // A null mode hides the button until a later change notification runs this check again.
        TeenagersMode teenagersMode = TeenagersModeManager.getTeenagersMode();
        // The ask button is only shown when the teenagers mode switch allows asking
        boolean askEnabled = teenagersMode != null && teenagersMode.getAskAstrolabeQuestionSwitch() == 1;
        askButton.setVisibility(askEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Page 1 with an empty keyword requests the unfiltered list.
        requestPersonList(1, "");
        TeenagersModeManager.fetchTeenagersMode();
    }

    @Override
    public void onResumeAgain() {
        super.onResumeAgain();
        // Refetched on every resume so the ask button can follow a setting changed while the
        // fragment was not visible.
        TeenagersModeManager.fetchTeenagersMode();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, and unregistering happens
        // only in onDestroy, so the check covers onActivityCreated running again for this
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        augur = args.getParcelable("augur");

        if (savedInstanceState != null) {
            // After recreation the restored ask dialog is given a listener from this instance so a
            // price choice reaches navigateToAsk.
            AstrolabeAskFragment fragment = (AstrolabeAskFragment) getChildFragmentManager().findFragmentByTag("show_astrolabe_ask_option_dialog");
            if (fragment != null) {
                fragment.setPriceSelectListener(createPriceSelectListener());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_astrolabe3_question_and_edit, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataListChangedEvent(DataListChangedEvent event) {
        keywordInput.setText("");
        selectedPersons.clear();
        requestPersonList(1, "");
    }

    @Override
    public void onDestroy() {
        // Undoes the listener added in onViewCreated and the EventBus registration from
        // onActivityCreated.
        TeenagersModeManager.removeOnTeenagersModeListener(teenagersModeListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Runs before super so keywordInput is still attached when the keyboard is hidden.
        hideKeyboard();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keywordInput = (EditText) findView(R.id.keyword_input);
        searchButton = findView(R.id.search);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        deleteButton = findView(R.id.delete);
        askButton = findView(R.id.ask);

        inputMethodHelper = new InputMethodHelper(getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        Drawable drawable = getDrawableById(R.drawable.recycler_view_item_divider);
        // Orientation 1 draws the divider between vertically stacked person rows.
        DividerItemDecoration decoration = new DividerItemDecoration(drawable).setOrientation(1);
        recyclerView.addItemDecoration(decoration);
        adapter = new AstrolabePersonInfoListAdapter();

        emptyViewHelper = new EmptyViewHelper(getContext(), adapter)
                .setEmptyText2(R.string.empty_tip21)
                .setErrorText(R.string.network_unavailable_tip)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry runs search, so it also clears the selection and uses the current
                        // input text.
                        search();
                    }
                });
        adapter.setListener(new AstrolabePersonInfoListAdapter.OnAstrolabePersonInfoCheckedListener() {
            @Override
            public void onCheckedChanged(boolean isChecked, AstrolabePersonInfo info) {
                // Keeps selectedPersons in step with row check boxes; remove uses equals and drops
                // the first matching entry.
                if (isChecked) {
                    selectedPersons.add(info);
                } else {
                    selectedPersons.remove(info);
                }
            }
        });
        adapter.setEnableLoadMore(true);
        // Stops load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setLoadMoreView(new IxdaRixLoadMoreView(true));
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last successful one, with the keyword that produced
                // it.
                requestPersonList(pageIndex + 1, keyword);
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AstrolabePersonInfoListItem item = (AstrolabePersonInfoListItem) QuestionAndEditFragment.this.adapter.getData().get(position);
                // Type 1 rows post an AddDataEvent carrying that person; type 2, the trailing add
                // entry, posts one without person data.
                switch (item.getItemType()) {
                    case 1: {
                        AstrolabePersonInfo info = (AstrolabePersonInfo) item.getData();
                        EventBus.getDefault().post(new AddDataEvent(1, true, info));
                        break;
                    }
                    case 2: {
                        EventBus.getDefault().post(new AddDataEvent(1, true));
                        break;
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        RxTextView.editorActionEvents(keywordInput).subscribe(new ActionObserver<TextViewEditorActionEvent>() {
            @Override
            public void onNext(TextViewEditorActionEvent event) {
                // The keyboard's search action runs the same search as the button; other editor
                // actions are ignored.
                if (event.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
            }
        });

        RxView.clicks(searchButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        search();
                    }
                });

        RxView.clicks(deleteButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        delete();
                    }
                });
        RxView.clicks(askButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        ask();
                    }
                });

        // Applied once right away, then kept current through teenagersModeListener.
        updateAskVisibility();
        TeenagersModeManager.addOnTeenagersModeListener(teenagersModeListener);
    }

    /**
     * Checks run in order, and the first failure shows a prompt and stops: nothing checked returns
     * silently, more than two shows tip9, then empty addresses. For example, if both checked
     * persons lack an address, tip17 names both; if only the second does, tip16 names that one.
     */
    public final void ask() {
        if (selectedPersons.isEmpty()) {
            return;
        }

        if (selectedPersons.size() > 2) {
            showPrompt(getString(R.string.tip9), "prompt_dialog");
            return;
        }

        // Persons without a birth place cannot be used for asking
        String secondName = null;
        if (selectedPersons.size() == 2 && TextUtils.isEmpty(selectedPersons.get(1).getAddress())) {
            secondName = selectedPersons.get(1).getName();
        }
        String firstName = null;
        if (TextUtils.isEmpty(selectedPersons.get(0).getAddress())) {
            firstName = selectedPersons.get(0).getName();
        }
        String message = null;
        if (firstName != null) {
            if (secondName != null) {
                message = String.format(getString(R.string.tip17), firstName, secondName);
            } else {
                message = String.format(getString(R.string.tip16), firstName);
            }
        } else if (secondName != null) {
            message = String.format(getString(R.string.tip16), secondName);
        }
        if (message != null) {
            showPrompt(message, "prompt_dialog");
            return;
        }
        // Without an augur the chosen persons go out in an event; with one, the price dialog first
        // picks the ask type.
        if (augur == null) {
            EventBus.getDefault().post(new AskQuestionsEvent(selectedPersons.get(0), (selectedPersons.size() == 2 ? selectedPersons.get(1) : null)));
        } else {
            showAskOptionDialog();
        }
    }

    public final void delete() {
        // Does nothing when no rows are checked; otherwise the remote delete starts with no
        // confirmation step.
        if (selectedPersons.isEmpty()) {
            return;
        }
        deleteSelected();
    }

    public final void requestPersonList(final int page, final String keyword) {
        // Page 1 clears the rows and shows loading before the request; later pages keep the rows
        // and finish through loadMoreComplete, loadMoreEnd or loadMoreFail.
        if (page == 1) {
            adapter.setNewData(null);
            emptyViewHelper.showLoading();
        }
        RemoteData.Astrolabe.getAstrolabePersonInfoList(keyword, page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<RemoteResult<List<AstrolabePersonInfo>>>() {
                    @Override
                    public void onNext(RemoteResult<List<AstrolabePersonInfo>> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<List<AstrolabePersonInfo>>() {
                            @Override
                            public void onResult(List<AstrolabePersonInfo> data) {
                                // Committed only on success, so a failed page leaves keyword and
                                // pageIndex at the last good page and a retry repeats the same
                                // request.
                                QuestionAndEditFragment.this.keyword = keyword;
                                QuestionAndEditFragment.this.pageIndex = page;
                                if (data != null && !data.isEmpty()) {
                                    List<AstrolabePersonInfoListItem> items = new ArrayList<>();
                                    for (AstrolabePersonInfo info : data) {
                                        // Each record becomes a type 1 row.
                                        items.add(new AstrolabePersonInfoListItem(1, info));
                                    }
                                    if (page == 1) {
                                        adapter.setNewData(items);
                                    } else {
                                        adapter.addData(items);
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    // Append the trailing "add" entry once at the end of the list
                                    int count = adapter.getData().size();
                                    // For example, when page 2 comes back empty after ten person
                                    // rows, the last row is type 1, so the add entry becomes row
                                    // eleven; another empty response finds it already last and
                                    // adds nothing.
                                    if (count == 0 || ((AstrolabePersonInfoListItem) adapter.getData().get(count - 1)).getItemType() != 2) {
                                        adapter.addData(new AstrolabePersonInfoListItem(2, null));
                                    }
                                    if (page == 1) {
                                        emptyViewHelper.showEmpty();
                                    } else {
                                        // Passing true ends paging and hides the load-more footer
                                        // instead of showing an end marker.
                                        adapter.loadMoreEnd(true);
                                    }
                                }
                            }

                            @Override
                            public void onFail(String message) {
                                // A failure reported in the result shows its message, then
                                // switches to the error view on page 1 or a failed footer on later
                                // pages.
                                showPrompt(message, "prompt_dialog");
                                if (page == 1) {
                                    emptyViewHelper.showError();
                                } else {
                                    adapter.loadMoreFail();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are only logged, with no prompt, but the list still
                        // moves to its error or failed state.
                        e.printStackTrace();
                        if (page == 1) {
                            emptyViewHelper.showError();
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void deleteSelected() {
        // doFinally dismisses this dialog on success, error or disposal, so it cannot stay up
        // after the view is gone.
        showWaitingDialog();
        RemoteData.Astrolabe.deleteAstrolabePersonInfo(selectedPersons)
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
                            public void onResult(Object data) {
                                // Walks backwards so removing row i does not shift rows still to
                                // be checked; with checked rows at 1 and 3, row 3 goes first, then
                                // row 1.
                                for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                                    if (selectedPersons.contains(((AstrolabePersonInfoListItem) adapter.getData().get(i)).getData())) {
                                        adapter.remove(i);
                                    }
                                }
                                // Cleared only after success; on a reported failure the selection
                                // stays so the user can try again.
                                selectedPersons.clear();
                            }

                            @Override
                            public void onFail(String message) {
                                showPrompt(message, "prompt_dialog");
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged; the selection and rows stay unchanged.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
