/*
 * Gives lint the three ints allowed for a question buff on fields, return values and parameters.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 提问加成
 */
@IntDef(flag = true,value = {
        AskQuestionBuff.BUFF.FREE,
        AskQuestionBuff.BUFF.PRIVATE_TEXT,
        AskQuestionBuff.BUFF.PRIVATE_VOICE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface AskQuestionBuff {
    // The names repeat those in AskQuestionType.TYPE, but the values do not all match:
    // PRIVATE_VOICE is 2 here and 3 there, so one set cannot stand in for the other.
    interface BUFF{
        //免费提问（拼手气）
        int FREE = 0;
        //付费提问（群问文本）
        int PRIVATE_TEXT = 1;
        //付费提问（群问语音）
        int PRIVATE_VOICE = 2;
    }
}
