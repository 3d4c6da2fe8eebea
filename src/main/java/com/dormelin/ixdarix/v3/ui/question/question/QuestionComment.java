/*
 * A comment row holding only its text. It reports item type 1, which QuestionAnswerListAdapter
 * binds with its comment layout.
 */
package com.dormelin.ixdarix.v3.ui.question.question;

import com.chad.library.adapter.base.entity.MultiItemEntity;

class QuestionComment implements MultiItemEntity {
    public String content;

    public QuestionComment(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
