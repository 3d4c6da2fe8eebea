/*
 * Restricts annotated ints to the two account-cancellation constants; SOURCE retention drops the
 * annotation once compiled.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 注销账号操作
 */
@IntDef(flag = true, value = {
        AccountCancellationAction.ACCOUNT_CANCELLATION.CANCEL,
        AccountCancellationAction.ACCOUNT_CANCELLATION.NOT_CANCEL,
})
@Retention(RetentionPolicy.SOURCE)
public @interface AccountCancellationAction {
    // CANCEL and NOT_CANCEL are 1 and 2, so 0 is not a member.
    interface ACCOUNT_CANCELLATION{
        //注销
        int CANCEL = 1;
        //不注销
        int NOT_CANCEL = 2;
    }
}
