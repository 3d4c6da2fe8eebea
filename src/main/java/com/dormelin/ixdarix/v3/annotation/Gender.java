/*
 * Restricts gender ints to three constants; flag is off, so lint expects exactly one of them.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 性别 WOMAN = 0, MAN = 1, UNKNOWN = 2,
 */
@IntDef({Gender.GENDER.WOMAN,Gender.GENDER.MAN,Gender.GENDER.UNKNOWN})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface Gender {
    // WOMAN is 0, so an int field left at its default value reads as WOMAN, not UNKNOWN.
    interface GENDER{
        int WOMAN = 0;
        int MAN = 1;
        int UNKNOWN = 2;
    }
}
