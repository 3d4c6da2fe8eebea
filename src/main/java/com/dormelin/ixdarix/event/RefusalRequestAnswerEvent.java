/*
 * The class and its reason field are both final, so an instance cannot change after construction.
 */
package com.dormelin.ixdarix.event;

/**
 * 占卜师拒绝请求回答的事件
 */
public final class RefusalRequestAnswerEvent {

    public final String reason;

    public RefusalRequestAnswerEvent(String reason) {
        this.reason = reason;
    }
}
