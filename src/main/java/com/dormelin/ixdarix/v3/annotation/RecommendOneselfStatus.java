/*
 * Gives lint the three ints allowed for the self-recommendation state.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 推荐自己状态
 */
@IntDef(flag = true, value = {
        RecommendOneselfStatus.STATUS.BUY,
        RecommendOneselfStatus.STATUS.RECOMMEND_FOR_WAITING_REPLY,
        RecommendOneselfStatus.STATUS.CANCEL_RECOMMEND_FOR_WAITING_REPLY,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface RecommendOneselfStatus {

    // BUY is 0. RECOMMEND_FOR_WAITING_REPLY and its cancel are 1 and 2, so an unassigned int field
    // reads as BUY.
    interface STATUS {
        /**
         * 购买
         */
        int BUY = 0;
        /**
         * 推荐给待回复
         */
        int RECOMMEND_FOR_WAITING_REPLY = 1;
        /**
         * 取消推荐待回复
         */
        int CANCEL_RECOMMEND_FOR_WAITING_REPLY = 2;
    }
}
