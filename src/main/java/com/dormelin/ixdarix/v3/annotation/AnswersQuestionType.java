/*
 * Limits annotated ints to four answer-question kinds, numbered 1 to 4, whose constants sit
 * directly on the annotation rather than in a nested interface.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 回答问题
 * ANSWERS_QUESTION = 1,
 * INVITATION_ANSWERS = 2,
 * SUPPLEMENT = 3,
 * INVITATION_SUPPLEMENT = 4,
 */
@IntDef(flag = true,value = {
        AnswersQuestionType.ANSWERS_QUESTION,
        AnswersQuestionType.INVITATION_ANSWERS,
        AnswersQuestionType.SUPPLEMENT,
        AnswersQuestionType.INVITATION_SUPPLEMENT,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface AnswersQuestionType {
    // Numbering starts at 1, and no constant is defined for 0.
    int ANSWERS_QUESTION = 1;
    int INVITATION_ANSWERS = 2;
    int SUPPLEMENT = 3;
    int INVITATION_SUPPLEMENT = 4;
}
