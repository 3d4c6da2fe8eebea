/*
 * Gives lint the two ints that show or hide the total wallet.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 显示总钱包状态
 */
@IntDef(flag = true, value = {
        ShowTotalWalletStatus.STATUS.SHOW,
        ShowTotalWalletStatus.STATUS.HIDE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ShowTotalWalletStatus {

    // SHOW is 1 and HIDE is 0, so a wallet field that is never set stays hidden.
    interface STATUS {
        int SHOW = 1;
        int HIDE = 0;
    }
}
