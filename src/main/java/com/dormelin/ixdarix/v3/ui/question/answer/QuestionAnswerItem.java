/*
 * Models one row of the answer list. itemType chooses the audio or text layout in the adapter, and
 * content holds the answer. duration, playStatus and headType are changeable display state that
 * the adapter reads on each bind. The three IntDef annotations let lint keep ints to their listed
 * values, and they are kept only in class files.
 */
package com.dormelin.ixdarix.v3.ui.question.answer;

import androidx.annotation.IntDef;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dormelin.ixdarix.v3.data.AnswerContent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class QuestionAnswerItem implements MultiItemEntity {

    @Retention(RetentionPolicy.CLASS)
    @IntDef({Type.ANSWER_AUDIO_TYPE, Type.ANSWER_TEXT_TYPE})
    public @interface Type {
        int ANSWER_AUDIO_TYPE = 1;
        int ANSWER_TEXT_TYPE = 2;
    }

    @Retention(RetentionPolicy.CLASS)
    @IntDef({HeadType.HEAD_TYPE_NO, HeadType.HEAD_TYPE_INTERACTIVE, HeadType.HEAD_TYPE_SPECIAL})
    public @interface HeadType {
        int HEAD_TYPE_NO = 0;
        int HEAD_TYPE_INTERACTIVE = 1;
        int HEAD_TYPE_SPECIAL = 2;
    }

    @Retention(RetentionPolicy.CLASS)
    @IntDef({AudioPlayStatus.PLAY, AudioPlayStatus.STOP, AudioPlayStatus.RADIATION})
    public @interface AudioPlayStatus {
        int PLAY = 0;
        int STOP = 1;
        int RADIATION = 2;
    }

    public AnswerContent content;

    public int itemType;

    /**
     * 0 until set. While it is 0, the adapter queues a duration parse, and its listener later
     * stores the result here; the adapter shows it in seconds.
     */
    public long duration;

    /**
     * New items start in RADIATION, which the adapter draws with the playing icon.
     */
    public int playStatus = AudioPlayStatus.RADIATION;

    public int headType = HeadType.HEAD_TYPE_NO;

    public QuestionAnswerItem(int itemType, AnswerContent content) {
        this.itemType = itemType;
        this.content = content;
    }

    public AnswerContent getContent() {
        return content;
    }

    public long getDuration() {
        return duration;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public int getHeadType() {
        return headType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
