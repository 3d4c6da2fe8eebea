/*
 * Lists the ints lint accepts as the real-name verification state, held in the nested STATUS
 * interface.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实名认证状态
 */
@IntDef(flag = true, value = {
        RealNameAuthenticationStatus.STATUS.INEFFECTIVE,
        RealNameAuthenticationStatus.STATUS.VALID,
        RealNameAuthenticationStatus.STATUS.CHECKING,
        RealNameAuthenticationStatus.STATUS.FAIL,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface RealNameAuthenticationStatus {

    // Only VALID (1) is the verified state. Values 0, 2 and 3 all mean not in effect, so test for
    // VALID by equality instead of with a greater-than check.
    interface STATUS {
        //未提交，无效
        int INEFFECTIVE = 0;
        //审核通过，生效
        int VALID = 1;
        //审核中，无效
        int CHECKING = 2;
        //审核失败，无效
        int FAIL = 3;
    }
}
