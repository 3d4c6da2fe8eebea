/*
 * Lists the ints lint accepts for the supplement-request state, held in the nested STATUS
 * interface.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 补充访问状态
 */
@IntDef(flag = true, value = {
        SupplementRequestStatus.STATUS.INVITATION_ANSWERS,
        SupplementRequestStatus.STATUS.PUBLIC_QUESTION,
        SupplementRequestStatus.STATUS.PRIVATE_QUESTION,
        SupplementRequestStatus.STATUS.SET_PRICE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface SupplementRequestStatus {

    // The constants are declared from 3 down to 0. SET_PRICE is 0, so an unassigned int field
    // lands on the price-setting state.
    interface STATUS {
        int INVITATION_ANSWERS = 3;//被邀请的回答问题
        int PUBLIC_QUESTION = 2;//公开问题
        int PRIVATE_QUESTION = 1;//私人问题
        int SET_PRICE = 0;//要设置价格
    }
}
