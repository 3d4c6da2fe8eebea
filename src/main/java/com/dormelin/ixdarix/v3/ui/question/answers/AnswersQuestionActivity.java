/*
 * Screen where the current user answers a question, in one of three modes (obtain, request,
 * invitation) chosen by the "flag" extra. The question is shown as a list header. The list holds
 * items mapped from answers loaded from the server, plus local voice recordings and text answers
 * added here. Local items are all uploaded first, each upload yielding a record, and the records
 * are submitted in one mode-specific call; on success the screen posts events and finishes.
 * Playback, recording and an answering-status ping sent about once a minute share the fields
 * recording, playing and playingItem, and recording and playback exclude each other. The item type
 * drives clicks, playback, deletion and upload: 1 server audio, 2 other server content, 3 local
 * recording, 4 local text.
 */
package com.dormelin.ixdarix.v3.ui.question.answers;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.github.piasy.rxandroidaudio.RxAmplitude;
import com.jakewharton.rxbinding2.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.app.AppManager;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.audio.SCAudioPlayer;
import com.dormelin.ixdarix.core.designsystem.util.CrashReporter;
import com.dormelin.ixdarix.core.model.tarot.TarotType;
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment;
import com.dormelin.ixdarix.dialog.WordAnswerFragment;
import com.dormelin.ixdarix.event.RefreshUserInfoFromServerEvent;
import com.dormelin.ixdarix.event.RefusalRequestAnswerEvent;
import com.dormelin.ixdarix.event.SupplementAnswerSuccessEvent;
import com.dormelin.ixdarix.feature.image.preview.ImagePreview;
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseActivity;
import com.dormelin.ixdarix.feature.tarot.ui.spread.details.SpreadDetailsFragment;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.InputMethodHelper;
import com.dormelin.ixdarix.util.Log;
import com.dormelin.ixdarix.v3.data.AnswerContent;
import com.dormelin.ixdarix.v3.data.Question;
import com.dormelin.ixdarix.v3.data.QuestionAnswer;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.UploadRecord;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;
import com.dormelin.ixdarix.v3.navigation.IntentNavigator;
import com.dormelin.ixdarix.v3.util.AnimationHelper;
import com.dormelin.ixdarix.widget.DividerItemDecoration;
import com.trello.rxlifecycle3.android.ActivityEvent;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 问题回复页面。
 */
@AndroidEntryPoint
public class AnswersQuestionActivity extends Hilt_AnswersQuestionActivity implements OnAnswersQuestionHeaderListener {
    private static final String TAG = AnswersQuestionActivity.class.getSimpleName();

    /**
     * Values of the "flag" extra that select the mode; 0, which is what an absent extra reads as,
     * makes onCreate finish at once. The handler's switch compares against the same numbers
     * written as literals.
     */
    private static final int FLAG_OBTAIN = 1;
    private static final int FLAG_REQUEST = 2;
    private static final int FLAG_INVITATION = 3;

    private int flag;
    private Question question;
    /**
     * Id of the answer being worked on; it is required only in obtain mode, where it keys both the
     * final submit and the refusal screen.
     */
    private String answerId;
    private Toolbar toolbar;
    private TextView titleView;
    private ImageButton refuseButton;
    private SmartRefreshLayout refreshLayout;
    private View backgroundView;
    private View bottomBar;
    private RecyclerView recyclerView;
    private ImageButton spreadButton;
    private View replyPanel;
    private ImageButton recordButton;
    private ImageButton submitButton;
    private ImageButton textAnswerButton;
    /**
     * Latest text-answer fragment; after recreation it is looked up again by tag so that a fresh
     * listener can be attached.
     */
    private WordAnswerFragment wordAnswerFragment;

    private AnswersQuestionListAdapter adapter;
    private AnswersQuestionHeader header;
    private InputMethodHelper inputMethodHelper;

    private AudioRecorder audioRecorder;
    /**
     * Subscription that drives the current recording; disposing it ends the amplitude stream,
     * which stopRecording and onDestroy both do.
     */
    private DisposableObserver recordObserver;
    private String recordDir;
    /**
     * Replaced on each start of a recording, so stopRecording always builds its item from the file
     * of the latest recording.
     */
    private File recordFile;
    /**
     * True from startRecording until resetRecordingState; while set, playAnswerItem and
     * playNotificationSound refuse to play.
     */
    private boolean recording;

