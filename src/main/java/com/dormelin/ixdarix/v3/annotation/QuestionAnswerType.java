package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 问题答案类型
 */
@IntDef(flag = true,value = {
        QuestionAnswerType.ALL,
        QuestionAnswerType.TEXT,
        QuestionAnswerType.VOICE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface QuestionAnswerType {
    //全部
    int ALL = 0;
    //文字
    int TEXT = 1;
    //音频
    int VOICE = 4;
}
