/*
 * Restricts question-list category ints to four constants; flag is off, so only single values pass
 * lint.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 问题列表分类
 */
@IntDef({
        // NO_ANSWER, ANSWERED, INTERP_SELF and SECONDARY_SUPPLEMENT are 0 to 3 in this order, so
        // they can serve directly as tab positions.
        QuestionListCategory.NO_ANSWER,
        QuestionListCategory.ANSWERED,
        QuestionListCategory.INTERP_SELF,
        QuestionListCategory.SECONDARY_SUPPLEMENT
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface QuestionListCategory {
    //未回答
    int NO_ANSWER = 0;
    //已回答
    int ANSWERED = 1;
    //自解
    int INTERP_SELF = 2;
    //二次加问
    int SECONDARY_SUPPLEMENT = 3;
}
