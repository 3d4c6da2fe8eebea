/*
 * Holds a single question id string from the constructor, returned unchanged by getQuestionId.
 */
package com.dormelin.ixdarix.event;

/**
 * 删除问题
 */
public class MyQuestionDeleteEvent {

    public String questionId;

    public MyQuestionDeleteEvent(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }
}
