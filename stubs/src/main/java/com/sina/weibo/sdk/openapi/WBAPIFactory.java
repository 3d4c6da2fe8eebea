// Stand-in for the Weibo SDK (com.sina.weibo.sdk.openapi.WBAPIFactory): no Weibo service behind it.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

/**
 * authorize asks the Weibo app for a sign-in (startActivityForResult); nothing here grants one.
 * The answer comes back through the activity's onActivityResult to authorizeCallback: RESULT_OK
 * with uid/access_token/refresh_token/expires_in extras completes, RESULT_CANCELED cancels, an
 * "error" extra fails.
 */
public final class WBAPIFactory {
    /** The request code of the sign-in request. */
    public static final int AUTH_REQUEST_CODE = 0x5742;
    public static final String ACTION_AUTHORIZE = "com.sina.weibo.sdk.action.AUTHORIZE";
    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    private WBAPIFactory() {
    }

    public static IWBAPI createWBAPI(Activity activity) {
        return new Api();
    }

    private static final class Api implements IWBAPI {
        private AuthInfo authInfo;
        private WbAuthListener listener;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            if (authInfo == null) {
                listener.onError(new UiError("app not registered"));
                return;
            }
            this.listener = listener;
            Intent request = new Intent(ACTION_AUTHORIZE).setPackage(WEIBO_PACKAGE)
                    .putExtra("appKey", authInfo.getAppKey())
                    .putExtra("redirectUri", authInfo.getRedirectUrl())
                    .putExtra("scope", authInfo.getScope())
                    .putExtra("packagename", activity.getPackageName());
            try {
                activity.startActivityForResult(request, AUTH_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                this.listener = null;
                // A missing Weibo app only fails here; the Weibo SDK's authorize falls back to
                // signing in through a web page.
                listener.onError(new UiError("Weibo is not installed"));
            }
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            WbAuthListener target = listener;
            if (requestCode != AUTH_REQUEST_CODE || target == null) {
                return;
            }
            listener = null;
            if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
                target.onCancel();
            } else if (data.hasExtra("error")) {
                target.onError(new UiError(data.getStringExtra("error")));
            } else {
                target.onComplete(Oauth2AccessToken.parseAccessToken(data.getExtras()));
            }
        }
    }
}
