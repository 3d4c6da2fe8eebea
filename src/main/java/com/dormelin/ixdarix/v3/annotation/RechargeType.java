/*
 * Restricts the record-type ints for the recharge, VIP and income history views.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RechargeType.
 */
@IntDef(flag = true, value = {
        RechargeType.TYPE.RECHARGE,
        RechargeType.TYPE.VIP,
        RechargeType.TYPE.INCOME
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface RechargeType {
    // The values 0 to 2 follow the declaration order, so they can index the three record lists
    // directly.
    interface TYPE {
        /**
         * 0:充值记录
         */
        int RECHARGE = 0;
        /**
         * 1:vip记录
         */
        int VIP = 1;
        /**
         * 2:收益记录
         */
        int INCOME = 2;
    }
}
