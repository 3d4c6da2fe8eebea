/*
 * Restricts free-answer permission ints to three constants for lint checking on fields, return
 * values and parameters.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 免费回答问题权限
 */
@IntDef(flag = true,value = {
        FreeAnswerQuestionsPermission.FREE_ANSWER_QUESTIONS.ALL,
        FreeAnswerQuestionsPermission.FREE_ANSWER_QUESTIONS.AUGUR,
        FreeAnswerQuestionsPermission.FREE_ANSWER_QUESTIONS.USER,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface FreeAnswerQuestionsPermission {

    // ALL is 0 and the two roles are 1 and 2, the same numbers used by the sibling permission
    // annotations.
    interface FREE_ANSWER_QUESTIONS {
        int ALL = 0;
        int AUGUR = 1;
        int USER = 2;
    }
}
