/*
 * Carries one long id, exposed both as a public field and a getter.
 */
package com.dormelin.ixdarix.event;

/**
 * 星灵指导事件
 */
public class GuidanceEvent {

    public long guidanceId;

    public GuidanceEvent(long guidanceId) {
        this.guidanceId = guidanceId;
    }

    public long getGuidanceId() {
        return guidanceId;
    }
}
