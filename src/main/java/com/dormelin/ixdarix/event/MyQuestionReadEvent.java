/*
 * Wraps one question id string. The public field and getQuestionId return the same value.
 */
package com.dormelin.ixdarix.event;

/**
 * 浏览问题
 */
public class MyQuestionReadEvent {

    public String questionId;

    public MyQuestionReadEvent(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }
}
