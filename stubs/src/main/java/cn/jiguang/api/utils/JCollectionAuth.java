// Stand-in for JPush/JCore (cn.jiguang.api.utils.JCollectionAuth): the user's consent the push service waits for.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_AUTH = "auth";

    private JCollectionAuth() {
    }

    /** Records whether the user agreed; without it, registration is refused. */
    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AUTH, auth).apply();
    }

    public static boolean getAuth(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AUTH, false);
    }
}
