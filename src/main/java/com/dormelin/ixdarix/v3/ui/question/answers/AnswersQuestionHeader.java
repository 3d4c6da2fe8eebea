/*
 * Builds and fills the header view shown above the answers list for one question. addHeader
 * inflates the layout once, looks up its views, wires the close button, creates a Glide request
 * manager and hands the root view to the adapter. bindQuestion then fills those views from a
 * Question. By question type it picks a dice, tarot-spread or astrolabe layout, with an optional
 * screenshot. Taps on close and on the screenshot go to the listener, throttled to the first tap
 * in any 500 ms. addHeader has to run before bindQuestion, because every view field and the Glide
 * manager stay null until then.
 */
package com.dormelin.ixdarix.v3.ui.question.answers;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.dormelin.ixdarix.R;
import com.dormelin.ixdarix.rx.ActionObserver;
import com.dormelin.ixdarix.util.Dimension;
import com.dormelin.ixdarix.v3.astrolabe.AstrolabeUtils;
import com.dormelin.ixdarix.v3.data.Astrolabe;
import com.dormelin.ixdarix.v3.data.AstrolabeData;
import com.dormelin.ixdarix.v3.data.Question;

import java.util.concurrent.TimeUnit;

class AnswersQuestionHeader{

	private Activity activity;

	private View rootView;

	private View closeView;
	private TextView astrolabeText;
	/**
	 * Inflated into astrolabeView the first time an astrolabe question with data is bound. A
	 * ViewStub can be inflated only once, so later binds reuse astrolabeView instead.
	 */
	private ViewStub astrolabeStub;
	private ImageView screenshotView;
	private TextView tarotText;
	private TextView questionContentText;
	private View astrolabeView;

	/**
	 * Created in addHeader from the activity, so Glide ties image loads to that activity's
	 * lifecycle.
	 */
	private RequestManager glideManager;

	private OnAnswersQuestionHeaderListener listener;

	private Question question;

	private boolean compact;
	/**
	 * Read only in addHeader, where it decides whether the close button is shown and wired.
	 */
	private boolean showClose;

	/**
	 * Only stores its arguments; no view exists until addHeader runs.
	 */
	public AnswersQuestionHeader(Activity activity, boolean shouldShowClose, boolean isCompact, OnAnswersQuestionHeaderListener onAnswersQuestionHeaderListener){
		this.activity = activity;
		this.showClose = shouldShowClose;
		this.compact = isCompact;
		listener = onAnswersQuestionHeaderListener;
	}