    private SCAudioPlayer audioPlayer;
    /**
     * playing tells whether the player was last told to play. playingItem is the list item being
     * played, or null while the notification sound plays, which makes the completion listener skip
     * auto-advance.
     */
    private boolean playing;
    private AnswersQuestionItem playingItem;
    private ConfirmDialogFragment.OnPositiveWithTagClickListener deleteConfirmListener;
    /**
     * Message 101 sends the answering status for the current mode: markAnsweringStatus gets the
     * flag value itself (1, 2 or 3). Each request, when it ends, queues the next 101 one minute
     * later. onFirstResume sends the first one and onDestroy removes queued ones.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    switch (flag) {
                        case 1:
                            markAnsweringStatus(1);
                            break;

                        case 2:
                            markAnsweringStatus(2);
                            break;

                        case 3:
                            markAnsweringStatus(3);
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing flag reads as 0, which the check below rejects.
        flag = intent.getIntExtra("flag", 0);
        question = intent.getParcelableExtra("question");
        answerId = intent.getStringExtra("answer_id");
        // Finish at once when the mode is missing, the question is missing, or obtain mode lacks
        // answerId. None of the views, the adapter or the player are built then, which is why
        // onDestroy null-checks them.
        if (flag == 0 || question == null || (flag == AnswersQuestionActivity.FLAG_OBTAIN &&
                                                      TextUtils.isEmpty(answerId))) {
            Log.error(TAG, "arguments invalid:question=" + question + ", answerId=" + answerId);
            finish();
            return;
        }

        setContentView(R.layout.activity_answers_question);

        backgroundView = findViewById(R.id.activity_answers_question_background);
        toolbar = findViewById(R.id.activity_answers_question_toolbar);
        titleView = findViewById(R.id.title);
        refuseButton = findViewById(R.id.activity_answers_question_refuse);
        refreshLayout = findViewById(R.id.activity_answers_question_refresh_layout);
        bottomBar = findViewById(R.id.activity_answers_question_bottom_bar);
        spreadButton = findViewById(R.id.activity_answers_question_spread);
        recyclerView = findViewById(R.id.activity_answers_question_recycler_view);
        replyPanel = findViewById(R.id.activity_answers_question_reply_panel);
        recordButton = findViewById(R.id.activity_answers_question_record);
        submitButton = findViewById(R.id.activity_answers_question_submit);
        textAnswerButton = findViewById(R.id.activity_answers_question_text_answer);

        setSupportActionBar(toolbar);

        // The toolbar's own title is hidden; titleView carries the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Throttled to one click per 500 ms so a double tap cannot fire two back actions.
        // Navigation goes through onBackPressed, so the exit confirmation still applies.
        RxToolbar.navigationClicks(toolbar).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                onBackPressed();
            }
        });

        // Hidden until the question is shown; updateRefuseButtonVisibility then reveals it only
        // for obtain and request modes.
        refuseButton.setVisibility(View.GONE);
        RxView.clicks(refuseButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                openRefuseActivity();
            }
        });

        // Mode-specific look: only request and invitation modes show the up arrow, and the title
        // is the same in all three.
        switch (flag) {
            case FLAG_OBTAIN:
                backgroundView.setBackgroundResource(R.drawable.background_answers_question_2);
                titleView.setText(R.string.answers_question);
                break;
            case FLAG_REQUEST:
                backgroundView.setBackgroundResource(R.drawable.background_answers_question_3);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                titleView.setText(R.string.answers_question);
                break;

            case FLAG_INVITATION:
                backgroundView.setBackgroundResource(R.drawable.background_answers_question_2);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                titleView.setText(R.string.answers_question);
                break;
        }

        // Pull-to-refresh only loads the answers, with load-more off. Each refresh first stops
        // playback and sets the playing item idle, because loadAnswers replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                stopPlayback();
                resetPlayingItem();

                loadAnswers();
            }
        });

        // Stays hidden until the question is shown, either in onFirstResume or after a successful
        // load.
        bottomBar.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_recycler_item);
        // Orientation value 1 is passed to the divider as given.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(drawable).setOrientation(1);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new AnswersQuestionListAdapter();
        // register() here pairs with unregister() in onDestroy.
        adapter.register();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                AnswersQuestionItem item = adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // Audio items toggle on their play status: 1 means playing, 2 idle. Tapping a
                // playing item sets it idle and stops the player. Tapping an idle one marks it
                // playing and plays it, which also sets any other playing item idle, hence the
                // full redraw below.
                switch (item.getItemType()) {
                    // 服务端语音回复与本地录音
                    case 1:
                    case 3:
                        switch (item.getAudioPlayStatus()) {
                            case 1:
                                item.setAudioPlayStatus(2);

                                stopPlayback();
                                break;
                            case 2:
                                item.setAudioPlayStatus(1);

                                playAnswerItem(item);
                                break;
                        }

                        adapter.notifyDataSetChanged();
                        break;
                    // 本地文字回复
                    case 4:
                        // A text item reopens the dialog prefilled with its text. The listener
                        // from createWordAnswerListener then appends a new item; it does not edit
                        // this one.
                        showWordAnswerDialog(item.getTextAnswer().getText());
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                AnswersQuestionItem item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.item_answers_question_delete:
                        // Only local items can be deleted. The tag that later identifies the item
                        // is the text for type 4 and the recording's absolute path for type 3.
                        // Other types leave the tag null, so no dialog opens.
                        String deleteTag = null;
                        if (item.getItemType() == 4) {
                            deleteTag = item.getTextAnswer().getText();
                        }
                        else if (item.getItemType() == 3) {
                            deleteTag = item.getRecordAnswer().getFile().getAbsolutePath();
                        }

                        if (!TextUtils.isEmpty(deleteTag)) {
                            showDeleteConfirmDialog(deleteTag);
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Hidden until updateSpreadButtonVisibility shows it for question types 2 and 4; type 2
        // opens a tarot spread and type 4 a Lenormand spread.
        spreadButton.setVisibility(View.GONE);
        RxView.clicks(spreadButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                switch (question.getQuestionType()) {
                    case 2:
                        openSpreadDetailsOf(TarotType.TAROT);
                        break;
                    case 4:
                        openSpreadDetailsOf(TarotType.LENORMAND);
                        break;
                }
            }
        });

        // The header gets the mode as two booleans and this activity as listener for screenshot
        // and close clicks. It is attached to the adapter only in refreshViews.
        header = new AnswersQuestionHeader(this, flag == FLAG_REQUEST, flag == FLAG_INVITATION, this);

        // One button toggles recording, judged by the recording flag.
        RxView.clicks(recordButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                if (!recording) {
                    startRecording();
                }
                else {
                    stopRecording();
                }
            }
        });

        RxView.clicks(submitButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                submitAnswers();
            }
        });

        RxView.clicks(textAnswerButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ActionObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // Passing null opens an empty dialog for a new text answer.
                showWordAnswerDialog(null);
            }
        });

        // Recordings live in a "record" folder under the workspace. Files left over from earlier
        // sessions are deleted here, so each opening starts with an empty folder; a missing folder
        // is created.
        recordDir = AppManager.getWorkspaceDir().getAbsolutePath() + File.separator + "record";
        File file = new File(recordDir);
        if (file.exists()) {
            for (File child : file.listFiles()) {
                child.delete();
            }
        }
        else {
            file.mkdir();
        }

        audioPlayer = new SCAudioPlayer();
        // On a playback error, nothing happens after destroy; otherwise the user is told and the
        // playing item goes back to idle. Returning true reports the error as handled.
        audioPlayer.setErrorListener(new SCAudioPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (isDestroyed()) {
                    return true;
                }

                showPrompt(getString(R.string.play_fail), "play_fail_dialog");
                resetPlayingItem();
                return true;
            }
        });
        // On completion the player auto-advances. It finds the finished item's index, resets it,
        // then scans forward. Nothing of this runs when playingItem is null, as after the
        // notification sound.
        audioPlayer.setCompletionListener(new SCAudioPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                boolean destroyed = isDestroyed();
                if (destroyed || playingItem == null) {
                    return;
                }

                List<AnswersQuestionItem> items = adapter.getData();
                int playIndex = items.indexOf(playingItem);

                resetPlayingItem();

                // 跳过非音频条目，自动播放下一条
                AnswersQuestionItem item = null;
                int index = playIndex + 1;
                for (; index < items.size(); index++) {
                    item = items.get(index);
                    // The scan stops at the first item that is null or not type 2, so type 2 items
                    // are skipped. Example: items typed [1, 2, 2, 1] and item 0 finishes; indexes
                    // 1 and 2 are skipped and index 3 plays. If the scan runs off the end, item
                    // stays null and nothing plays.
                    if (item == null || item.getItemType() != 2) {
                        break;
                    }

                    item = null;
                }
                if (item != null) {
                    recyclerView.scrollToPosition(index);

                    item.setAudioPlayStatus(1);

                    playAnswerItem(item);
                }
            }
        });

        // The recorder comes from getInstance(). Its error callback records a crash report and
        // shows a toast through runOnUiThread, so the toast runs on the main thread whichever
        // thread reports the error.
        audioRecorder = AudioRecorder.getInstance();
        audioRecorder.setOnErrorListener(new AudioRecorder.OnErrorListener() {
            @Override
            public void onError(int errorCode) {
                CrashReporter.INSTANCE.recordException(new RuntimeException("录音失败：" + errorCode));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastRes(R.string.record_error);
                    }
                });
            }
        });

        inputMethodHelper = new InputMethodHelper(this);
        inputMethodHelper.applyTransparentStatusBarCompat(this, findViewById(android.R.id.content));

        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            wordAnswerFragment = (WordAnswerFragment) fragmentManager.findFragmentByTag("word_answer_dialog");
            if (wordAnswerFragment != null) {
                wordAnswerFragment.setAnswerListener(createWordAnswerListener());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop the status ping, unregister the adapter, end the recording
        // subscription and the recorder, then release the player. The null checks cover an
        // onCreate that finished early.
        handler.removeMessages(101);

        if (adapter != null) {
            adapter.unregister();
        }
        if (recordObserver != null && !recordObserver.isDisposed()) {
            recordObserver.dispose();
            recordObserver = null;
        }
        if (recording && audioRecorder != null) {
            audioRecorder.stopRecord();
            recording = false;
        }
        if (audioPlayer != null) {
            audioPlayer.stopAndReset();
            audioPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen stops any sound and sets the playing item idle.
        if (audioPlayer != null) {
            audioPlayer.stopAndReset();

            resetPlayingItem();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes fragments stacked on top, such as spread details or the text-answer
        // dialog. It leaves directly only when the list is empty; any item, loaded or local,
        // brings up the exit confirmation.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (adapter.getData().isEmpty()) {
            finish();
            return;
        }

        showExitConfirmDialog();
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();

        // Obtain and request modes show the question passed in the intent without loading answers,
        // with pull-to-refresh off. Invitation mode starts a refresh, whose listener calls
        // loadAnswers. In every mode the first status ping goes out here.
        switch (flag) {
            case FLAG_OBTAIN:
            case FLAG_REQUEST:
                refreshLayout.setEnabled(false);
                refreshViews();
                AnimationHelper.show(bottomBar);
                updateReplyPanel();
                break;

            case FLAG_INVITATION:
                refreshLayout.autoRefresh();
                break;
        }

        handler.sendEmptyMessage(101);
    }

    /**
     * Built once and reused by every delete dialog. It finds the item by the dialog's tag: the
     * text for type 4, the absolute file path for type 3. Only the first match is removed, so of
     * two identical text answers the earlier one goes. Before a recording is removed, any current
     * playback is stopped.
     */
    private ConfirmDialogFragment.OnPositiveWithTagClickListener getDeleteConfirmListener() {
        if (deleteConfirmListener == null) {
            deleteConfirmListener = new ConfirmDialogFragment.OnPositiveWithTagClickListener() {
                @Override
                public void onClickWithTag(String tag) {
                    List<AnswersQuestionItem> items = adapter.getData();
                    for (int index = 0; index < items.size(); index++) {
                        AnswersQuestionItem item = items.get(index);
                        if (item.getItemType() == 4) {
                            if (TextUtils.equals(item.getTextAnswer().getText(), tag)) {
                                adapter.remove(index);
                                break;
                            }
                        }
                        else if (item.getItemType() == 3) {
                            if (TextUtils.equals(item.getRecordAnswer().getFile().getAbsolutePath(), tag)) {
                                if (playing == true) {
                                    stopPlayback();
                                }

                                adapter.remove(index);
                                break;
                            }
                        }
                    }
                }
            };
        }

        return deleteConfirmListener;
    }

