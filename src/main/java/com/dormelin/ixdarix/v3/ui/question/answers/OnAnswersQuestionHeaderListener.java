/*
 * Callbacks from the answers header for its close and screenshot taps.
 */
package com.dormelin.ixdarix.v3.ui.question.answers;

import android.widget.ImageView;

interface OnAnswersQuestionHeaderListener{

	void onCloseClick();

	void onScreenshotClick(ImageView screenshotView, String screenshotUrl);
}
