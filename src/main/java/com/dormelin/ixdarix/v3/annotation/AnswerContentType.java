/*
 * Defines the ints lint accepts for answer content; the constants sit in the nested TYPE interface
 * and are referenced as AnswerContentType.TYPE.X.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 回答内容分类
 */
@IntDef(flag = true,value = {
        AnswerContentType.TYPE.ALL,
        AnswerContentType.TYPE.ANSWERS_TEXT,
        AnswerContentType.TYPE.ANSWERS_VOICE,
        AnswerContentType.TYPE.PRE_SALE,
        AnswerContentType.TYPE.ADVICE_PRE_SALE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface AnswerContentType {

    // ADVICE_PRE_SALE jumps to 101, far above the 0 to 3 run. Code that uses these values as array
    // or tab indexes cannot treat them as one dense range.
    interface TYPE {
        //全部回答
        int ALL = 0;
        //文字回答
        int ANSWERS_TEXT = 1;
        //语音回答
        int ANSWERS_VOICE = 2;
        //预售问题
        int PRE_SALE = 3;
        //定向卖家
        int ADVICE_PRE_SALE = 101;
    }
}
