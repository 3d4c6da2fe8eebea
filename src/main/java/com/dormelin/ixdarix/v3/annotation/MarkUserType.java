package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记用户分类
 */
@IntDef(flag = true, value = {
        MarkUserType.ALL,
        MarkUserType.FOLLOWED,
        MarkUserType.BLACK_LIST,
        MarkUserType.PREVIOUS_QUESTIONS,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MarkUserType {

    /**
     * 全部用户
     */
    int ALL = 2;
    /**
     * 关注用户
     */
    int FOLLOWED = 0;
    /**
     * 黑名单用户
     */
    int BLACK_LIST = 1;
    /**
     * 可问过问题用户
     */
    int PREVIOUS_QUESTIONS = 3;
}
