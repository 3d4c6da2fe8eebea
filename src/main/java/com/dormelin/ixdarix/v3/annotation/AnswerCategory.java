/*
 * Gives lint a fixed set of answer-category ints for fields, return values and parameters; CLASS
 * retention keeps it in bytecode but not at runtime.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 回答分类
 */
@IntDef(flag = true,value = {
        AnswerCategory.CATEGORY.ALL,
        AnswerCategory.CATEGORY.TEXT,
        AnswerCategory.CATEGORY.VOICE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface AnswerCategory {

    // The values skip 1 (ALL 0, TEXT 2, VOICE 3), so do not derive them from list positions.
    interface CATEGORY {
        //全部回答
        int ALL = 0;
        //文字回答
        int TEXT = 2;
        //语音回答
        int VOICE = 3;
    }
}
