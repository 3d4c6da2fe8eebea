/*
 * Builds the header map that most calls here attach to their requests: the auth token, platform,
 * app version, a timestamp in seconds and an MD5 signature over the token and that timestamp.
 */
package com.dormelin.ixdarix.api;

import androidx.collection.ArrayMap;

import com.dormelin.ixdarix.app.AppManager;
import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.util.MD5;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 用于构建请求头
 *
 */
public class ApiHelper {

    public static Map buildHeaders(RequestBody body) {
        Map map = new ArrayMap();
        String token;
        // Prefers the token held by UserManager and falls back to the current user's token, or to
        // an empty string when there is no current user.
        if (UserManager.hasToken()) {
            token = UserManager.getToken();
        } else {
            UserInfo currentUser = UserManager.getCurrentUser();
            token = currentUser == null ? "" : currentUser.getToken();
        }
        long millis = System.currentTimeMillis();
        // Whole seconds, e.g. 12345678 ms gives 12345; the same value feeds both the time header
        // and the signature, so the two always match.
        long time = millis / 1000;
        map.put("authorization", token);
        map.put("platform", "android");
        map.put("version", AppManager.getVersionName());
        map.put("time", String.valueOf(time));
        // 签名: token + 时间戳(秒) + 盐 的 MD5
        map.put("SecretKey", MD5.md5(token + time + "YOUR_SIGN_SALT"));
        return map;
    }
}
