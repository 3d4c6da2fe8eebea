/*
 * Entry activity that starts a WeChat payment from an order carried in the launching intent and
 * reports the outcome. checkIntent keeps the order, and startAuth copies its fields into a pay
 * request. Pay responses end either in a success event on the default EventBus or in a toast
 * chosen by the error code.
 */
package com.dormelin.ixdarix.wxapi;

import android.content.Intent;

import com.dormelin.ixdarix.event.WeChatPaySuccessEvent;
import com.dormelin.ixdarix.ui.user.auth.wechat.WXBaseEntryActivity;
import com.dormelin.ixdarix.v3.data.WechatPayOrder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends WXBaseEntryActivity {

    public WechatPayOrder payOrder;

    @Override
    public boolean checkIntent(Intent intent) {
        this.payOrder = intent.getParcelableExtra("wechat_pay");
        // A missing order rejects the intent, since startAuth needs it.
        return payOrder != null;
    }

    @Override
    public boolean startAuth(IWXAPI api) {
        // Expects checkIntent to have returned true, because payOrder is dereferenced without a
        // null check; each order field is copied unchanged into the request.
        final PayReq req = new PayReq();
        req.appId = payOrder.getAppid();
        req.partnerId = payOrder.getPartnerId();
        req.prepayId = payOrder.getPrepayId();
        req.packageValue = payOrder.getPackageName();
        req.nonceStr = payOrder.getNonceStr();
        req.timeStamp = payOrder.getTimeStamp();
        req.sign = payOrder.getSign();
        api.sendReq(req);
        // Returns true regardless of what sendReq reports.
        return true;
    }

    @Override
    public void handleResponse(BaseResp resp) {
        final int type = resp.getType();
        // Responses that are not payment results are ignored.
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            handlePayResp((PayResp) resp);
        }
    }

    public final void handlePayResp(PayResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The success event carries no data, so subscribers learn only that the payment
                // succeeded.
                EventBus.getDefault().post(new WeChatPaySuccessEvent());
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancel, denial and send failure have pay-specific messages, while the
                // unsupported, banned and default cases share their resources with the sign-in
                // activity.
                showToastRes(2131886800);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToastRes(2131886799);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                showToastRes(2131886996);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                showToastRes(2131886911);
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
