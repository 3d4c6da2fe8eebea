package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <Pre>
 * 皮肤分类开关
 *
 *
 * </Pre>
 */
@IntDef(flag = true,
        value = {
                SkinCategory.ALL,
                SkinCategory.POP_STAR,
                SkinCategory.PIG,
                SkinCategory.ANIMATION})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface SkinCategory {
    /**
     * 所有皮肤
     */
    int ALL = 0;
    /**
     * 明星
     */
    int POP_STAR = 1;
    /**
     * 躺平猪
     */
    int PIG = 2;
    /**
     * 动画
     */
    int ANIMATION = 3;
}
