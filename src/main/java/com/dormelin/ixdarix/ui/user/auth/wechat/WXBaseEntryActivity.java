/*
 * Links the app and WeChat through one short-lived activity. Both onCreate and onNewIntent pass
 * the current intent to handle. handle first lets the WeChat API dispatch an incoming answer to
 * onReq or onResp, and otherwise asks the subclass to read and send a request. The api field must
 * be created and registered before handle runs, which is why onCreate sets it up first and
 * onNewIntent reuses it.
 */
package com.dormelin.ixdarix.ui.user.auth.wechat;

import android.content.Intent;
import android.os.Bundle;

import com.dormelin.ixdarix.ui.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Base of the wxapi entry activities. Started by the app (WechatLauncher), it checks its intent
 * and sends the request to WeChat; started by WeChat with the answer, it hands the response to
 * handleResponse. Either way it finishes.
 */
public abstract class WXBaseEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Set in onCreate before the first intent is handled, then shared by handle and the subclass's
     * startAuth.
     */
    public IWXAPI api;

    /** Reads the request from the app's intent; false when there is nothing to send. */
    public abstract boolean checkIntent(Intent intent);

    /** Sends the request to WeChat; false when it was refused. */
    public abstract boolean startAuth(IWXAPI api);

    /**
     * Called from onResp just before finish, so it runs while the activity is still alive.
     */
    public abstract void handleResponse(BaseResp resp);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatLauncher.APP_ID, false);
        api.registerApp(WechatLauncher.APP_ID);
        handle(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that a later getIntent sees this answer rather than the
        // launch intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An answer from WeChat is dispatched to onReq/onResp, which finish.
        if (api.handleIntent(intent, this)) {
            return;
        }
        if (checkIntent(intent)) {
            startAuth(api);
        }
        // Reached after sending, or at once when checkIntent finds nothing to send; only an answer
        // dispatched by handleIntent skips this line.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that WeChat starts are not served; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        handleResponse(resp);
        finish();
    }
}
