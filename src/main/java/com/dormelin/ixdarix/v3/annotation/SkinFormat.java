package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <Pre>
 * 皮肤格式
 *
 * </Pre>
 */
@IntDef({SkinFormat.STILL, SkinFormat.ANIMATION})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface SkinFormat {
    /**
     * 静态
     */
    int STILL = 0;
    /**
     * 动画
     */
    int ANIMATION = 1;
}
