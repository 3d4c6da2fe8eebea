/*
 * Lists the ints lint accepts for whether the replace-augur control is shown.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 替换占星师显示状态
 */
@IntDef(flag = true, value = {
        ReplaceAugurShowStatus.STATUS.ENABLE,
        ReplaceAugurShowStatus.STATUS.DISABLE,
        ReplaceAugurShowStatus.STATUS.AUGUR_REPLACE_DISABLE,
        ReplaceAugurShowStatus.STATUS.USER_REPLACE_DISABLE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ReplaceAugurShowStatus {

    // This is the same layout as FollowStatus: ENABLE 1, DISABLE 0, AUGUR_REPLACE_DISABLE 2 and
    // USER_REPLACE_DISABLE -1. A status > 0 check would count value 2 as enabled.
    interface STATUS {
        int ENABLE = 1;
        int DISABLE = 0;
        int AUGUR_REPLACE_DISABLE = 2;
        int USER_REPLACE_DISABLE = -1;
    }
}
