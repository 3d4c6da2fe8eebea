// Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth.Oauth2AccessToken): the token a granted sign-in answers with.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private String uid;
    private String accessToken;
    private String refreshToken;
    private long expiresTime;

    /** The token carried by a sign-in answer's extras (uid, access_token, refresh_token, expires_in). */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.uid = bundle.getString("uid");
        token.accessToken = bundle.getString("access_token");
        token.refreshToken = bundle.getString("refresh_token");
        Object expiresIn = bundle.get("expires_in");
        // Keeps the raw expires_in; the Weibo SDK stores the expiry moment instead, now plus
        // expires_in seconds, in milliseconds.
        token.expiresTime = expiresIn == null ? 0L : Long.parseLong(String.valueOf(expiresIn));
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
