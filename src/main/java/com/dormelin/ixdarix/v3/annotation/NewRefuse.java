/*
 * Collects ints for refusing an answer and replacing its author, checked by lint only in source
 * because of SOURCE retention.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Flag is off, so lint accepts each listed value only on its own, even though CAN_BOTH is itself a
 * bitwise OR.
 */
@IntDef({
        // REFUSE_ANSWER_ENABLE, REPLACE_AUTHOR_ENABLE and CAN_REFUSE_ANSWER all equal 1, and both
        // DISABLE constants equal 0, so lint cannot tell these apart.
        NewRefuse.REFUSE_ANSWER_ENABLE,
        NewRefuse.REFUSE_ANSWER_DISABLE,
        NewRefuse.REPLACE_AUTHOR_ENABLE,
        NewRefuse.REPLACE_AUTHOR_DISABLE,
        NewRefuse.CAN_REFUSE_ANSWER,
        NewRefuse.CAN_REPLACE_AUTHOR,
        NewRefuse.CAN_BOTH,
})
@Retention(RetentionPolicy.SOURCE)
public @interface NewRefuse {
    // The ENABLE and DISABLE pairs are plain 1/0 switches for each feature, separate from the
    // capability bits below.
    int REFUSE_ANSWER_ENABLE = 1;       //启用【驳回回答】
    int REFUSE_ANSWER_DISABLE = 0;      //禁用【驳回回答】
    int REPLACE_AUTHOR_ENABLE = 1;      //启用【替换回答者】
    int REPLACE_AUTHOR_DISABLE = 0;     //禁用【替换回答者】
    // CAN_REPLACE_AUTHOR is hexadecimal 0x10, which is 16, not 2. So CAN_BOTH is 0x01 | 0x10 =
    // 0x11 = 17. Test a capability with (value & CAN_REFUSE_ANSWER) != 0, not by comparing to 2 or
    // 3.
    int CAN_REFUSE_ANSWER = 0x01;
    int CAN_REPLACE_AUTHOR = 0x10;
    int CAN_BOTH = CAN_REFUSE_ANSWER | CAN_REPLACE_AUTHOR;
}
