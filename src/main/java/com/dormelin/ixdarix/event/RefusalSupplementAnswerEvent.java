/*
 * Holds a reason string in a public field that is not final, so it can be reassigned after
 * construction. getReason returns the current value.
 */
package com.dormelin.ixdarix.event;

/**
 * 占卜师拒绝补充问题的事件
 */
public class RefusalSupplementAnswerEvent {

    public String reason;

    public RefusalSupplementAnswerEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
