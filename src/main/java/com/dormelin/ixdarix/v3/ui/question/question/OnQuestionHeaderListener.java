/*
 * Callbacks through which the question header hands its button clicks, tag choices and popup
 * actions to a handler, which also loads header images by URL.
 */
package com.dormelin.ixdarix.v3.ui.question.question;

import android.widget.ImageView;
import android.widget.PopupWindow;

interface OnQuestionHeaderListener {

    void onBackClick();

    void onHelpClick();

    void onTopClick();

    void onFollowClick();

    void onNoneClick();

    void loadImage(ImageView view, String url);

    void onRefreshClick();

    void onTagSelected(String tag);

    void onPopupAction(PopupWindow popupWindow, String tag);

    void onShareClick();
}
