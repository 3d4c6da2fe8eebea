/*
 * Restricts the daylight-saving flag to YES or NO for lint.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@IntDef(value = {
        SummerTime.YES, SummerTime.NO
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface SummerTime {
    // YES is 1 and NO is 0, so the default int value means no daylight saving.
    int YES = 1;//是夏令时
    int NO = 0;//不是夏令时
}