    /**
     * Each text submitted from the dialog becomes a new type 4 item at the end of the list. The
     * scroll adds the header count because adapter positions include header rows. Example: 1
     * header and 3 items after adding gives position 3.
     */
    private WordAnswerFragment.OnWordAnswerListener createWordAnswerListener() {
        return new WordAnswerFragment.OnWordAnswerListener() {
            @Override
            public void onAnswer(String answer) {
                adapter.addData(new AnswersQuestionItem(new TextAnswer(answer)));
                recyclerView.scrollToPosition(adapter.getData().size() - 1 + adapter.getHeaderLayoutCount());
            }
        };
    }

    @Override
    public void onScreenshotClick(ImageView view, String screenshot) {
        // The screenshot string is parsed as a URI and previewed from the tapped view.
        ImagePreview.INSTANCE.show(this, Uri.parse(screenshot), view);
    }

    @Override
    public void onCloseClick() {
        IntentNavigator.Question.openGuidance(this, question.getId());
    }

    /**
     * Returns silently when the question has no spread id. The fragment is added over the content
     * view and pushed on the back stack, so back closes it first.
     */
    private void openSpreadDetailsOf(TarotType type) {
        String tarotSpreadId = question.getTarotSpreadId();
        if (TextUtils.isEmpty(tarotSpreadId)) {
            return;
        }

        SpreadDetailsFragment fragment = SpreadDetailsFragment.Companion.newInstance(type, tarotSpreadId, null, false);
        getSupportFragmentManager().beginTransaction()
                                   .add(android.R.id.content, fragment)
                                   .addToBackStack(null)
                                   .commit();
    }

