/*
 * Restricts augur-permission ints to three constants, which lint checks on fields, methods and
 * parameters.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 占星师权限
 */
@IntDef(flag = true,value = {
        AugurPermission.AUGUR.ALL,
        AugurPermission.AUGUR.AUGUR,
        AugurPermission.AUGUR.USER,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface AugurPermission {

    // ALL is 0, so a field left at its default int value reads as ALL.
    interface AUGUR {
        int ALL = 0;
        int AUGUR = 1;
        int USER = 2;
    }
}
