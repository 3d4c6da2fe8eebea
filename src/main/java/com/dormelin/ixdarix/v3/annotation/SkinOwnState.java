package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <Pre>
 * 皮肤拥有状态
 * 0：未拥有
 * 1：拥有
 *
 * </Pre>
 */
@IntDef({SkinOwnState.NO_HAVE, SkinOwnState.HAVE})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface SkinOwnState {
    /**
     * 未拥有
     */
    int NO_HAVE = 0;
    /**
     * 拥有
     */
    int HAVE = 1;
}
