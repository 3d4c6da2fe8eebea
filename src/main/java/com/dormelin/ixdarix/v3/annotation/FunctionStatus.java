/*
 * Gives lint the two ints allowed for a feature's on/off state.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能状态
 */
@IntDef(flag = true, value = {
        FunctionStatus.FUNCTION_STATUS.DISABLE,
        FunctionStatus.FUNCTION_STATUS.ENABLE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface FunctionStatus {

    // DISABLE is 1 and ENABLE is 2, so 0 is not a member. This reverses Switch, where DISABLE is 0
    // and ENABLE is 1.
    interface FUNCTION_STATUS {
        int DISABLE = 1;
        int ENABLE = 2;
    }
}
