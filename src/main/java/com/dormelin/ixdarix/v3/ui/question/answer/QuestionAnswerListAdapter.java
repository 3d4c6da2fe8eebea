/*
 * Binds answer rows in two layouts, audio and text, chosen by each item's type. Audio rows show a
 * play icon from the play status and a '~Ns' duration. When the duration is not yet known, the
 * audio URL is queued with RecordDurationParser. holderMap links each audio URL to the holder that
 * last bound it, so durationListener can update both the stored durations and the visible timer
 * when a parse finishes. The caller must call registerDurationListener to receive results and
 * unregisterDurationListener to stop them.
 */
package com.dormelin.ixdarix.v3.ui.question.answer;

import android.graphics.Color;

import androidx.collection.ArrayMap;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.audio.OnRecordDurationParseListener;
import com.dormelin.ixdarix.audio.RecordDurationParser;
import com.dormelin.ixdarix.v3.data.AnswerContent;

import java.util.ArrayList;
import java.util.Map;

class QuestionAnswerListAdapter extends BaseMultiItemQuickAdapter<QuestionAnswerItem, BaseViewHolder> {
    /**
     * Keyed by audio URL, with the bound holder as the value; the listener reads it back with a
     * cast.
     */
    public Map holderMap = new ArrayMap();

    public QuestionAnswerListAdapter() {
        super(new ArrayList<>());

        addItemType(QuestionAnswerItem.Type.ANSWER_AUDIO_TYPE, R.layout.item_question_audio_answer);
        addItemType(QuestionAnswerItem.Type.ANSWER_TEXT_TYPE, R.layout.item_question_text_answer);
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionAnswerItem item) {
        AnswerContent answerContent = item.getContent();

        switch (helper.getItemViewType()) {
            case QuestionAnswerItem.Type.ANSWER_AUDIO_TYPE:
                int play = item.getPlayStatus();
                int draw = 0;

                switch (play) {
                    case QuestionAnswerItem.AudioPlayStatus.RADIATION:
                        draw = R.drawable.icon_voice_playing_icon;
                        break;
                    case QuestionAnswerItem.AudioPlayStatus.STOP:
                        draw = R.drawable.icon_voice_play_icon;
                        break;
                }

                long duration = item.getDuration();
                helper.setImageResource(R.id.play, draw);
                // A URL that appears twice keeps only the latest holder. A recycled holder is
                // first unmapped from its old URL.
                holderMap.values().remove(helper);
                holderMap.put(answerContent.getAnswerAudioUrl(), helper);

                // A duration of 0 or less clears the timer and queues a parse; a duration of 12
                // shows '~12s'.
                if (duration > 0) {
                    helper.setText(R.id.timer, "~" + duration + "s");
                } else {
                    helper.setText(R.id.timer, null);
                    RecordDurationParser.enqueue(answerContent.getAnswerAudioUrl(), true);
                }
                break;
            case QuestionAnswerItem.Type.ANSWER_TEXT_TYPE:
                // The text color comes from the answer category through getAnswerColor.
                helper.setText(R.id.text, answerContent.getAnswerText())
                        .setTextColor(R.id.text, getAnswerColor(answerContent));
                break;
        }

        // The head type sets the share and interactive visibility through setGone; any unknown
        // value gets the same pair as HEAD_TYPE_NO.
        switch (item.getHeadType()) {
            case QuestionAnswerItem.HeadType.HEAD_TYPE_INTERACTIVE:
                helper.setGone(R.id.share, true).setGone(R.id.interactive, false);
                break;
            case QuestionAnswerItem.HeadType.HEAD_TYPE_SPECIAL:
                helper.setGone(R.id.share, false).setGone(R.id.interactive, true);
                break;
            default:
                helper.setGone(R.id.share, false).setGone(R.id.interactive, false);
        }
    }

    /**
     * Category 4 answers get a fixed custom color; every other category is black.
     */
    public final int getAnswerColor(AnswerContent answerContent) {
        if (answerContent.getAnswerCategory() == 4) {
            return Color.parseColor("#800404");
        } else {
            return Color.BLACK;
        }
    }

    /**
     * Runs for each parsed duration. If no holder is mapped to the URL, it returns before storing
     * anything. Otherwise every audio item with that URL gets the duration, so a later bind shows
     * it without parsing again, and the mapped holder's timer is set; for example, 7 gives '~7s'.
     */
    public OnRecordDurationParseListener durationListener = new OnRecordDurationParseListener() {
        @Override
        public void onDurationParse(String url, int duration) {
            BaseViewHolder holder = (BaseViewHolder) holderMap.get(url);
            if (holder == null) return;

            for (QuestionAnswerItem item : getData()) {
                if (item.getItemType() == QuestionAnswerItem.Type.ANSWER_AUDIO_TYPE
                        && url.equals(item.getContent().getAnswerAudioUrl())) {
                    item.setDuration(duration);
                }
            }

            holder.setText(R.id.timer, "~" + duration + "s");
        }
    };

    /**
     * Adds this adapter's listener to RecordDurationParser; pair it with
     * unregisterDurationListener so the parser stops calling this adapter.
     */
    public void registerDurationListener() {
        RecordDurationParser.addListener(durationListener);
    }

    public void unregisterDurationListener() {
        RecordDurationParser.removeListener(durationListener);
    }
}