	/**
	 * A null question is stored and otherwise ignored, so the views keep what they showed. Types
	 * 1, 2 and 4 break out of the switch to the last line, which sets the question content. Type 3
	 * and any other type set the content themselves and return. Every non-null question therefore
	 * ends with its content shown.
	 */
	public void bindQuestion(Question question){
		this.question = question;
		if(this.question == null){
			return;
		}
		switch(this.question.getQuestionType()){
			// Type 1: the tarot text shows the value of getDiceResultOrTarotScreenshotUrl. The
			// screenshot comes from getDiceScreenshotUrl, and only when that value is non-empty.
			case 1:{
				tarotText.setText(this.question.getDiceResultOrTarotScreenshotUrl());
				if(!TextUtils.isEmpty(this.question.getDiceScreenshotUrl())){
					showScreenshot(this.question.getDiceScreenshotUrl());
				}
				break;
			}
			// Types 2 and 4 share one branch. The tarot text shows the spread name, and the
			// screenshot comes from getDiceResultOrTarotScreenshotUrl when it is non-empty.
			case 2:
			case 4:{
				tarotText.setText(this.question.getTarotSpreadName());
				if(!TextUtils.isEmpty(this.question.getDiceResultOrTarotScreenshotUrl())){
					showScreenshot(this.question.getDiceResultOrTarotScreenshotUrl());
				}
				break;
			}
			case 3:{
				// Without astrolabe JSON only the question content is filled in, and the astrolabe
				// views keep their layout defaults.
				if(TextUtils.isEmpty(this.question.getAstrolabeDataJson())){
					questionContentText.setText(question.getQuestionContent());
					return;
				}
				// Parses with a new Gson on every bind. No handler surrounds this call, so
				// malformed JSON propagates out of bindQuestion.
				AstrolabeData astrolabeData = new Gson().fromJson(this.question.getAstrolabeDataJson(), AstrolabeData.class);
				// Null or empty data skips the whole astrolabe block. Otherwise the astrolabe
				// label is shown in place of the tarot text.
				if((astrolabeData != null && !astrolabeData.isEmpty())){
					astrolabeText.setVisibility(View.VISIBLE);
					tarotText.setVisibility(View.GONE);
					if(astrolabeView == null){
						astrolabeView = astrolabeStub.inflate();
					}
					TextView selfNameText = astrolabeView.findViewById(R.id.text_self_name);
					TextView selfGenderText = astrolabeView.findViewById(R.id.text_self_gender);
					TextView selfBirthText = astrolabeView.findViewById(R.id.text_self_birth);
					TextView selfCountryText = astrolabeView.findViewById(R.id.text_self_country);
					TextView selfProvinceText = astrolabeView.findViewById(R.id.text_self_province);
					TextView selfCityText = astrolabeView.findViewById(R.id.text_self_city);
					TextView selfAddressText = astrolabeView.findViewById(R.id.text_self_address);
					TextView selfDaylightText = astrolabeView.findViewById(R.id.text_self_daylight);
					View couple = astrolabeView.findViewById(R.id.layout_couple);
					// Entry 0 always fills the self rows; entry 1, when present, fills the couple
					// rows.
					Astrolabe selfData = astrolabeData.get(0);
					selfNameText.setText(selfData.getFullName());
					// Gender 0 and 1 map to strings. Any other value leaves whatever text the view
					// already had; the daylight switch below behaves the same way.
					switch(selfData.getGender()){
						case 0:{
							selfGenderText.setText(R.string.main);
							break;
						}
						case 1:{
							selfGenderText.setText(R.string.female);
							break;
						}
					}
					selfBirthText.setText(selfData.getBirth());
					selfCountryText.setText(selfData.getCountry());
					selfProvinceText.setText(selfData.getProvince());
					selfCityText.setText(selfData.getCity());
					selfAddressText.setText(selfData.getAddress());
					switch(selfData.getSummerTime()){
						case 0:{
							selfDaylightText.setText(R.string.no);
							break;
						}
						case 1:{
							selfDaylightText.setText(R.string.yes);
							break;
						}
					}

					// A null or non-numeric count throws, which is caught and logged, and the
					// count stays at 0. For example "12" yields 12 and "abc" yields 0. The result
					// feeds getPositionLabel.
					int questionCount = 0;
					try{
						questionCount = Integer.parseInt(question.getAstrolabeQuestionsCount());
					}catch(Exception e){
						e.printStackTrace();
					}

					// Exactly two entries show the couple section filled from entry 1 and pass
					// false to getPositionLabel. Any other size, including three or more, fills
					// only entry 0 and passes true.
					if(astrolabeData.size() == 2){
						astrolabeText.setText(AstrolabeUtils.getPositionLabel(activity, questionCount, false));
						couple.setVisibility(View.VISIBLE);
						TextView coupleNameText = couple.findViewById(R.id.text_couple_name);
						TextView coupleGenderText = couple.findViewById(R.id.text_couple_gender);
						TextView coupleBirthText = couple.findViewById(R.id.text_couple_birth);
						TextView coupleCountryText = couple.findViewById(R.id.text_couple_country);
						TextView coupleProvinceText = couple.findViewById(R.id.text_couple_province);
						TextView coupleCityText = couple.findViewById(R.id.text_couple_city);
						TextView coupleAddressText = couple.findViewById(R.id.text_couple_address);
						TextView coupleDaylightText = couple.findViewById(R.id.text_couple_daylight);
						Astrolabe coupleData = astrolabeData.get(1);
						coupleNameText.setText(coupleData.getFullName());
						switch(coupleData.getGender()){
							case 0:{
								coupleGenderText.setText(R.string.main);
								break;
							}
							case 1:{
								coupleGenderText.setText(R.string.female);
								break;
							}
						}
						coupleBirthText.setText(coupleData.getBirth());
						coupleCountryText.setText(coupleData.getCountry());
						coupleProvinceText.setText(coupleData.getProvince());
						coupleCityText.setText(coupleData.getCity());
						coupleAddressText.setText(coupleData.getAddress());
						switch(coupleData.getSummerTime()){
							case 0:{
								coupleDaylightText.setText(R.string.no);
								break;
							}
							case 1:{
								coupleDaylightText.setText(R.string.yes);
								break;
							}
						}
					}else{
						astrolabeText.setText(AstrolabeUtils.getPositionLabel(activity, questionCount, true));
					}
				}
				questionContentText.setText(question.getQuestionContent());
				return;
			}
			default:{
				questionContentText.setText(question.getQuestionContent());
				return;
			}
		}
		questionContentText.setText(question.getQuestionContent());
	}

