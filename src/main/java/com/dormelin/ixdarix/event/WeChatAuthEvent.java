/*
 * Carries the authCode string given to the constructor, which getAuthCode also returns.
 */
package com.dormelin.ixdarix.event;

public class WeChatAuthEvent {

    public String authCode;

    public WeChatAuthEvent(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
