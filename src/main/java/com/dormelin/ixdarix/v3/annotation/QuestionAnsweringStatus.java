/*
 * Restricts the answering-state ints of a question entry to six constants from 0 to 5. Flag is
 * off, so lint expects exactly one state.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The order listed matches the values 0 to 5, so the states can be compared as ints without a
 * lookup.
 */
@IntDef({
        // AD is 0 and, per its comment, skips the unread and role checks. An unassigned int
        // therefore lands on the branch that does the least checking.
        QuestionAnsweringStatus.AD,
        QuestionAnsweringStatus.ANSWERING,
        QuestionAnsweringStatus.GRAB_SOFA,
        QuestionAnsweringStatus.INTERP_SELF,
        QuestionAnsweringStatus.CHAT,
        QuestionAnsweringStatus.ANSWERED,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface QuestionAnsweringStatus {
    /**
     * 广告，不用判断是否未读，是否占星师，是否用户
     */
    int AD = 0;
    /**
     * 【等待解牌】
     */
    int ANSWERING = 1;
    /**
     * 【抢沙发】
     */
    int GRAB_SOFA = 2;
    /**
     * 【自解】
     */
    int INTERP_SELF = 3;
    /**
     * 【傾訴】【閒聊】【價格尚未確定】
     */
    int CHAT = 4;
    /**
     * 【已回答】
     */
    int ANSWERED = 5;
}
