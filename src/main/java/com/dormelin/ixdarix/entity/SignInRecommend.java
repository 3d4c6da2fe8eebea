/*
 * Holds a single whelogrec int whose getter and setter both carry the @SignInRecommendStatus
 * annotation.
 */
package com.dormelin.ixdarix.entity;

import com.dormelin.ixdarix.constant.SignInRecommendStatus;

public class SignInRecommend {
    private int whelogrec;

    @SignInRecommendStatus
    public int getWhelogrec() {
        return whelogrec;
    }

    public void setWhelogrec(@SignInRecommendStatus int whelogrec) {
        this.whelogrec = whelogrec;
    }
}
