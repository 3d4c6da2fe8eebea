/*
 * Restricts astrolabe-permission ints to ALL, AUGUR or USER for lint checking.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 星盘权限
 */
@IntDef(flag = true,value = {
        AstrolabePermission.ASTROLABE.ALL,
        AstrolabePermission.ASTROLABE.AUGUR,
        AstrolabePermission.ASTROLABE.USER,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface AstrolabePermission {

    // The values match the other permission sets (0, 1, 2), but lint will not accept a constant
    // from a different annotation.
    interface ASTROLABE {
        int ALL = 0;
        int AUGUR = 1;
        int USER = 2;
    }
}
