/*
 * Lists the ints lint accepts for the tabs of the question-invitation list.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 问题邀请分类
 */
@IntDef(flag = true,value = {
        QuestionInvitationListCategory.CATEGORY.NO_ANSWER,
        QuestionInvitationListCategory.CATEGORY.ANSWERED,
        QuestionInvitationListCategory.CATEGORY.AUGUR_SELF_INTERPRETATION,
        QuestionInvitationListCategory.CATEGORY.SECONDARY_SUPPLEMENT,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface QuestionInvitationListCategory {

    // The values match QuestionListCategory one for one (0 to 3), with AUGUR_SELF_INTERPRETATION
    // here in the place of INTERP_SELF there. Lint still treats the two annotations as distinct.
    interface CATEGORY {
        //未回答
        int NO_ANSWER = 0;
        //已回答
        int ANSWERED = 1;
        //占星师自解
        int AUGUR_SELF_INTERPRETATION = 2;
        //二次加问
        int SECONDARY_SUPPLEMENT = 3;
    }
}
