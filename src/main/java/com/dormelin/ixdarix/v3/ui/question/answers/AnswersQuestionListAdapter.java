/*
 * Binds answers-list rows of four item types to their layouts and fills in audio durations as
 * RecordDurationParser reports them. While binding an audio row, it records which view holder
 * currently shows each audio path. When the parser's listener later reports a duration for a path,
 * it updates that holder's text directly and stores the value on the matching type 1 item.
 * register and unregister add and remove that listener as a pair.
 */
package com.dormelin.ixdarix.v3.ui.question.answers;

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

class AnswersQuestionListAdapter extends BaseMultiItemQuickAdapter<AnswersQuestionItem, BaseViewHolder>{

	/**
	 * Maps an audio URL or file path to the holder last bound for it. Holders are recycled, so the
	 * entry for a holder's old path is removed before it is rebound.
	 */
	private Map<String, BaseViewHolder> holdersByPath = new ArrayMap<>();

	/**
	 * If no holder is mapped for the path, the report is dropped and nothing is cached, so the
	 * next bind asks again. Otherwise the first type 1 item with that URL stores the seconds, and
	 * the holder shows them; 42 becomes "~42s". Type 3 items get only the holder text, not a
	 * stored duration.
	 */
	private OnRecordDurationParseListener durationListener = new OnRecordDurationParseListener(){
		@Override
		public void onDurationParse(String path, int seconds){
			BaseViewHolder holder = holdersByPath.get(path);
			if(holder == null){
				return;
			}
			for(AnswersQuestionItem item : getData()){
				if(item.getItemType() == 1 && path.equals(item.getAnswerContent().getAnswerAudioUrl())){
					item.setDuration(seconds);
					break;
				}
			}
			holder.setText(R.id.text_duration, "~" + seconds + "s");
		}
	};

	public AnswersQuestionListAdapter(){
		super(new ArrayList<>());
		addItemType(1, R.layout.recycler_answers_question_question_list_item);
		addItemType(2, R.layout.recycler_answers_question_robot_audio_answer_list_item);
		addItemType(3, R.layout.recycler_answers_question_record_answer_list_item);
		addItemType(4, R.layout.recycler_answers_question_text_answer_list_item);
	}

	@Override
	public void convert(BaseViewHolder helper, AnswersQuestionItem item){
		AnswerContent content = item.getAnswerContent();
		switch(helper.getItemViewType()){
			// audio answer from the server
			case 1:{
				switch(item.getAudioPlayStatus()){
					case 1:{
						helper.setImageResource(R.id.image_play, R.drawable.ic_pause);
						break;
					}
					case 2:{
						helper.setImageResource(R.id.image_play, R.drawable.ic_play);
						break;
					}
				}
				// A recycled holder may still be mapped under its previous row's URL. Removing
				// that entry first stops a late duration for the old URL from overwriting this
				// row.
				holdersByPath.values().remove(helper);
				holdersByPath.put(content.getAnswerAudioUrl(), helper);
				if(item.getDuration() > 0){
					helper.setText(R.id.text_duration, "~" + item.getDuration() + "s");
				}else{
					helper.setText(R.id.text_duration, null);
					// The duration text stays empty until the listener reports this URL.
					RecordDurationParser.enqueue(content.getAnswerAudioUrl(), true);
				}
				break;
			}
			case 3:{
				switch(item.getAudioPlayStatus()){
					case 1:{
						helper.setImageResource(R.id.image_status, R.drawable.ic_pause);
						break;
					}
					case 2:{
						helper.setImageResource(R.id.image_status, R.drawable.ic_play);
						break;
					}
				}
				holdersByPath.put(item.getRecordAnswer().getFile().getAbsolutePath(), helper);
				if(item.getDuration() > 0){
					helper.setText(R.id.text_record_duration, "~" + item.getDuration() + "s");
				}else{
					helper.setText(R.id.text_record_duration, null);
				}
				// Taps on the delete icon go to the adapter's child-click listener.
				helper.addOnClickListener(R.id.image_delete);
				break;
			}
			case 4:{
				helper.setText(R.id.text_answer, item.getTextAnswer().getText())
						.addOnClickListener(R.id.image_delete);
				break;
			}
			// text answer from the server
			case 2:{
				helper.setText(R.id.text_answer_content, content.getAnswerText())
						.setTextColor(R.id.text_answer_content, getContentColor(content));
				break;
			}
		}

		// Only types 1 and 2 have date and robot header views. Head type 1 hides the date and
		// shows the robot layout, 2 does the reverse, and any other value shows both.
		if(helper.getItemViewType() == 1 || helper.getItemViewType() == 2){
			switch(item.getHeadType()){
				case 1:{
					helper.setGone(R.id.text_date, true)
							.setGone(R.id.layout_master_robot, false);
					break;
				}
				case 2:{
					helper.setGone(R.id.text_date, false)
							.setGone(R.id.layout_master_robot, true);
					break;
				}
				default:{
					helper.setGone(R.id.text_date, false)
							.setGone(R.id.layout_master_robot, false);
					break;
				}
			}
		}
	}

	/**
	 * Answer category 4 is drawn in a dark red; every other category is drawn in black.
	 */
	private int getContentColor(AnswerContent content){
		if(content.getAnswerCategory() == 4){
			return Color.parseColor("#800404");
		}
		return Color.BLACK;
	}

	/**
	 * Until this is called, parsed durations never reach the rows.
	 */
	public void register(){
		RecordDurationParser.addListener(durationListener);
	}

	public void unregister(){
		RecordDurationParser.removeListener(durationListener);
	}
}
