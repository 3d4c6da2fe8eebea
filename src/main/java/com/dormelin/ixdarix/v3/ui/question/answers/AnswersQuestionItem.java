/*
 * Holds one row of the answers list together with its changeable playback state. The item type
 * chooses the row layout in the adapter. The first constructor pairs a type with a server
 * AnswerContent; types 3 and 4 carry a RecordAnswer or TextAnswer and leave the other payload
 * fields null. The adapter reads head type, play status and duration while binding and updates
 * duration when it is parsed.
 */
package com.dormelin.ixdarix.v3.ui.question.answers;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dormelin.ixdarix.v3.data.AnswerContent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class AnswersQuestionItem implements MultiItemEntity{

	@Type
	private int itemType;

	@HeadType
	private int headType = 0;

	/**
	 * Defaults to 2, which the adapter draws as the play icon; 1 draws the pause icon.
	 */
	@AudioPlayStatus
	private int audioPlayStatus = 2;

	/**
	 * In seconds. A value of 0 means not yet known: the adapter then shows no duration and, for
	 * type 1, asks the parser for it.
	 */
	private long duration;

	private AnswerContent answerContent;

	private RecordAnswer recordAnswer;

	private TextAnswer textAnswer;

	public AnswersQuestionItem(@Type int type, AnswerContent answerContent){
		this.itemType = type;
		this.answerContent = answerContent;
	}

	// item type 3: locally recorded answer
	public AnswersQuestionItem(RecordAnswer recordAnswer){
		this.itemType = 3;
		this.recordAnswer = recordAnswer;
	}

	// item type 4: locally written text answer
	public AnswersQuestionItem(TextAnswer textAnswer){
		this.itemType = 4;
		this.textAnswer = textAnswer;
	}

	public AnswerContent getAnswerContent(){
		return answerContent;
	}

	public long getDuration(){
		return duration;
	}

	@AudioPlayStatus
	public int getAudioPlayStatus(){
		return audioPlayStatus;
	}

	@HeadType
	public int getHeadType(){
		return headType;
	}

	public RecordAnswer getRecordAnswer(){
		return recordAnswer;
	}

	public TextAnswer getTextAnswer(){
		return textAnswer;
	}

	public void setDuration(long duration){
		this.duration = duration;
	}

	@Override
	public int getItemType(){
		return itemType;
	}

	public void setAudioPlayStatus(@AudioPlayStatus int audioPlayStatus){
		this.audioPlayStatus = audioPlayStatus;
	}

	public void setHeadType(@HeadType int headType){
		this.headType = headType;
	}

	/**
	 * These three marker annotations have no members and class retention, so nothing checks them
	 * at runtime. They only document which int values a field holds.
	 */
	@Retention(RetentionPolicy.CLASS)
	public @interface HeadType{
	}

	@Retention(RetentionPolicy.CLASS)
	public @interface Type{
	}

	@Retention(RetentionPolicy.CLASS)
	public @interface AudioPlayStatus{
	}
}
