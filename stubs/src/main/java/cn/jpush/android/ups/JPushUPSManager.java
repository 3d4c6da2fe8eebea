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

    public static final int RETURN_CODE_NO_AUTH = -1;

    private JPushUPSManager() {
    }

    /**
     * Gives this install a registration id (made once, then kept) and reports it to the callback
     * on the main thread, and to the app's push receivers as ACTION_REGISTRATION_ID. Refused
     * (null token, RETURN_CODE_NO_AUTH) until JCollectionAuth.setAuth(context, true).
     */
    public static void registerToken(Context context, String appId, String appKey, String reserved,
                                     UPSRegisterCallBack callback) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TokenResult result;
        if (!JCollectionAuth.getAuth(app)) {
            result = new TokenResult(null, RETURN_CODE_NO_AUTH);
        } else {
            String id = JPushInterface.getRegistrationID(app);
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
                SharedPreferences prefs = app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
                prefs.edit().putString("registration_id", id).apply();
            }
            app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                    .setPackage(app.getPackageName())
                    .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, id));
            result = new TokenResult(id, 0);
        }
        if (callback != null) {
            TokenResult delivered = result;
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(delivered));
        }
    }
}
