/*
 * Gives lint the two ints allowed as a payment method.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 支付方式 ALI = 0, WECHAT = 1,
 */
@IntDef(flag = true,value = {
        PaymentType.TYPE.ALI,
        PaymentType.TYPE.WECHAT
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface PaymentType {
    // ALI is 0, so an int field that is never assigned reads as ALI.
    interface TYPE{
        int ALI = 0;
        int WECHAT = 1;
    }
}
