package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 问题分类
 */
@IntDef(flag = true,value = {
        QuestionType.QUESTION,
        QuestionType.INTERP_SELF,
        QuestionType.SEAGULL_MESSAGE,
        QuestionType.POSTOFFICE,
        QuestionType.PRE_SALE,
        QuestionType.CHAT,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface QuestionType {
    //问题
    int QUESTION = 0;
    //自解
    int INTERP_SELF = 1;
    //海鸥传讯
    int SEAGULL_MESSAGE = 2;
    //星星邮局
    int POSTOFFICE = 3;
    //预售
    int PRE_SALE = 4;
    //傾訴
    int CHAT = 5;
}
