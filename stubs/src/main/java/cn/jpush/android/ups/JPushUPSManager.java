// Stand-in for JPush (cn.jpush.android.ups.JPushUPSManager): registers this install for push; no push server behind it.
package cn.jpush.android.ups;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

public final class JPushUPSManager {

    private JPushUPSManager() {
    }

    /**
     * Gives this install a registration id (made once, then kept) and reports it to the app's push
     * receivers as ACTION_REGISTRATION_ID; nothing is registered until
     * JCollectionAuth.setAuth(context, true). The callback is then called on the main thread.
     */
    public static void registerToken(Context context, String appId, String appKey, String reserved,
                                     UPSRegisterCallBack callback) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (JCollectionAuth.getAuth(app)) {
            String id = JPushInterface.getRegistrationID(app);
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
                SharedPreferences prefs = app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
                prefs.edit().putString("registration_id", id).apply();
            }
            app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                    .setPackage(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, id));
        }
        if (callback != null) {
            // The callback always gets an empty TokenResult, even when no id was made, unlike
            // JPush, whose result carries the registration's token.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new TokenResult()));
        }
    }
}
