/*
 * Carries one answer id string, exposed through both the field and getAnswerId.
 */
package com.dormelin.ixdarix.event;

/**
 * 问题回答的阅读事件
 */
public class ReadMyAnswerEvent {

    public String answerId;

    public ReadMyAnswerEvent(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerId() {
        return answerId;
    }
}
