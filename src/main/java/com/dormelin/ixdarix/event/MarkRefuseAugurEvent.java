/*
 * Holds one augurId string, set by the constructor and reassignable afterwards.
 */
package com.dormelin.ixdarix.event;

/**
 * 对占卜师标记拒绝的事件
 */
public class MarkRefuseAugurEvent {

    public String augurId;

    public MarkRefuseAugurEvent(String augurId) {
        this.augurId = augurId;
    }
}
