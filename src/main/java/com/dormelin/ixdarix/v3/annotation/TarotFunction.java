package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <Pre>
 * 塔罗占卜，状态。
 *
 * </Pre>
 */
@IntDef(flag = true, value = {
        TarotFunction.PUBLIC_ANSWER,
        TarotFunction.AUGURER_ANSWER,
        TarotFunction.FIXED_PRICE,
        TarotFunction.CUSTOM_PRE_SALE,
        TarotFunction.PRE_SALE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface TarotFunction {
    /**
     * 开启公共回答
     */
    int PUBLIC_ANSWER = 0;
    /**
     * 开启占卜师回答
     */
    int AUGURER_ANSWER = 1;
    /**
     * 开启指定价格
     */
    int FIXED_PRICE = 2;
    /**
     * 开启定义预售
     */
    int CUSTOM_PRE_SALE = 3;
    /**
     * 开启预售
     */
    int PRE_SALE = 4;
}
