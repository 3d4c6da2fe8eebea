/*
 * Immutable carrier of the Weibo user id and token pair, handed from the auth screen to whoever
 * performs the login or binding.
 */
package com.dormelin.ixdarix.event;

/**
 * Posted by WeiboAuthActivity once Weibo has granted a token; LoginModeActivity and the user
 * centre turn it into a login or a binding.
 */
public class WeiboAuthEvent {

    private final String id;
    private final String accessToken;
    private final String refreshToken;
    /**
     * Passed through unchanged; no conversion is applied here.
     */
    private final long expiresIn;

    /**
     * All fields are final, so every subscriber reads exactly the values the auth screen set.
     */
    public WeiboAuthEvent(String id, String accessToken, String refreshToken, long expiresIn) {
        this.id = id;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public String getId() {
        return id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
