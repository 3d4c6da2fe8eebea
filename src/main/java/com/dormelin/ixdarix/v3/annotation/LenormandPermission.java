/*
 * Restricts Lenormand permission ints to ALL, AUGUR or USER.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 雷诺曼权限
 */
@IntDef(flag = true,value = {
        LenormandPermission.LENORMAND.ALL,
        LenormandPermission.LENORMAND.AUGUR,
        LenormandPermission.LENORMAND.USER,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface LenormandPermission {

    // The same 0, 1, 2 layout as the other permission annotations; ALL is the default int value.
    interface LENORMAND {
        int ALL = 0;
        int AUGUR = 1;
        int USER = 2;
    }
}
