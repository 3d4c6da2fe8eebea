/*
 * Lists an augur's comments for one question type, loading them page by page, and opens the
 * question behind a tapped comment. A comment already viewed opens at once. Any other comment is
 * first fetched with getQuestion; a failure with code 100 leads to the coin conversion dialog,
 * then to conversion and payment-method selection. pendingAnswerCount holds the free views left:
 * each loaded page sets it, and each AnswerViewEvent lowers it by one. That event reaches the
 * fragment through EventBus, which it registers with in onViewCreated and leaves in onDestroyView.
 */
package com.dormelin.ixdarix.v3.ui.augur.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.event.AnswerViewEvent;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.OnPaymentMethodListener;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodArgs;
import com.dormelin.ixdarix.feature.payment.ui.paymentmethod.PaymentMethodDialogFragment;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.Comment;
import com.dormelin.ixdarix.v3.data.OfficialCatcoinsConversionData;
import com.dormelin.ixdarix.v3.data.PaymentResult;
import com.dormelin.ixdarix.v3.data.Question;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.ReplaceAugurQuestion;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.dialog.OfficialCatcoinsConversionDialog;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.thirdparty.brvah.IxdaRixLoadMoreView;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.dormelin.ixdarix.widget.EmptyViewHelper;
import com.trello.rxlifecycle3.android.FragmentEvent;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AndroidEntryPoint
public class CommentListFragment extends Hilt_CommentListFragment implements OfficialCatcoinsConversionDialog.OnOfficialCatcoinsConversionListener, OnPaymentMethodListener {

    /**
     * Read from the arguments in onCreate. It selects whose comments are loaded, is passed on when
     * a question is opened, and decides the adapter's ownAugur through UserManager.
     */
    public String augurId;

    public String questionContent;

    /**
     * Sent with every list request. The value 3 is handled apart from the rest: the count view
     * shows an unsupported-method message instead of the free-view hint, and taps on rows do
     * nothing.
     */
    public int questionType;
    /**
     * These fields, like questionContent and skinId, are only carried from the arguments to
     * openQuestion unchanged; nothing else in this fragment reads them.
     */
    public TarotResult tarotResult;
    public AstroDiceResult astroDiceResult;
    public AstrolabePersonInfo astrolabePersonInfoOne;
    public AstrolabePersonInfo astrolabePersonInfoTwo;
    public String astrolabePersonInfosJson;
    public boolean doublePerson;
    public ReplaceAugurQuestion replaceAugurQuestion;
    public long skinId;

    /**
     * Found in onViewCreated and written by the list callbacks and updateCountText. Those writes
     * can happen only while a view exists, because the requests are bound to DESTROY_VIEW and the
     * EventBus registration lives just as long.
     */
    public TextView countView;

    public RecyclerView commentRecyclerView;
    public LinearLayoutManager layoutManager;
    public CommentListAdapter commentAdapter;

    public EmptyViewHelper emptyViewHelper;

    /**
     * Free views left. A successful page load of any number overwrites it, except for type 3. Each
     * AnswerViewEvent lowers it by one, and it never goes below zero.
     */
    public int pendingAnswerCount;
    /**
     * Last page that came back with items; it starts at 0. A failed or empty page leaves it
     * unchanged, so the next load-more request is again page + 1 from the last good page.
     */
    public int page;

