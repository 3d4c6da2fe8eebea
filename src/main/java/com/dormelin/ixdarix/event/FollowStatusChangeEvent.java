/*
 * Immutable notice that one augur's follow state changed, carrying the augur id and the new state.
 */
package com.dormelin.ixdarix.event;

/**
 * Posted after the server accepts a follow or unfollow of an augur, so every list showing that
 * augur can update its follow state (1 following, anything else not following).
 */
public class FollowStatusChangeEvent {

    private final String augurId;
    private final int followStatus;

    /**
     * Both fields are final, so one receiver cannot alter the event before another receiver sees
     * it.
     */
    public FollowStatusChangeEvent(String augurId, int followStatus) {
        this.augurId = augurId;
        this.followStatus = followStatus;
    }

    public String getAugurId() {
        return augurId;
    }

    public int getFollowStatus() {
        return followStatus;
    }
}
