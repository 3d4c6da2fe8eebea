/*
 * Pairs a Question with a content string, both given to the constructor. The content is held apart
 * from the Question object, and neither value is checked for null.
 */
package com.dormelin.ixdarix.event;

import com.dormelin.ixdarix.v3.data.Question;

/**
 * 编辑问题后再提交的成功事件
 */
public class ReeditMyQuestionAndAskSuccessEvent {

    public Question question;

    public String content;

    public ReeditMyQuestionAndAskSuccessEvent(Question question, String content) {
        this.question = question;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public Question getQuestion() {
        return question;
    }
}
