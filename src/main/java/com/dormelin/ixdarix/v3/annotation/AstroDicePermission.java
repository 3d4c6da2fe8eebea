/*
 * Gives lint the three ints allowed for the astro-dice permission setting.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 星之骰子权限
 */
@IntDef(flag = true,value = {
        AstroDicePermission.ASTRO_DICE.ALL,
        AstroDicePermission.ASTRO_DICE.AUGUR,
        AstroDicePermission.ASTRO_DICE.USER,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface AstroDicePermission {

    // ALL is 0 and the two roles are 1 and 2. The other permission annotations here share this
    // layout, yet lint treats each one as a separate type.
    interface ASTRO_DICE {
        int ALL = 0;
        int AUGUR = 1;
        int USER = 2;
    }
}
