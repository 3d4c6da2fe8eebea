/*
 * Robolectric tests that rebuild the answer intent the WeChat app sends after a login request,
 * start WXEntryActivity with it, and catch any WeChatAuthEvent the activity posts. Before each
 * test the test instance subscribes to the default EventBus, and after it unsubscribes. Each test
 * then checks whether an event arrived and that the activity finished either way.
 */
package com.dormelin.ixdarix.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.dormelin.ixdarix.event.WeChatAuthEvent;
import com.dormelin.ixdarix.ui.user.auth.wechat.WechatLauncher;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * WeChat sign-in: the WeChat app's answer reaches WXEntryActivity as the SDK delivers it. The
 * SDK's classes carry no stack map frames, so Robolectric instruments them to get frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class WXEntryActivityTest {
    /**
     * JUnit builds a new instance for every test, so this starts null in each one; still null
     * after delivery means nothing was posted.
     */
    private WeChatAuthEvent received;

    /**
     * With no thread mode given, EventBus calls this on the posting thread, so a post made during
     * create() has set the field before deliver returns.
     */
    @Subscribe
    public void onAuth(WeChatAuthEvent event) {
        received = event;
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // The default bus is one per process; without this, instances from finished tests would
        // stay registered and keep receiving later tests' events.
        EventBus.getDefault().unregister(this);
    }

    /** The intent the WeChat app sends back after a login request. */
    private static Intent wechatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + WechatLauncher.APP_ID;
        int sdkVersion = 0x27000D00;
        String appPackage = "com.tencent.mm";
        // The checksum is computed from the same content, sdkVersion and appPackage locals that go
        // into the extras, so change those values only through the locals.
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_checksum", b.a(content, sdkVersion, appPackage))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
    }

    private static WXEntryActivity deliver(Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, intent);
        // Only onCreate is driven, not start or resume, so the assertions after each delivery
        // expect the activity to handle its intent and call finish inside onCreate.
        return controller.create().get();
    }

    @Test
    public void grantedAnswerPostsTheAuthCodeAndFinishes() {
        WXEntryActivity activity = deliver(wechatAnswer(BaseResp.ErrCode.ERR_OK, "auth-code-1"));
        assertEquals("auth-code-1", received.getAuthCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledAnswerPostsNothing() {
        // A cancelled answer carries no code, and the test expects no event at all rather than one
        // with a null code.
        WXEntryActivity activity = deliver(wechatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertNull(received);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIntentWithoutRequestIsRefused() {
        WXEntryActivity activity = deliver(new Intent());
        assertNull(received);
        assertTrue(activity.isFinishing());
    }
}
