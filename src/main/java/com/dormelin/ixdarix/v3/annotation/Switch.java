/*
 * Provides a generic on/off int checked by lint.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DISABLE is 0 and ENABLE is 1, unlike FunctionStatus, which uses 1 and 2.
 */
@IntDef({Switch.DISABLE, Switch.ENABLE})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface Switch {
    int DISABLE = 0;//关闭
    int ENABLE = 1;//开启
}
