/*
 * The no-argument constructor leaves source null, so handlers must allow for an event without a
 * source.
 */
package com.dormelin.ixdarix.event;

/**
 * 从服务器刷新用户信息事件
 */
public class RefreshUserInfoFromServerEvent {

    public final String source;

    public RefreshUserInfoFromServerEvent() {
        this.source = null;
    }

    public RefreshUserInfoFromServerEvent(String source) {
        this.source = source;
    }
}
