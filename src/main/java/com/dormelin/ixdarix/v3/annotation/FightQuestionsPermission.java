/*
 * Restricts fight-questions permission ints to ALL, AUGUR or USER.
 */
package com.dormelin.ixdarix.v3.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 斗牌权限
 */
@IntDef(flag = true,value = {
        FightQuestionsPermission.FIGHT_QUESTIONS.ALL,
        FightQuestionsPermission.FIGHT_QUESTIONS.AUGUR,
        FightQuestionsPermission.FIGHT_QUESTIONS.USER,
})
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface FightQuestionsPermission {

    // The 0, 1, 2 layout matches the other permission annotations, so switch logic written for one
    // carries over, but lint still keeps the types apart.
    interface FIGHT_QUESTIONS {
        int ALL = 0;
        int AUGUR = 1;
        int USER = 2;
    }
}
