/*
 * Lists the ints lint accepts as a complaint type.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The flag attribute lets lint accept bitwise combinations of the listed values as well as the
 * single constants.
 */
@IntDef(flag = true, value = {
        ComplainType.COMPLAIN_TYPE.COMPLAIN_USER,
        ComplainType.COMPLAIN_TYPE.COMPLAIN_QUESTION,
        ComplainType.COMPLAIN_TYPE.OTHER,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface ComplainType {

    // Numbering starts at 1, so a default 0 matches none of these types.
    interface COMPLAIN_TYPE {
        int COMPLAIN_USER = 1;
        int COMPLAIN_QUESTION = 2;
        int OTHER = 3;
    }
}
