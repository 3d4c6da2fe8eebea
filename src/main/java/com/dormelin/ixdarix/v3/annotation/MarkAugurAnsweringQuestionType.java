/*
 * Gives lint the four ints allowed for marking which kind of question an augur is answering. The
 * constants sit in the nested MARK interface.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记占星师回答的问题类型
 */
@IntDef(flag = true,value = {
        MarkAugurAnsweringQuestionType.MARK.INVITATION_ANSWERS_QUESTION,
        MarkAugurAnsweringQuestionType.MARK.INVITATION_SUPPLEMENT_QUESTION,
        MarkAugurAnsweringQuestionType.MARK.FOLLOW_QUESTION,
        MarkAugurAnsweringQuestionType.MARK.NORMAL_QUESTION,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MarkAugurAnsweringQuestionType {

    // The values are consecutive from 0 in declaration order, so INVITATION_ANSWERS_QUESTION is
    // what an unassigned int field holds. NORMAL_QUESTION, the plain case, is the highest value
    // (3).
    interface MARK {
        /**
         * 邀请回答问题
         */
        int INVITATION_ANSWERS_QUESTION = 0;
        /**
         * 邀请补充问题
         */
        int INVITATION_SUPPLEMENT_QUESTION = 1;
        /**
         * 追问
         */
        int FOLLOW_QUESTION = 2;
        /**
         * 普通类型问题
         */
        int NORMAL_QUESTION = 3;
    }
}
