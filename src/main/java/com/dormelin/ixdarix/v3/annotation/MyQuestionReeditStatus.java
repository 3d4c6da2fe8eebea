/*
 * Gives lint the two ints allowed for whether the user's question can be edited again.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 我的问题编辑状态
 */
@IntDef(flag = true, value = {
        MyQuestionReeditStatus.STATUS.ENABLE,
        MyQuestionReeditStatus.STATUS.DISABLE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MyQuestionReeditStatus {

    // ENABLE is 1 and DISABLE is 0, so an unassigned int field reads as DISABLE.
    interface STATUS {
        int ENABLE = 1;
        int DISABLE = 0;
    }
}
