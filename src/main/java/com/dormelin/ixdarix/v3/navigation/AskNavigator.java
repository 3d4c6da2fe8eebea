/*
 * Starts AskQuestionActivity in one of its launch modes by passing every argument unchanged to one
 * of that activity's static starters, and keeps nothing between calls. The class is
 * package-private, so code outside the package reaches these methods as IntentNavigator.Ask. The
 * routes fall into three groups: astrolabe routes that carry two person infos, JSON routes that
 * carry a question id and a string extra, and result routes that carry an AstroDiceResult or
 * TarotResult, with or without an Augur.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.Augur;
import com.dormelin.ixdarix.v3.ui.question.ask.AskQuestionActivity;

/**
 * 提问相关跳转。
 */
class AskNavigator {

    /**
     * Activity host; the Fragment variant further down reaches the same starter with the same
     * arguments.
     */
    public static void startAskWithAstrolabe(
            Activity activity,
            Augur augur,
            AstrolabePersonInfo person1,
            AstrolabePersonInfo person2,
            int divinationType
    ) {
        AskQuestionActivity.startWithPersonInfos(activity, augur, person1, person2, divinationType);
    }

    /**
     * Sends no person objects: the question id and a string extraParam go to the JSON starter, and
     * divinationType passes through unchanged.
     */
    public static void startAskWithAugur(
            Activity activity,
            Augur augur,
            String questionId,
            int divinationType,
            String extraParam
    ) {
        AskQuestionActivity.startWithPersonInfosJson(activity, augur, questionId, divinationType, extraParam);
    }

    public static void startAskWithAstrolabeFromFragment(
            Fragment fragment,
            Augur augur,
            AstrolabePersonInfo person1,
            AstrolabePersonInfo person2,
            int divinationType
    ) {
        AskQuestionActivity.startWithPersonInfos(fragment, augur, person1, person2, divinationType);
    }

    public static void startAskWithAugurFromFragment(
            Fragment fragment,
            Augur augur,
            String questionId,
            int divinationType,
            String extraParam
    ) {
        AskQuestionActivity.startWithPersonInfosJson(fragment, augur, questionId, divinationType, extraParam);
    }

    /**
     * Result routes take a long extraParam, unlike the string one on the JSON routes; this one
     * uses the primary dice starter.
     */
    public static void startAskWithAstroDiceResult(
            Activity activity,
            AstroDiceResult result,
            Augur augur,
            String questionId,
            long extraParam
    ) {
        AskQuestionActivity.startDiceQuestionPrimary(activity, result, augur, questionId, extraParam);
    }

    public static void startAskWithTarot(
            Activity activity,
            TarotResult result,
            Augur augur,
            String questionId,
            long extraParam
    ) {
        AskQuestionActivity.startTarotQuestionPrimary(activity, result, augur, questionId, extraParam);
    }

    /**
     * Uses the secondary dice starter with the same arguments as the primary route.
     */
    public static void startAskWithAstroDiceReply(
            Activity activity,
            AstroDiceResult result,
            Augur augur,
            String questionId,
            long extraParam
    ) {
        AskQuestionActivity.startDiceQuestionSecondary(activity, result, augur, questionId, extraParam);
    }

    /**
     * Takes a TarotResult yet calls the Lenormand secondary starter, so it is not interchangeable
     * with startAskWithTarotResult.
     */
    public static void startAskWithTarotReply(
            Activity activity,
            TarotResult result,
            Augur augur,
            String questionId,
            long extraParam
    ) {
        AskQuestionActivity.startLenormandQuestionSecondary(activity, result, augur, questionId, extraParam);
    }

    /**
     * Uses the tarot secondary starter; the primary tarot starter sits behind startAskWithTarot.
     */
    public static void startAskWithTarotResult(
            Activity activity,
            TarotResult result,
            Augur augur,
            String questionId,
            long extraParam
    ) {
        AskQuestionActivity.startTarotQuestionSecondary(activity, result, augur, questionId, extraParam);
    }

    /**
     * NoAugur routes drop the Augur parameter and call starters that take none.
     */
    public static void startAskWithAstroDiceNoAugur(
            Activity activity,
            AstroDiceResult result,
            String questionId,
            long extraParam
    ) {
        AskQuestionActivity.startDiceQuestionNoAugur(activity, result, questionId, extraParam);
    }

    public static void startAskWithTarotNoAugur(
            Activity activity,
            TarotResult result,
            String questionId,
            long extraParam
    ) {
        AskQuestionActivity.startTarotQuestionNoAugur(activity, result, questionId, extraParam);
    }

    public static void startAskWithTarotReplyNoAugur(
            Activity activity,
            TarotResult result,
            String questionId,
            long extraParam
    ) {
        // This one also maps to a Lenormand starter, here the no-augur one.
        AskQuestionActivity.startLenormandQuestionNoAugur(activity, result, questionId, extraParam);
    }

}
