/*
 * Gives lint the two ints allowed as a read state; flag is off.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * UNREAD is 0, so an item whose int field is never set counts as unread.
 */
@IntDef(value = {
        ReadStatus.UNREAD,              // 未读
        ReadStatus.READ,                // 已读
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ReadStatus {
    //未读
    int UNREAD = 0;
    //已读
    int READ = 1;
}
