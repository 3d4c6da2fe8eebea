/*
 * Gives lint the three ints allowed for the scoring state.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 分数状态
 */
@IntDef(flag = true, value = {
        ScoreStatus.STATUS.ENABLE,
        ScoreStatus.STATUS.DISABLE,
        ScoreStatus.STATUS.REVISE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ScoreStatus {

    // DISABLE is 0, ENABLE is 1 and REVISE is 2, so an unassigned int field reads as DISABLE.
    interface STATUS {
        int ENABLE = 1;
        int DISABLE = 0;
        int REVISE = 2;
    }
}
