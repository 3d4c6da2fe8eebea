/*
 * Gives lint the two ints allowed for the end-supplement request status.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 结束补充访问状态
 */
@IntDef(flag = true, value = {
        EndSupplementRequestStatus.STATUS.COMPLETE,
        EndSupplementRequestStatus.STATUS.PENDING,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface EndSupplementRequestStatus {

    // COMPLETE is 0, so an int field that is never assigned reads as COMPLETE rather than PENDING.
    interface STATUS {
        int COMPLETE = 0;
        int PENDING = 1;
    }
}