    private void updateSpreadButtonVisibility() {
        switch (question.getQuestionType()) {
            case 2:
            case 4:
                spreadButton.setVisibility(View.VISIBLE);
                break;
            default:
                spreadButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows a colored toolbar logo for the blue, green, yellow, pink and gray marks. "clean", an
     * empty mark and any other value leave the toolbar as it is.
     */
    private void applyMarkColor() {
        if (question == null || TextUtils.isEmpty(question.getMarkColor())) {
            return;
        }

        switch (question.getMarkColor()) {
            case "clean":
                break;

            case "blue":
                getSupportActionBar().setDisplayUseLogoEnabled(true);
                getSupportActionBar().setLogo(R.drawable.bg_blue);

                break;

            case "green":
                getSupportActionBar().setDisplayUseLogoEnabled(true);
                getSupportActionBar().setLogo(R.drawable.bg_green);

                break;

            case "yellow":
                getSupportActionBar().setDisplayUseLogoEnabled(true);
                getSupportActionBar().setLogo(R.drawable.bg_yellow);

                break;

            case "pink":
                getSupportActionBar().setDisplayUseLogoEnabled(true);
                getSupportActionBar().setLogo(R.drawable.bg_pink);

                break;

            case "gray":
                getSupportActionBar().setDisplayUseLogoEnabled(true);
                getSupportActionBar().setLogo(R.drawable.bg_gray);

                break;
        }
    }

    /**
     * Binds the question to the screen, and header.addHeader runs on each call. Both callers
     * switch pull-to-refresh off just before calling, so a later pull cannot reach it again.
     */
    private void refreshViews() {
        applyMarkColor();
        updateRefuseButtonVisibility();

        header.addHeader(adapter);
        header.bindQuestion(question);

        updateSpreadButtonVisibility();
    }

    private void updateReplyPanel() {
        // The text-answer button appears only when the current user's getWhetextreply() is 1. The
        // panel is animated in only if it is not already visible.
        if (UserManager.getCurrentUser().getWhetextreply() == 1) {
            textAnswerButton.setVisibility(View.VISIBLE);
        }
        else {
            textAnswerButton.setVisibility(View.GONE);
        }

        if (replyPanel.getVisibility() != View.VISIBLE) {
            AnimationHelper.show(replyPanel);
        }
    }

    /**
     * Refusing is offered in obtain and request modes only; openRefuseActivity does nothing for
     * invitation.
     */
    private void updateRefuseButtonVisibility() {
        switch (flag) {
            case FLAG_OBTAIN:
            case FLAG_REQUEST:
                refuseButton.setVisibility(View.VISIBLE);
                break;

            default:
                refuseButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reports that the user is answering, with the mode number as the where argument. The result
     * is ignored and errors are only printed. doFinally queues the next ping 60000 ms later
     * whether the call succeeded or failed, and bindUntilEvent ties the request to the activity's
     * destroy event.
     */
    private void markAnsweringStatus(int where) {
        RemoteData.Question.markAugurAnsweringQuestion(question.getId(), where)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        handler.sendEmptyMessageDelayed(101, 1000 * 60);
                    }
                }).subscribe(new DefaultObserver<RemoteResult>() {
            @Override
            public void onNext(RemoteResult remoteResult) {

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

    private void loadAnswers() {
        // The current user's numeric id is turned into a string to serve as the target id.
        String targetId = UserManager.getCurrentUser().getId() + "";

        RemoteData.Question.getQuestionAnswerList(question.getId(), targetId)
                .observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new DefaultObserver<RemoteResult<List<QuestionAnswer>>>() {
                    @Override
                    public void onNext(RemoteResult<List<QuestionAnswer>> remoteResult) {
                        // The refresh spinner is stopped on any response, successful or not.
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            refreshLayout.finishRefresh();
                        }

                        RemoteData.handleRemoteResult(remoteResult, new RemoteData.Callback<List<QuestionAnswer>>() {
                            @Override
                            public void onResult(List<QuestionAnswer> data) {
                                // Turning refresh off on success keeps the header and list from
                                // being built twice. On onFail it stays on, so the user can pull
                                // again.
                                refreshLayout.setEnabled(false);

                                refreshViews();

                                setAnswerList(data);

                                if (bottomBar.getVisibility() != View.VISIBLE) {
                                    AnimationHelper.show(bottomBar);
                                }

                                updateReplyPanel();
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                showToast(errorMessage);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout.getState() == RefreshState.Refreshing) {
                            // finishRefresh(false) ends the spinner as a failed refresh.
                            refreshLayout.finishRefresh(false);
                        }

                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Collects the local items (types 3 and 4) in list order; server items are never sent again.
     * With none, the user is asked to answer first.
     */
    private void submitAnswers() {
        List<AnswersQuestionItem> items = adapter.getData();
        List<AnswersQuestionItem> waitUploadItems = new ArrayList<>();
        for (int index = 0; index < items.size(); index++) {
            AnswersQuestionItem item = items.get(index);
            if (item.getItemType() == 3 || item.getItemType() == 4) {
                waitUploadItems.add(item);
            }
        }
        if (waitUploadItems.isEmpty()) {
            showToastRes(R.string.please_submit_after_answer);
            return;
        }

        uploadAnswers(waitUploadItems);
    }

    private void uploadAnswers(List<AnswersQuestionItem> waitUploadItems) {
        showWaiting();

        final List<Observable<RemoteResult<UploadRecord>>> uploadRequests = new ArrayList<>();
        // Type 2 in invitation mode and 1 otherwise; the same value goes to every upload and to
        // the final submit.
        final int answerType = flag == FLAG_INVITATION ? 2 : 1;

        for (int index = 0; index < waitUploadItems.size(); index++) {
            AnswersQuestionItem item = waitUploadItems.get(index);
            switch (item.getItemType()) {
                case 3:
                    // A recording is uploaded by its file's absolute path, a text answer by its
                    // string.
                    uploadRequests.add(RemoteData.Question.uploadQuestionAnswerRecord(item.getRecordAnswer().getFile()
                                                                                     .getAbsolutePath(), answerType));
                    break;

                case 4:
                    uploadRequests.add(RemoteData.Question.uploadQuestionAnswerText(item.getTextAnswer().getText(),
                            answerType));

                    break;
            }
        }
        final List<UploadRecord> records = new ArrayList<>();
        // merge runs all uploads at once on the io scheduler, so records are collected in the
        // order responses arrive, which need not be list order.
        Observable.merge(uploadRequests)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(bindUntilEvent(ActivityEvent.DESTROY))
                  .takeUntil(new Predicate<RemoteResult<UploadRecord>>() {
                      @Override
                      public boolean test(RemoteResult<UploadRecord> remoteResult) throws Exception {
                          //判断是否出错，出错的话终止订阅
                          boolean fail = remoteResult.getCode() != 200;
                          // takeUntil passes the first non-200 result downstream and then ends the
                          // stream, dropping uploads still in flight. The waiting dialog and error
                          // toast come from here, and onNext ignores that result.
                          if (fail) {
                              dismissWaitingDialog();

                              showToastRes(R.string.submit_error);
                          }
                          return fail;
                      }
                  })
                  .subscribe(new DefaultObserver<RemoteResult<UploadRecord>>() {
                      @Override
                      public void onNext(RemoteResult<UploadRecord> remoteResult) {
                          if (remoteResult.getCode() != 200) {
                              return;
                          }
                          records.add(remoteResult.getData());
                          // Submission starts only when the count of collected records equals the
                          // number of requests. Example: two recordings and one text give three
                          // requests; three 200 results submit, while a failure on any one stops
                          // it.
                          if (records.size() == uploadRequests.size()) {
                              submitAnswers(records, answerType);
                          }
                      }

                      @Override
                      public void onError(Throwable e) {
                          // A thrown error, as opposed to a non-200 code, also dismisses the
                          // dialog and shows the same toast, and is reported as a crash.
                          dismissWaitingDialog();

                          showToastRes(R.string.submit_error);

                          e.printStackTrace();

                          CrashReporter.INSTANCE.recordException(e);
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

    /**
     * Sends the upload records in one call chosen by mode: obtain mode by answerId, request and
     * invitation modes by question id plus answerType. The waiting dialog closes in doFinally on
     * every outcome.
     */
    private void submitAnswers(List<UploadRecord> records, int answerType) {
        Observable<RemoteResult<Object>> observable = null;

        switch (flag) {
            case FLAG_OBTAIN:
                observable = RemoteData.Question.submitQuestionAnswerOfObtain(answerId, records);
                break;

            case FLAG_REQUEST:
            case FLAG_INVITATION:
                observable = RemoteData.Question.submitQuestionAnswerOfInvitation(question.getId(), records,
                        answerType);
                break;
        }
        // A flag other than 1, 2 or 3 leaves no request; the dialog is closed and nothing is sent.
        if (observable == null) {
            dismissWaitingDialog();
            return;
        }

        observable.observeOn(AndroidSchedulers.mainThread())
                  .compose(bindUntilEvent(ActivityEvent.DESTROY))
                  .doFinally(new Action() {
                      @Override
                      public void run() throws Exception {
                          dismissWaitingDialog();
                      }
                  })
                  .subscribe(new DefaultObserver<RemoteResult>() {
                      @Override
                      public void onNext(RemoteResult remoteResult) {
                          // Any code other than 200 only shows a failure toast and keeps the
                          // screen open with its items.
                          if (remoteResult.getCode() != 200) {
                              showToastRes(R.string.submit_failure);
                              return;
                          }
                          showToastRes(R.string.submit_success);

                          // On success, request mode posts a refusal event with the question id
                          // and invitation mode posts a supplement event. Every mode then asks for
                          // a user-info refresh and finishes.
                          switch (flag) {
                              case FLAG_REQUEST:
                                  EventBus.getDefault()
                                          .post(new RefusalRequestAnswerEvent(question.getId()));
                                  break;

                              case FLAG_INVITATION:
                                  EventBus.getDefault().post(new SupplementAnswerSuccessEvent());
                                  break;
                          }

                          //刷新用户资料
                          EventBus.getDefault().post(new RefreshUserInfoFromServerEvent());

                          finish();
                      }

                      @Override
                      public void onError(Throwable e) {
                          showToastRes(R.string.submit_failure);

                          e.printStackTrace();
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

    /**
     * Playback is refused after destroy and while recording. Any current sound is stopped first,
     * and a different item that was playing goes back to idle (2). Type 1 streams from its answer
     * URL and type 3 plays its local file; for other types no sound is started, though playing and
     * playingItem are still set.
     */
    private void playAnswerItem(final AnswersQuestionItem item) {
        boolean destroyed = isDestroyed();
        if (destroyed) {
            return;
        }
        if (recording) {
            return;
        }
        if (playing == true) {
            audioPlayer.stopAndReset();
        }

        if (playingItem != null && playingItem != item) {
            playingItem.setAudioPlayStatus(2);
        }
        playingItem = item;
        playing = true;
        if (item.getItemType() == 1) {
            audioPlayer.playUrl(playingItem.getAnswerContent().getAnswerAudioUrl(), true);
        }
        else if (playingItem.getItemType() == 3) {
            audioPlayer.playFile(playingItem.getRecordAnswer().getFile());
        }
    }


    /**
     * Plays a short sound after a recording is saved, with the same destroy and recording guards
     * as playAnswerItem. playingItem is cleared so the completion listener does not auto-advance
     * afterwards.
     */
    private void playNotificationSound() {
        boolean destroyed = isDestroyed();
        if (destroyed) {
            return;
        }
        if (recording) {
            return;
        }
        if (playing == true) {
            audioPlayer.stopAndReset();
        }

        playingItem = null;
        playing = true;
        audioPlayer.playRawResource(this, R.raw.dingdong);
    }

    /**
     * Stops the player but leaves item statuses alone. Callers that need the list updated also
     * call resetPlayingItem or set the status themselves.
     */
    private void stopPlayback() {
        audioPlayer.stopAndReset();

        playing = false;
    }

    /**
     * Sets the playing item idle and redraws the list. With no playing item it returns early, so
     * playing is left as it was.
     */
    private void resetPlayingItem() {
        if (playingItem == null) {
            return;
        }

        playingItem.setAudioPlayStatus(2);

        adapter.notifyDataSetChanged();

        playing = false;
    }

    /**
     * Flattens server answers into list items, one per answer content, skipping null answers and
     * answers without contents. setNewData at the end replaces the whole list, local items
     * included.
     */
    private void setAnswerList(List<QuestionAnswer> answers) {
        List<AnswersQuestionItem> answerItems = new ArrayList<>();
        if (answers != null && !answers.isEmpty()) {
            for (QuestionAnswer answer : answers) {
                if (answer == null || answer.getAnswerContents() == null || answer.getAnswerContents().isEmpty()) {
                    continue;
                }

                for (int index = 0; index < answer.getAnswerContents().size(); index++) {
                    AnswerContent answerContent = answer.getAnswerContents().get(index);

                    AnswersQuestionItem item = null;
                    // The item type comes from the content's own category. Categories 1 and 2 give
                    // type 1 for content type 0 or 1 and type 2 for content type 2. Categories 3
                    // and 4 always give type 2. Anything else is dropped.
                    switch (answerContent.getAnswerCategory()) {
                        case 1:
                        case 2: {
                            switch (answerContent.getAnswerContentType()) {
                                case 0:
                                case 1:
                                    item = new AnswersQuestionItem(1, answerContent);
                                    break;
                                case 2:
                                    item = new AnswersQuestionItem(2, answerContent);
                                    break;
                            }
                            break;
                        }
                        case 3:
                        case 4: {
                            item = new AnswersQuestionItem(2, answerContent);
                            break;
                        }
                    }
                    if (item != null) {
                        // Only the first content of an answer gets a head type, taken from the
                        // answer's category, not the content's: 2 gives 1, 3 gives 2. Example: an
                        // answer of category 2 whose contents are a category 1 type 1 content and
                        // a category 3 content gives a type 1 item with head type 1, then a type 2
                        // item with no head type.
                        if (index == 0) {
                            switch (answer.getAnswerCategory()) {
                                case 2:
                                    item.setHeadType(1);
                                    break;

                                case 3:
                                    item.setHeadType(2);
                                    break;
                            }
                        }

                        answerItems.add(item);
                    }
                }
            }
        }

        adapter.setNewData(answerItems);
    }

    private void startRecording() {
        // Without microphone permission it only asks for it and returns; the user must tap again
        // once it is granted.
        if (!isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
            requestPermissionsWithRationale(getString(R.string.get_record_permission_rationale),
                    new String[]{Manifest.permission.RECORD_AUDIO});
            return;
        }
        // Playback is stopped first so recording and playing never overlap. The screen is kept on
        // until stopRecording clears the flag.
        if (playing == true) {
            audioPlayer.stopAndReset();
            resetPlayingItem();
        }

        recording = true;

        recordButton.setImageResource(R.drawable.icon_record_red);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The chain runs on the io scheduler: prepare a new file, start the recorder, then follow
        // its amplitude stream.
        recordObserver = Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // System.nanoTime() gives each recording its own name inside recordDir.
                recordFile = new File(recordDir + File.separator + System.nanoTime() + ".file.m4a");
                File parent = recordFile.getParentFile();
                // This loop only logs whether each ancestor directory exists; mkdirs below makes
                // sure the record folder is present.
                while (parent != null && !TextUtils.isEmpty(parent.getName())) {
                    Log.debug(TAG, parent.getName() + ":" + (parent.exists() ? "exists" : "unexists"));

                    parent = parent.getParentFile();
                }

                parent = recordFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                return audioRecorder.prepareRecord(MediaRecorder.AudioSource.MIC,
                        MediaRecorder.OutputFormat.MPEG_4,
                        MediaRecorder.AudioEncoder.AAC, 44100, 16000, recordFile);
            }
        }).map(new Function<Object, Object>() {
            @Override
            public Object apply(Object o) throws Exception {
                audioRecorder.startRecord();
                return o;
            }
        }).flatMap(new Function<Object, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(Object o) throws Exception {
                return RxAmplitude.from(audioRecorder);
            }
        })
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeWith(new DisposableObserver<Integer>() {
                                                @Override
                                                public void onNext(Integer amplitude) {
                                                    // Each amplitude tick checks the recorder's progress
                                                    // and stops the recording when it equals 90.
                                                    if (audioRecorder.progress() == 90) {
                                                        stopRecording();
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // A failure resets the button and flag without
                                                    // adding an item.
                                                    CrashReporter.INSTANCE.recordException(e);

                                                    resetRecordingState();

                                                    showToastRes(R.string.record_error);

                                                    e.printStackTrace();
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });

    }

    /**
     * Resets only the button image and the flag; the recorder itself is stopped in stopRecording.
     */
    private void resetRecordingState() {
        recordButton.setImageResource(R.drawable.icon_record_black);

        recording = false;
    }

    /**
     * Ends the amplitude subscription, resets the button and lets the screen sleep again before
     * stopping the recorder on the io scheduler.
     */
    private void stopRecording() {
        if (recordObserver != null && !recordObserver.isDisposed()) {
            recordObserver.dispose();
            recordObserver = null;
        }

        resetRecordingState();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return audioRecorder.stopRecord();
            }
        }).filter(new Predicate<Integer>() {
            @Override
            public boolean test(Integer duration) throws Exception {
                // stopRecord returns the duration; a value below 1 drops the recording, so no item
                // is added and no sound plays.
                return duration >= 1;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new DefaultObserver<Integer>() {
                      @Override
                      public void onNext(Integer integer) {
                          // A type 3 item for recordFile with that duration is appended and
                          // scrolled to, with header rows counted as in createWordAnswerListener,
                          // and then the notification sound plays.
                          AnswersQuestionItem item = new AnswersQuestionItem(new RecordAnswer(recordFile));
                          item.setDuration(integer);
                          adapter.addData(item);
                          recyclerView.scrollToPosition(adapter.getData()
                                                 .size() - 1 +
                                                  adapter.getHeaderLayoutCount());

                          playNotificationSound();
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

    private void openRefuseActivity() {
        // Obtain mode refuses the given answer, with the result going to refuseLauncher. Request
        // mode refuses the request, with the result going to refuseAnswerLauncher. Invitation mode
        // does nothing.
        switch (flag) {
            case FLAG_OBTAIN:
                RefuseActivity.Companion.startRefuseAnswer(this, question.getId(), answerId, refuseLauncher);
                break;
            case FLAG_REQUEST:
                RefuseActivity.Companion.startRefuseRequest(this, question.getId(), refuseAnswerLauncher);
                break;
            case FLAG_INVITATION:
                break;
        }
    }

    private void showExitConfirmDialog() {
        // Shown by onBackPressed when the list has items; confirming finishes without uploading
        // anything.
        ConfirmDialogFragment.newInstance(getString(R.string.abandon_current_answer),
                getString(R.string.the_unsubmitted_answer_will_be_lost),
                getString(R.string.cancel),
                getString(R.string.confirm))
                             .setPositiveListener(new ConfirmDialogFragment.OnPositiveClickListener() {
                                 @Override
                                 public void onClick() {
                                     finish();
                                 }
                             })
                             .show(getSupportFragmentManager(), "exit_confirm_dialog");
    }

    private void showDeleteConfirmDialog(String tag) {
        // The tag travels in the dialog and is handed back to the shared delete listener on
        // confirm.
        ConfirmDialogFragment.newInstanceWithTag(getString(R.string.delete_answer),
                getString(R.string.delete_answer_confirm),
                getString(R.string.cancel),
                getString(R.string.delete),
                tag)
                             .setPositiveListener(getDeleteConfirmListener())
                             .show(getSupportFragmentManager(), "delete_confirm_dialog");
    }

    private void showWordAnswerDialog(String text) {
        wordAnswerFragment = WordAnswerFragment.newInstance(text).setAnswerListener(createWordAnswerListener());

        // A new fragment instance with the given text is added every time. After recreation, onCreate gets it
        // back by the "word_answer_dialog" tag and attaches its listener again.
        getSupportFragmentManager().beginTransaction()
                                   .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                   .add(android.R.id.content, wordAnswerFragment, "word_answer_dialog")
                                   .addToBackStack(null)
                                   .commit();
    }

    /**
     * Entry points: each sets the flag and the question. Only the obtain entry also passes
     * answer_id, which onCreate requires for that mode. startFromFragment opens request mode.
     */
    public static void startFromFragment(Fragment fragment, Question question) {
        fragment.startActivity(new Intent(fragment.getContext(), AnswersQuestionActivity.class)
                                                       .putExtra("flag", AnswersQuestionActivity.FLAG_REQUEST)
                                                       .putExtra("question", question));
    }

    public static void startWithAnswerId(Activity activity, Question question, String answerId) {
        activity.startActivity(new Intent(activity, AnswersQuestionActivity.class)
                                       .putExtra("flag", AnswersQuestionActivity.FLAG_OBTAIN)
                                       .putExtra("question", question)
                                       .putExtra("answer_id", answerId));
    }

    public static void startForInvitation(Activity activity, Question question) {
        activity.startActivity(new Intent(activity,
                AnswersQuestionActivity.class).putExtra("flag", FLAG_INVITATION).putExtra("question", question));
    }

    /**
     * Launchers are registered as field initializers, since AndroidX requires registration before
     * the activity is started. Obtain-mode refusal finishes this screen on RESULT_OK.
     */
    private final ActivityResultLauncher refuseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onRefuseResult(result);
    });

    private void onRefuseResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            finish();
        }
    }

    private final ActivityResultLauncher refuseAnswerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onRefuseAnswerResult(result);
    });

    /**
     * Request-mode refusal: on RESULT_OK it posts the returned question_id as a refusal event if
     * data came back, then finishes. Other result codes keep the screen open.
     */
    private void onRefuseAnswerResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String questionId = intent.getStringExtra("question_id");
                EventBus.getDefault().post(new RefusalRequestAnswerEvent(questionId));
            }

            finish();
        }
    }
}
