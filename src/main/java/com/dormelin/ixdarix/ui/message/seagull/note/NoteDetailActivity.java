package com.dormelin.ixdarix.ui.message.seagull.note;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.api.MessageCenterApi;
import com.dormelin.ixdarix.api.ResultHandler;
import com.dormelin.ixdarix.entity.Answerer;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.Record;
import com.dormelin.ixdarix.entity.SeagullNote;
import com.dormelin.ixdarix.entity.SeagullNoteShare;
import com.dormelin.ixdarix.ui.BaseActivity;

import java.io.IOException;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Shows one seagull note (the question, its reading, the answerers' replies) and lets the owner
 * edit the note text and share the note. The note id arrives as the "note_id" long extra, put
 * there by {@link NoteDetailLauncher}.
 */
public class NoteDetailActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    private long noteId;
    private SeagullNote note;
    private MediaPlayer player;

    private TextView contentText;
    private TextView timeText;
    private TextView spreadText;
    private TextView resultText;
    private ImageView screenshotImage;
    private LinearLayout answererContainer;
    private EditText notesEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id reads as 0: there is nothing to show, so the screen closes at once.
        noteId = getIntent().getLongExtra("note_id", 0);
        if (noteId == 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_note_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        contentText = findViewById(R.id.text_question_content);
        timeText = findViewById(R.id.text_time);
        spreadText = findViewById(R.id.text_spread_name);
        resultText = findViewById(R.id.text_results);
        screenshotImage = findViewById(R.id.image_screenshot);
        answererContainer = findViewById(R.id.layout_answerers);
        notesEdit = findViewById(R.id.edit_notes);
        findViewById(R.id.button_save_notes).setOnClickListener(v -> saveNotes());
        findViewById(R.id.button_share).setOnClickListener(v -> share());

        loadNote();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        releasePlayer();
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private void loadNote() {
        showWaiting();
        disposables.add((DisposableObserver<BaseResult<SeagullNote>>) MessageCenterApi.getSeagullNoteDetail(noteId)
                .subscribeWith(new DisposableObserver<BaseResult<SeagullNote>>() {
                    @Override
                    public void onNext(BaseResult<SeagullNote> result) {
                        dismissWaitingDialog();
                        new ResultHandler<>(result, new ResultHandler.Callback<SeagullNote>() {
                            @Override
                            public void onError(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(SeagullNote entity) {
                                bindNote(entity);
                            }
                        }).handle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        showToastRes(R.string.text_request_error);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void bindNote(SeagullNote note) {
        this.note = note;
        if (note == null) {
            return;
        }
        contentText.setText(note.getContent());
        timeText.setText(note.getTime());
        spreadText.setText(note.getSpreads());
        resultText.setText(note.getResults());
        notesEdit.setText(note.getNotes());
        if (!TextUtils.isEmpty(note.getImg())) {
            screenshotImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(note.getImg()).into(screenshotImage);
        } else {
            screenshotImage.setVisibility(View.GONE);
        }

        answererContainer.removeAllViews();
        List<Answerer> answerers = note.getAnswers();
        if (answerers == null) {
            return;
        }
        for (Answerer answerer : answerers) {
            TextView nameView = new TextView(this);
            nameView.setText(answerer.getName());
            nameView.setTextAppearance(androidx.appcompat.R.style.TextAppearance_AppCompat_Subhead);
            answererContainer.addView(nameView);
            List<Record> records = answerer.getAccs();
            if (records == null) {
                continue;
            }
            for (final Record record : records) {
                TextView recordView = new TextView(this);
                if (!TextUtils.isEmpty(record.getAcc())) {
                    // A voice reply: its length (filled in by getSeagullNoteDetail) and a tap plays it.
                    recordView.setText(getString(R.string.note_detail_voice_reply, record.getDuration()));
                    recordView.setOnClickListener(v -> play(record.getAcc()));
                } else {
                    recordView.setText(record.getContent());
                }
                answererContainer.addView(recordView);
            }
        }
    }

    private void play(String url) {
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException e) {
            releasePlayer();
            showToastRes(R.string.text_request_error);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Sends the edited note text.
     */
    private void saveNotes() {
        final String notes = notesEdit.getText().toString();
        showWaiting();
        disposables.add((DisposableObserver<BaseResult<Object>>) MessageCenterApi.modifySeagullNote(noteId, notes)
                .subscribeWith(new DisposableObserver<BaseResult<Object>>() {
                    @Override
                    public void onNext(BaseResult<Object> result) {
                        dismissWaitingDialog();
                        new ResultHandler<>(result, new ResultHandler.Callback<Object>() {
                            @Override
                            public void onError(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(Object entity) {
                                showToastRes(R.string.note_detail_saved);
                            }
                        }).handle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        showToastRes(R.string.text_request_error);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Asks the server for the note's share link and hands it to the system share sheet.
     */
    private void share() {
        showWaiting();
        disposables.add((DisposableObserver<BaseResult<SeagullNoteShare>>) MessageCenterApi.shareSeagullNote(noteId)
                .subscribeWith(new DisposableObserver<BaseResult<SeagullNoteShare>>() {
                    @Override
                    public void onNext(BaseResult<SeagullNoteShare> result) {
                        dismissWaitingDialog();
                        new ResultHandler<>(result, new ResultHandler.Callback<SeagullNoteShare>() {
                            @Override
                            public void onError(String message) {
                                showToast(message);
                            }

                            @Override
                            public void onSuccess(SeagullNoteShare entity) {
                                if (entity == null || TextUtils.isEmpty(entity.getUrl())) {
                                    showToastRes(R.string.text_request_error);
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_SEND)
                                        .setType("text/plain")
                                        .putExtra(Intent.EXTRA_TEXT, entity.getUrl());
                                startActivity(Intent.createChooser(intent, getString(R.string.note_detail_share)));
                            }
                        }).handle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissWaitingDialog();
                        showToastRes(R.string.text_request_error);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
