/*
 * Lists the four ints lint accepts for the invitation-answer state that drives the invitation
 * control.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 邀请回答状态
 */
@IntDef(flag = true, value = {
        InvitationAnswersStatus.STATUS.ALREADY_ANSWERS,
        InvitationAnswersStatus.STATUS.UN_INVITE,
        InvitationAnswersStatus.STATUS.BEEN_INVITED,
        InvitationAnswersStatus.STATUS.INVITED,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface InvitationAnswersStatus {

    // Values run from 0 to 3 in the order listed. INVITED (3) equals UN_INVITE | BEEN_INVITED (1 |
    // 2), which fits its comment that it covers both conditions at once.
    interface STATUS {
        //【已抢答】或【卖家回答】，显示【已抢答】
        int ALREADY_ANSWERS = 0;
        //【卖家邀请】，显示【邀请】
        int UN_INVITE = 1;
        //【卖家被邀请】，显示【卖家国王头像】
        int BEEN_INVITED = 2;
        //【卖家邀请】且【被邀请】，显示【驳回邀请】
        int INVITED = 3;
    }
}
