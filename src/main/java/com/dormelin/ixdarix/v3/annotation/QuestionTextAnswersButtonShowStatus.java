/*
 * Gives lint the four ints that decide which text-answer buttons are shown.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 问题文字回答按钮显示状态
 */
@IntDef(flag = true,value = {
        QuestionTextAnswersButtonShowStatus.STATUS.ALL,
        QuestionTextAnswersButtonShowStatus.STATUS.SUPPLEMENT,
        QuestionTextAnswersButtonShowStatus.STATUS.ANSWERS,
        QuestionTextAnswersButtonShowStatus.STATUS.HIDE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface QuestionTextAnswersButtonShowStatus {

    // ALL (0) shows everything and HIDE (3) shows nothing. HIDE equals SUPPLEMENT | ANSWERS (1 |
    // 2), so each bit hides one button.
    interface STATUS {
        //全部显示
        int ALL = 0;
        //回复追问是否不显示加问
        int SUPPLEMENT = 1;
        //回复加问是否不显示追问
        int ANSWERS = 2;
        //都不显示
        int HIDE = 3;
    }
}
