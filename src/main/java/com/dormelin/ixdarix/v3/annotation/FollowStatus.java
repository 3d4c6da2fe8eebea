/*
 * Lists the ints lint accepts as a follow-up status.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 追问状态
 */
@IntDef(flag = true, value = {
        FollowStatus.FOLLOW_STATUS.ENABLE,
        FollowStatus.FOLLOW_STATUS.DISABLE,
        FollowStatus.FOLLOW_STATUS.AUGUR_FOLLOW_DISABLE,
        FollowStatus.FOLLOW_STATUS.USER_FOLLOW_DISABLE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface FollowStatus {

    // The values do not run in order: ENABLE is 1 and DISABLE is 0, while the two role-specific
    // disabled states sit at 2 and -1. A test like status > 0 therefore counts
    // AUGUR_FOLLOW_DISABLE as enabled.
    interface FOLLOW_STATUS {
        int ENABLE = 1;
        int DISABLE = 0;
        int AUGUR_FOLLOW_DISABLE = 2;
        int USER_FOLLOW_DISABLE = -1;
    }
}
