/*
 * Restricts rank ints to four tiers for lint checking.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 等级
 */
@IntDef(flag = true, value = {
        Rank.RANK.GOLD,
        Rank.RANK.ADVANCED,
        Rank.RANK.MIDDLE,
        Rank.RANK.ENTRY,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface Rank {

    // GOLD is 0 and ENTRY is 3, so a smaller number means a higher rank. Sorting by ascending
    // value lists GOLD first.
    interface RANK {
        int GOLD = 0;
        int ADVANCED = 1;
        int MIDDLE = 2;
        int ENTRY = 3;
    }
}
