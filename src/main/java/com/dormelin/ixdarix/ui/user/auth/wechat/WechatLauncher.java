/*
 * Builds and fires the intent that opens a WeChat entry activity. A caller wraps the current
 * activity in a Request, chains launchLogin, launchShare or launchPay, then calls launch. The
 * fields set by that chain decide which activity is started and which extras it gets. A pay order
 * outranks any login or share choice made on the same Request.
 */
package com.dormelin.ixdarix.ui.user.auth.wechat;

import android.app.Activity;
import android.content.Intent;

import com.dormelin.ixdarix.entity.WechatShare;
import com.dormelin.ixdarix.v3.data.WechatPayOrder;
import com.dormelin.ixdarix.wxapi.WXEntryActivity;
import com.dormelin.ixdarix.wxapi.WXPayEntryActivity;

/**
 * Starts the WeChat entry activities: login and share go through WXEntryActivity (extras
 * "wechat_flag", "wechat_share"), payment through WXPayEntryActivity ("wechat_pay").
 */
public final class WechatLauncher {

    /** The app id registered with the WeChat open platform. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Sent as the "wechat_flag" extra, so the entry activity can tell a login request from a share
     * request.
     */
    public static final int FLAG_LOGIN = 1;
    public static final int FLAG_SHARE = 3;

    private WechatLauncher() {
    }

    public static final class Request {
        private final Activity activity;
        /**
         * Stays -1 when neither launchLogin nor launchShare is called, and launch still sends it.
         */
        private int flag = -1;
        private WechatShare share;
        private WechatPayOrder payOrder;

        public Request(Activity activity) {
            this.activity = activity;
        }

        public Request launchLogin() {
            flag = FLAG_LOGIN;
            return this;
        }

        public Request launchShare(WechatShare share) {
            flag = FLAG_SHARE;
            this.share = share;
            return this;
        }

        /**
         * Leaves flag untouched: a non-null order on its own switches launch to the pay activity.
         */
        public Request launchPay(WechatPayOrder payOrder) {
            this.payOrder = payOrder;
            return this;
        }

        public void launch() {
            Intent intent;
            // Payment wins, so launchShare(s).launchPay(o) sends only o, to WXPayEntryActivity,
            // and drops both flag and share.
            if (payOrder != null) {
                intent = new Intent(activity, WXPayEntryActivity.class);
                intent.putExtra("wechat_pay", payOrder);
            } else {
                intent = new Intent(activity, WXEntryActivity.class);
                intent.putExtra("wechat_flag", flag);
                // For a login, share is still null here and goes out as a null extra.
                intent.putExtra("wechat_share", share);
            }
            activity.startActivity(intent);
        }
    }
}
