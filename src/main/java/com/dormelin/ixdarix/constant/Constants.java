/*
 * Groups source-only lint typedefs, each of which limits an annotated int to its listed values.
 * Because their retention is SOURCE, none of them are written to class files, unlike the
 * class-retained annotations declared on their own in this package.
 */
package com.dormelin.ixdarix.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constants {

    /**
     * ComplainType and EvaluateScore both accept 1 through 5, but they are separate types and
     * cannot stand in for each other.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4, 5})
    public @interface ComplainType {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {0, 1, 2})
    public @interface MvaluateStatus {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {0, 1, 2})
    public @interface MessageStatus {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4, 5})
    public @interface EvaluateScore {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2})
    public @interface FreightMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2})
    public @interface SkinType {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {0, 1, 2, 3})
    public @interface SkinCategory {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4})
    public @interface RechargeMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {0, 1})
    public @interface CelebrityFollowStatus {

    }

    /**
     * The unused warning is suppressed here, and the annotation still restricts values to 0, 1 or
     * 2.
     */
    @SuppressWarnings("unused")
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {0, 1, 2})
    public @interface CelebrityCategory {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2})
    public @interface Authority {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {0, 1, 2})
    public @interface Follow {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4})
    public @interface SaveQuestionType {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {0, 1, 2})
    public @interface QuestionCategory {

    }

    /**
     * This nested PayMode allows 1 through 7, while the top-level PayMode in this package allows
     * only 1 through 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4, 5, 6, 7})
    public @interface PayMode {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4})
    public @interface AskType {

    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4, 5, 6})
    public @interface TarotPriceType {

    }

    /**
     * Lenormand, Tarot, Astrolabe and Astrodice all accept 1 through 6, yet each is a distinct
     * annotation type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4, 5, 6})
    public @interface Lenormand {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4, 5, 6})
    public @interface Tarot {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4, 5, 6})
    public @interface Astrolabe {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {1, 2, 3, 4, 5, 6})
    public @interface Astrodice {
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {0, 1, 2})
    public @interface Astrologer {
    }

    /**
     * Has the same values as the top-level Gender annotation, but it is a different type with
     * source retention, so the two are not interchangeable where they are applied.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {0, 1})
    public @interface Gender {
    }
}
