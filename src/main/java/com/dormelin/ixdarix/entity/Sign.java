/*
 * Holds the sign-in status value that the store screen reads and stores in the session.
 */
package com.dormelin.ixdarix.entity;

/**
 * 签到状态。1可签到 0已签到
 */
public class Sign {
    private int whe;

    public int getWhe() {
        return whe;
    }

    public void setWhe(int whe) {
        this.whe = whe;
    }
}
