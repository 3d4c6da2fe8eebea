/*
 * Callbacks the question-answer header raises to its host: four button clicks plus
 * loadHeaderImage, which passes the host an ImageView and a URL to fill.
 */
package com.dormelin.ixdarix.v3.ui.question.answer;

import android.widget.ImageView;

/**
 * Callbacks from the question-answer header; the activity supplies them, including image loading
 * for the header's screenshot.
 */
interface OnQuestionAnswerHeaderListener {

    void onFavoriteClick();

    void onDetailClick();

    void onHistoryClick();

    void onShareClick();

    void loadHeaderImage(ImageView view, String url);
}