	/**
	 * Makes the image visible and gives it an 8 dp top margin, converted to pixels. It then wires
	 * a tap that reports the view and url to the listener. Last, it loads the url with Glide,
	 * caching the fetched source data on disk and cross-fading the image in.
	 */
	private void showScreenshot(String url){
		screenshotView.setVisibility(View.VISIBLE);
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)screenshotView.getLayoutParams();
		layoutParams.topMargin = Dimension.dpToPx(8.0f);
		screenshotView.setLayoutParams(layoutParams);
		// throttleFirst lets the first tap through and drops others within 500 ms, so a double tap
		// reaches the listener once.
		RxView.clicks(screenshotView)
				.throttleFirst(500, TimeUnit.MILLISECONDS)
				.subscribe(new ActionObserver<Object>(){
					@Override
					public void onNext(Object o){
						listener.onScreenshotClick(screenshotView, url);
					}
				});
		glideManager.asDrawable().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).transition(DrawableTransitionOptions.withCrossFade()).load(url).into(screenshotView);
	}

	/**
	 * The body runs only once: a non-null rootView means the header was already built and added,
	 * so a later call returns at once. Inflating with a null parent means the root's layout_
	 * attributes are not applied at this point.
	 */
	public void addHeader(BaseQuickAdapter adapter){
		if(this.rootView != null){
			return;
		}
		this.rootView = LayoutInflater.from(activity).inflate(R.layout.recycler_answers_question_header_view, null);
		this.astrolabeText = this.rootView.findViewById(R.id.text_astrolabe);
		this.astrolabeStub = this.rootView.findViewById(R.id.stub_astrolabe);
		this.screenshotView = this.rootView.findViewById(R.id.image_screenshot);
		this.tarotText = this.rootView.findViewById(R.id.text_tarot);
		this.questionContentText = this.rootView.findViewById(R.id.text_question_content);
		this.closeView = this.rootView.findViewById(R.id.image_close);
		if(showClose){
			closeView.setVisibility(View.VISIBLE);
			RxView.clicks(closeView)
					.throttleFirst(500, TimeUnit.MILLISECONDS)
					.subscribe(new ActionObserver<Object>(){
						@Override
						public void onNext(Object o){
							listener.onCloseClick();
						}
					});
		}else{
			closeView.setVisibility(View.GONE);
		}
		// Set here so that showScreenshot, reached only through bindQuestion, finds the manager
		// ready.
		this.glideManager = Glide.with(activity);
		// From here the adapter shows the root view above the list rows.
		adapter.addHeaderView(this.rootView);
	}
}
