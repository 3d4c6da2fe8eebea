/*
 * Every status accessor first compares the current user id with the owner of the stored statuses
 * and resets them on a change; all are synchronized on the class so the check and the read or
 * write happen together.
 */
package com.dormelin.ixdarix.app;

import android.text.TextUtils;

import com.dormelin.ixdarix.entity.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The logged-in user (held by UserManager) and the two statuses the catcoins market keeps for it:
 * today's sign-in status (1 may sign in, 0 signed in, -1 not known yet) and the sign-in recommend
 * status (a SignInRecommendStatus value, -1 not known yet). Both are forgotten when the user
 * changes; the sign-in status also when the day changes.
 */
public class UserSession {
    /**
     * User id of the stored statuses, null when no one is logged in.
     */
    private static String statusOwner;
    private static String signDay;
    private static int signStatus = -1;
    private static int recommendStatus = -1;

    public static boolean isLoggedIn() {
        return UserManager.isLoggedIn();
    }

    public static UserInfo getUserInfo() {
        return UserManager.getCurrentUser();
    }

    public static synchronized int getSignStatus() {
        checkOwner();
        // A status stored on an earlier day reads as -1: set yesterday, read today gives -1,
        // though the stored value itself stays until the next set or owner change.
        return today().equals(signDay) ? signStatus : -1;
    }

    public static synchronized void setSignStatus(int status) {
        checkOwner();
        signStatus = status;
        // Stamps the day so the value expires at the next local midnight.
        signDay = today();
    }

    public static synchronized int getRecommendStatus() {
        checkOwner();
        return recommendStatus;
    }

    public static synchronized void setRecommendStatus(int status) {
        checkOwner();
        recommendStatus = status;
    }

    private static void checkOwner() {
        UserInfo user = UserManager.getCurrentUser();
        String owner = user == null ? null : String.valueOf(user.getId());
        if (!TextUtils.equals(owner, statusOwner)) {
            statusOwner = owner;
            signDay = null;
            signStatus = -1;
            recommendStatus = -1;
        }
    }

    private static String today() {
        // A new formatter each call, since SimpleDateFormat is not thread-safe; the date is in the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
