/*
 * Carries one answer id string, passed to the constructor and publicly mutable.
 */
package com.dormelin.ixdarix.event;

/**
 * 通知浏览问题回答
 */
public class AnswerViewEvent {

    public String answerId;

    public AnswerViewEvent(String answerId) {
        this.answerId = answerId;
    }
}
