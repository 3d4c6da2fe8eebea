/*
 * Restricts the seagull-note list filter to three ints; flag is off, so only one filter applies at
 * a time.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 海鸥问题分类
 */
@IntDef(
        value = {
                SeagullNoteQuestionCategory.CATEGORY.ALL,
                SeagullNoteQuestionCategory.CATEGORY.INITIATIVE,
                SeagullNoteQuestionCategory.CATEGORY.RECEIVE,
        }
)
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface SeagullNoteQuestionCategory {

    // ALL is 0 and the two sides are 1 and 2. These values line up with
    // SeagullNoteQuestionSource's USER_INITIATIVE and USER_RECEIVE.
    interface CATEGORY {
        //全部
        int ALL = 0;
        //发起方
        int INITIATIVE = 1;
        //接收方
        int RECEIVE = 2;
    }
}
