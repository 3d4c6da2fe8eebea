/*
 * Carries one question id string, readable through the public field or getQuestionId. A null id is
 * not rejected.
 */
package com.dormelin.ixdarix.event;

/**
 * 我的问题回答已读事件
 */
public class MyQuestionAnswerReadEvent {

    public String questionId;

    public MyQuestionAnswerReadEvent(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }
}
