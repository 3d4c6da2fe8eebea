/*
 * Carries a single long id, passed to the constructor and returned by getEvaluateId.
 */
package com.dormelin.ixdarix.event;

/**
 * 星卜评估事件
 */
public class EvaluateEvent {

    // 星卜id
    public long evaluateId;

    public EvaluateEvent(long evaluateId) {
        this.evaluateId = evaluateId;
    }

    public long getEvaluateId() {
        return evaluateId;
    }
}
