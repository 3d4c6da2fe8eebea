/*
 * Lists the ints lint accepts for where a seagull-note question comes from.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Flag is off, so lint expects exactly one source.
 */
@IntDef(value = {
        SeagullNoteQuestionSource.SOURCE.AUGUR,
        SeagullNoteQuestionSource.SOURCE.USER_INITIATIVE,
        SeagullNoteQuestionSource.SOURCE.USER_RECEIVE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface SeagullNoteQuestionSource {

    // Here 0 means AUGUR, while in SeagullNoteQuestionCategory 0 means ALL, so the two cannot be
    // converted freely at 0. Values 1 and 2 do match between them.
    interface SOURCE {
        // 问题来自占星师
        int AUGUR = 0;
        // 问题来自用户【发起方】
        int USER_INITIATIVE = 1;
        // 问题来自用户【接收方】
        int USER_RECEIVE = 2;
    }
}
