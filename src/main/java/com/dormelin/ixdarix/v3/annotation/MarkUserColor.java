/*
 * Lists the ints lint accepts as a user-marking color, held in the nested COLOR interface.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记用户颜色
 */
@IntDef(flag = true, value = {
        MarkUserColor.COLOR.DEFAULT,
        MarkUserColor.COLOR.RED,
        MarkUserColor.COLOR.ORANGE,
        MarkUserColor.COLOR.BLUE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MarkUserColor {

    // DEFAULT (0) is the fallback color, and the named colors follow as 1 to 3.
    interface COLOR {
        /**
         * 默认灰色
         */
        int DEFAULT = 0;
        /**
         * 红色
         */
        int RED = 1;
        /**
         * 橙色
         */
        int ORANGE = 2;
        /**
         * 蓝色
         */
        int BLUE = 3;
    }
}
