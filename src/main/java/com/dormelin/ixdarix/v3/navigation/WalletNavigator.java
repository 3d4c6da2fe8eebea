/*
 * Opens the wallet screen from the given activity through that activity's own static starter.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;

import com.dormelin.ixdarix.v3.ui.wallet.WalletActivity;

/**
 * 钱包相关跳转。
 */
class WalletNavigator {

    public static void openWallet(Activity activity) {
        WalletActivity.start(activity);
    }

}
