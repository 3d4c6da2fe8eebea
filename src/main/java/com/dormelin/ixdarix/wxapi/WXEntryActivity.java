/*
 * Entry activity that drives WeChat sign-in or web-page sharing, chosen by an int flag in the
 * launching intent. checkIntent stores the flag and the share payload in fields. startAuth later
 * reads those fields to send either an auth request or a share request through the supplied API.
 * Only sign-in responses are handled: success posts the returned code on the default EventBus, and
 * each failure kind shows its own toast.
 */
package com.dormelin.ixdarix.wxapi;

import android.content.Intent;

import com.dormelin.ixdarix.entity.WechatShare;
import com.dormelin.ixdarix.event.WeChatAuthEvent;
import com.dormelin.ixdarix.ui.user.auth.wechat.WXBaseEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXBaseEntryActivity {

    public int flag;
    public WechatShare share;

    @Override
    public boolean checkIntent(Intent intent) {
        // -1 marks a missing flag, so an intent without it is rejected by the return below.
        this.flag = intent.getIntExtra("wechat_flag", -1);
        this.share = intent.getParcelableExtra("wechat_share");

        return flag != -1;
    }

    @Override
    public boolean startAuth(IWXAPI api) {
        // Relies on the fields stored by checkIntent; flag values other than 1 and 3 return false,
        // and so does a share request that has no payload.
        switch (flag) {
            case 1: // auth
                sendAuthRequest(api);
                break;
            case 3: // share
                if (share == null) {
                    return false;
                }
                sendShareWebpage(api);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void handleResponse(BaseResp resp) {
        final int type = resp.getType();
        // Only auth responses are handled; responses of any other type, including share results,
        // fall through with no effect.
        switch (type) {
            case ConstantsAPI.COMMAND_SENDAUTH://登录
                handleAuthResp((SendAuth.Resp) resp);
                break;
        }
    }

    public final void sendAuthRequest(IWXAPI api) {
        final SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope and sends a fixed state value.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }

    public final String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so "webpage" at time 12345 gives
        // "webpage12345"; a null type yields the bare time.
        return type == null ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    public final void sendShareWebpage(IWXAPI api) {
        final WXWebpageObject webpageObject = new WXWebpageObject(share.getShareUrl());
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = share.getTitle();
        msg.description = share.getDescription();
        msg.thumbData = share.getThumbData();
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Share mode 2 posts to the timeline; any other value sends the page to a chat session.
        req.scene = share.getShareMode() == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public final void handleAuthResp(SendAuth.Resp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Success hands the returned code to EventBus subscribers and shows no toast.
                EventBus.getDefault().post(new WeChatAuthEvent(resp.code));
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Each failure shows a toast from a string resource; the unsupported, banned and
                // default cases use the same resources as the pay activity.
                showToastRes(2131886212);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToastRes(2131886213);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                showToastRes(2131886996);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                showToastRes(2131886912);
                break;
            case BaseResp.ErrCode.ERR_BAN:
                showToastRes(2131886217);
                break;
            default:
                showToastRes(2131886995);
                break;
        }
    }
}
