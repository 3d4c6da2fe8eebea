/*
 * Constrains question-type ints to eleven constants from -1 to 11, and lint then checks every
 * annotated field, return value and parameter against them.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 提问类型
 */
@IntDef(flag = true,value = {
        AskQuestionType.TYPE.FREE,
        AskQuestionType.TYPE.PRIVATE_TEXT,
        AskQuestionType.TYPE.PUBLIC_TEXT,
        AskQuestionType.TYPE.PUBLIC_VOICE,
        AskQuestionType.TYPE.PRIVATE_VOICE,
        AskQuestionType.TYPE.PRIVATE_AUDIO_AND_TEXT,
        AskQuestionType.TYPE.PUBLIC_AUDIO_AND_TEXT,
        AskQuestionType.TYPE.PRIVATE_PRE_SALE,
        AskQuestionType.TYPE.PUBLIC_PRE_SALE,
        AskQuestionType.TYPE.PRIVATE_UNIQUE,
        AskQuestionType.TYPE.FOLLOW,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface AskQuestionType {
    // FOLLOW is -1, the only negative value, so a check such as value >= 0 excludes it. Each
    // PRIVATE_ value from 1 to 7 is odd and its PUBLIC_ partner is the next even number, for
    // example PRIVATE_VOICE 3 and PUBLIC_VOICE 4. Values 9 and 10 are unused.
    interface TYPE {
        //免费模式提问
        int FREE = 0;
        //付费单问文字
        int PRIVATE_TEXT = 1;
        //付费群问文字
        int PUBLIC_TEXT = 2;
        //付费单问语音
        int PRIVATE_VOICE = 3;
        //付费群问语音
        int PUBLIC_VOICE = 4;
        //付费单问音文
        int PRIVATE_AUDIO_AND_TEXT = 5;
        //付费群问音文
        int PUBLIC_AUDIO_AND_TEXT = 6;
        //私销
        int PRIVATE_PRE_SALE = 7;
        //公售
        int PUBLIC_PRE_SALE = 8;
        //单一定向
        int PRIVATE_UNIQUE = 11;
        //追加提问
        int FOLLOW = -1;
    }
}
