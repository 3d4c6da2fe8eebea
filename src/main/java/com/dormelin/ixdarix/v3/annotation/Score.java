/*
 * Restricts score ints to the whole numbers 0 to 5.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 分数
 */
@IntDef(flag = true, value = {
        Score.SCORE.NO_SCORE,
        Score.SCORE.ONE,
        Score.SCORE.TWO,
        Score.SCORE.THREE,
        Score.SCORE.FOUR,
        Score.SCORE.FIVE,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface Score {

    // NO_SCORE is 0 and each other constant equals its own score, so a value can be shown or
    // summed as is. Only NO_SCORE needs handling apart.
    interface SCORE {
        int NO_SCORE = 0;
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;
        int FOUR = 4;
        int FIVE = 5;
    }
}
