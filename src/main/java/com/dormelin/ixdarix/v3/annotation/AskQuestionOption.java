/*
 * Lists the ints lint accepts as a question option. Unlike most annotations in this package it
 * leaves flag off, so lint expects exactly one of the thirteen constants rather than a bitwise
 * mix.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 提问选项
 */
@IntDef(value = {
        AskQuestionOption.OPTION.LENORMAND,
        AskQuestionOption.OPTION.ASTROLABE,
        AskQuestionOption.OPTION.DYNAMIC_HEXAGRAM,
        AskQuestionOption.OPTION.UNIVERSAL_HEXAGRAM,
        AskQuestionOption.OPTION.THREE_CARD,
        AskQuestionOption.OPTION.SEVEN_CARD,
        AskQuestionOption.OPTION.TEN_CARD,
        AskQuestionOption.OPTION.TREE_CARD,
        AskQuestionOption.OPTION.POST_OFFICE,
        AskQuestionOption.OPTION.ASTRO_DICE,
        AskQuestionOption.OPTION.AUGUR_SELF_INTERPRETATION,
        AskQuestionOption.OPTION.SEAGULL_NOTE,
        AskQuestionOption.OPTION.TAROT,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface AskQuestionOption {

    // Values run from 4 to 17 and do not follow declaration order: POST_OFFICE is 15 while
    // ASTRO_DICE and AUGUR_SELF_INTERPRETATION are 13 and 14, and 12 is unused. Never compute a
    // value from a member's position or assume a contiguous range.
    interface OPTION {
        //雷诺曼
        int LENORMAND = 4;
        //星盘
        int ASTROLABE = 5;
        //动态卦
        int DYNAMIC_HEXAGRAM = 6;
        //通用卦
        int UNIVERSAL_HEXAGRAM = 7;
        //三牌解惑
        int THREE_CARD = 8;
        //七芒星
        int SEVEN_CARD = 9;
        //时间之树
        int TEN_CARD = 10;
        //命运交叉
        int TREE_CARD = 11;
        //星星邮局
        int POST_OFFICE = 15;
        //星之骰占
        int ASTRO_DICE = 13;
        //占星师自解
        int AUGUR_SELF_INTERPRETATION = 14;
        //海鸥传讯
        int SEAGULL_NOTE = 16;
        //塔罗牌
        int TAROT = 17;
    }
}
