/*
 * Restricts the category ints for the user's own answer list to five constants. It declares no
 * retention, so Java's default CLASS retention applies, matching its siblings.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * 我的回答列表分类
 */
@IntDef(flag = true,value = {
        MyAnswerListCategory.CATEGORY.ALL,
        MyAnswerListCategory.CATEGORY.INVITATION_ANSWERS,
        MyAnswerListCategory.CATEGORY.FOLLOW,
        MyAnswerListCategory.CATEGORY.SUPPLEMENT,
        MyAnswerListCategory.CATEGORY.INVITATION_SUPPLEMENT,
})
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface MyAnswerListCategory {

    // Values run from 0 to 4. ALL is 0 and the specific categories start at 1.
    interface CATEGORY {
        //全部回答
        int ALL = 0;
        //邀请回答
        int INVITATION_ANSWERS = 1;
        //追问回答
        int FOLLOW = 2;
        //客户加问
        int SUPPLEMENT = 3;
        //邀请加问
        int INVITATION_SUPPLEMENT = 4;
    }
}