    /**
     * Stores every value in the argument Bundle under fixed keys, so the fragment can be rebuilt
     * from its arguments. onCreate must read back exactly the same keys. Any of the Parcelable or
     * String values may be null.
     */
    public static CommentListFragment newInstance(String augurId, int questionType, AstroDiceResult astroDiceResult, TarotResult tarotResult,
                                                  AstrolabePersonInfo astrolabePersonInfoOne, AstrolabePersonInfo astrolabePersonInfoTwo,
                                                  String astrolabePersonInfosJson, boolean doublePerson, ReplaceAugurQuestion replaceAugurQuestion,
                                                  String questionContent, long skinId) {
        Bundle args = new Bundle();
        args.putString("augur_id", augurId);
        args.putInt("question_type", questionType);
        args.putParcelable("astro_dice_result", astroDiceResult);
        args.putParcelable("tarot_result", tarotResult);
        args.putParcelable("astrolabe_person_info_one", astrolabePersonInfoOne);
        args.putParcelable("astrolabe_person_info_two", astrolabePersonInfoTwo);
        args.putString("astrolabe_person_infos_json", astrolabePersonInfosJson);
        args.putBoolean("double_person", doublePerson);
        args.putParcelable("replace_augur_question", replaceAugurQuestion);
        args.putString("question_content", questionContent);
        args.putLong("skin_id", skinId);

        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void scrollToTop() {
        commentRecyclerView.scrollToPosition(0);
    }

    /**
     * Counts only a fully visible first row as the top, so a partly scrolled first row reads as
     * not at the top. An empty list yields NO_POSITION (-1), which also reads as not at the top.
     */
    public boolean isAtTop() {
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0; //当第一个可见项的索引为0时，说明已经在顶部
    }

    /**
     * Launches the question-answer screen for the comment's questionId, with this fragment as the
     * caller and every carried argument forwarded.
     */
    public final void openQuestion(Comment comment) {
        IntentNavigator.Question.openQuestionAnswerFromFragment(this, comment.getQuestionId(), augurId, astroDiceResult, tarotResult, astrolabePersonInfoOne, astrolabePersonInfoTwo, astrolabePersonInfosJson, doublePerson, replaceAugurQuestion, questionContent, skinId);
    }

    /**
     * Always restarts from page 1, so the adapter's list is replaced rather than extended.
     */
    @Override
    public void loadData() {
        super.loadData();
        loadComments(1);
    }

    /**
     * Fetches one page for augurId and questionType. The page parameter, not the field, decides
     * whether items replace the list (page 1) or are appended. Page 1 drives the full-screen
     * loading, empty and error states, while later pages only report load-more end, complete or
     * fail. Example: once page 2 arrives with items, the field becomes 2 and the next scroll asks
     * for page 3; if page 3 is empty, loadMoreEnd tells the adapter there is no more.
     */
    public final void loadComments(final int page) {
        if (page == 1) {
            emptyViewHelper.showLoading();
        }

        RemoteData.Augur.getAugurCommentList(augurId, questionType, page)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<RemoteResult<CommentList>>() {
                    @Override
                    public void onNext(RemoteResult<CommentList> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<CommentList>() {
                            @Override
                            public void onResult(CommentList result) {
                                // The count is taken from any non-null result before the empty
                                // check runs. An empty page therefore still refreshes the
                                // free-view hint.
                                if (result != null) {
                                    if (questionType != 3) {
                                        pendingAnswerCount = result.getFreeViewCount();
                                        updateCountText();
                                    } else {
                                        countView.setText(R.string.text_this_augur_does_not_support_this_divination_method);
                                    }
                                }

                                if (result == null || result.getCommentList() == null || result.getCommentList().isEmpty()) {
                                    if (page == 1) {
                                        emptyViewHelper.showEmpty();
                                    } else {
                                        commentAdapter.loadMoreEnd();
                                    }
                                } else {
                                    // The page is recorded only when it held items. A failed page
                                    // stays unrecorded, so a load-more retry asks for the same
                                    // number again.
                                    CommentListFragment.this.page = page;

                                    if (page == 1) {
                                        commentAdapter.setNewData(result.getCommentList());
                                    } else {
                                        commentAdapter.addData(result.getCommentList());
                                        commentAdapter.loadMoreComplete();
                                    }
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                if (page == 1) {
                                    emptyViewHelper.showError();
                                } else {
                                    commentAdapter.loadMoreFail();
                                }
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Stream errors follow the same UI path as onFail, but without a toast.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (page == 1) {
                            emptyViewHelper.showError();
                        } else {
                            commentAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * A comment with view state 1 skips the server. Any other comment is fetched with getQuestion
     * first; only on success does the question open, the row get marked viewed, and the events get
     * posted.
     */
    public final void openCommentItem(Comment comment) {
        if (comment.getViewState() == 1) {
            //直接打开问题详情
            openQuestion(comment);
            return;
        }

        showWaitingDialog();
        RemoteData.Question.getQuestion(comment.getQuestionId(), augurId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new DefaultObserver<RemoteResult<Question>>() {
                    @Override
                    public void onNext(RemoteResult<Question> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<Question>() {
                            @Override
                            public void onResult(Question result) {
                                dismissWaitingDialog();

                                // The question opens first, then the comment is marked viewed and
                                // its row redrawn, so the row drops comment_question_view and
                                // later taps open it directly.
                                openQuestion(comment);

                                comment.setViewState(1);
                                commentAdapter.notifyItemChanged(commentAdapter.getData().indexOf(comment));

                                // This check runs before the AnswerViewEvent below lowers the
                                // counter, so it sees the count from before this view. With a
                                // count of 1 no refresh is posted and the event lowers it to 0;
                                // the next paid-path open then sees 0 and posts the refresh, and
                                // the counter stays 0.
                                if (pendingAnswerCount == 0) {
                                    //需要刷新一次猫币数
                                    EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
                                }

                                // This fragment receives its own event through onAnswerViewEvent,
                                // which lowers pendingAnswerCount and updates the hint.
                                EventBus.getDefault().post(new AnswerViewEvent(augurId));
                            }

                            @Override
                            public void onFail(String msg) {
                                // The result checked here is the outer RemoteResult from onNext.
                                // On code 100 the waiting dialog stays up, and
                                // loadConversionDialog's doFinally closes it.
                                if (result.getCode() == 100) {
                                    //弹出官方猫币兑换对话框
                                    loadConversionDialog();
                                } else {
                                    dismissWaitingDialog();
                                    showToast(msg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }

                    // Stream errors only close the waiting dialog. No message is shown, and the
                    // comment stays unviewed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissWaitingDialog();
                    }
                });
    }

    /**
     * pendingAnswerCount is the format argument of hint_you_can_free_view_n_questions; a count of
     * 3, for example, is formatted into that string as 3.
     */
    public final void updateCountText() {
        countView.setText(getString(R.string.hint_you_can_free_view_n_questions, pendingAnswerCount));
    }

    /**
     * Fetches the coin ratio and shows the conversion dialog as a child fragment, under the tag
     * that onPaymentMethodSelected later looks up to dismiss it. doFinally closes the waiting
     * dialog opened in openCommentItem whether the request succeeds, fails or is disposed. A null
     * result shows nothing.
     */
    private void loadConversionDialog() {
        RemoteData.Wallet.getOfficialCatcoinsConversionData()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(this::dismissWaitingDialog)
                .subscribe(new DefaultObserver<RemoteResult<OfficialCatcoinsConversionData>>() {
                    @Override
                    public void onNext(RemoteResult<OfficialCatcoinsConversionData> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<OfficialCatcoinsConversionData>() {
                            @Override
                            public void onResult(OfficialCatcoinsConversionData result) {
                                if (result == null) {
                                    return;
                                }
                                OfficialCatcoinsConversionDialog.newInstance(2, result.getCatcoinsRatio())
                                        .showAllowingStateLoss(getChildFragmentManager(), "official_catcoins_conversion_dialog");
                            }

                            @Override
                            public void onFail(String msg) {
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Runs after the user confirms a count in the conversion dialog. If the result is null or does
     * not ask for the new payment method, onPaymentMethodSelected is called directly with an empty
     * order id. Otherwise PaymentMethodDialogFragment is shown for the returned order, and the tag
     * it gets in PaymentMethodArgs is the same one onPaymentMethodSelected checks for.
     */
    private void convertCatcoins(int count) {
        showWaitingDialog();
        RemoteData.Wallet.convertOfficialCatCoins(count)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doFinally(this::dismissWaitingDialog)
                .subscribe(new DefaultObserver<RemoteResult<PaymentResult>>() {
                    @Override
                    public void onNext(RemoteResult<PaymentResult> result) {
                        RemoteData.handleRemoteResult(result, new RemoteData.Callback<PaymentResult>() {
                            @Override
                            public void onResult(PaymentResult result) {
                                if (result == null || !result.isUseNewPaymentMethod()) {
                                    onPaymentMethodSelected("", "official_catcoins_conversion_dialog");
                                } else {
                                    PaymentMethodArgs paymentMethodArgs = new PaymentMethodArgs(result.getOrderId(), "official_catcoins_conversion_dialog");
                                    PaymentMethodDialogFragment.Companion.newInstance(paymentMethodArgs)
                                            .show(getChildFragmentManager(), "PaymentMethodDialogFragment");
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                showToast(msg);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onConversionConfirmed(DialogFragment dialogFragment, int officialCatcoinsCount, String tag) {
        convertCatcoins(officialCatcoinsCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPaymentMethodSelected(String orderId, String tag) {
        if ("official_catcoins_conversion_dialog".equals(tag)) {
            DialogFragment fragment = (DialogFragment) getChildFragmentManager().findFragmentByTag("official_catcoins_conversion_dialog");
            if (fragment != null) {
                fragment.dismiss();
            }

            showToast(R.string.tip_conversion_successful);

            EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());
        }
    }

    /**
     * Delivered on the main thread. Every AnswerViewEvent is counted, whatever augurId it carries,
     * and the guard keeps the counter from going below zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswerViewEvent(AnswerViewEvent event) {
        if (pendingAnswerCount > 0) {
            pendingAnswerCount--;
            updateCountText();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        augurId = getArguments().getString("augur_id");
        questionType = getArguments().getInt("question_type");
        astroDiceResult = getArguments().getParcelable("astro_dice_result");
        tarotResult = getArguments().getParcelable("tarot_result");
        astrolabePersonInfoOne = getArguments().getParcelable("astrolabe_person_info_one");
        astrolabePersonInfoTwo = getArguments().getParcelable("astrolabe_person_info_two");
        astrolabePersonInfosJson = getArguments().getString("astrolabe_person_infos_json");
        doublePerson = getArguments().getBoolean("double_person", false);
        replaceAugurQuestion = getArguments().getParcelable("replace_augur_question");
        questionContent = getArguments().getString("question_content");
        skinId = getArguments().getLong("skin_id");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        countView = view.findViewById(R.id.operation_count);
        commentRecyclerView = view.findViewById(R.id.comment_list);

        layoutManager = new LinearLayoutManager(getContext());
        commentRecyclerView.setLayoutManager(layoutManager);

        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.shape_divider_item_decoration);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(divider)
                .setOrientation(1);
        commentRecyclerView.addItemDecoration(itemDecoration);

        // ownAugur is fixed for the lifetime of this view, from whether the signed-in user is the
        // augur.
        commentAdapter = new CommentListAdapter(UserManager.isCurrentUser(augurId));
        commentAdapter.setEnableLoadMore(true);
        commentAdapter.setLoadMoreView(new IxdaRixLoadMoreView());
        // Load-more asks for the page after the one last stored in the page field.
        commentAdapter.setOnLoadMoreListener(() -> loadComments(page + 1), commentRecyclerView);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 3 rows are not tappable, which matches the unsupported message shown in
                // countView.
                if (questionType == 3) {
                    return;
                }

                Comment comment = commentAdapter.getItem(position);
                if (comment != null) {
                    openCommentItem(comment);
                }
            }
        });

        emptyViewHelper = new EmptyViewHelper(getContext(), commentAdapter)
                .setEmptyText2(2131886768)
                .setErrorText(R.string.error_load_comment);
        commentRecyclerView.setAdapter(commentAdapter);

        // Registration comes last, once countView and the adapter exist, because onAnswerViewEvent
        // writes to countView through updateCountText.
        EventBus.getDefault().register(this);
    }
}
