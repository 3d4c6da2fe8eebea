/*
 * Routes to user and diviner screens: real-name authentication, follow, fans, celebrity and
 * recommendation lists, diviner details, account cancellation and the diviner application. Each
 * method passes its arguments to a static starter of the target activity, and the starter is
 * chosen by the kind of payload: a TarotResult, an AstroDiceResult, astrolabe person infos, or a
 * ReplaceAugurQuestion for the replacing flows. Where a screen supports both hosts, Activity and
 * Fragment get separate methods. The class keeps no state and is reached through
 * IntentNavigator.User.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.ReplaceAugurQuestion;
import com.dormelin.ixdarix.v3.ui.augur.detail.AugurDetailActivity;
import com.dormelin.ixdarix.v3.ui.augur.list.celebrity.CelebrityListActivity;
import com.dormelin.ixdarix.v3.ui.augur.list.fans.FansListActivity;
import com.dormelin.ixdarix.v3.ui.augur.list.follow.FollowListActivity;
import com.dormelin.ixdarix.v3.ui.augur.list.recommend.official.OfficialRecommendListActivity;
import com.dormelin.ixdarix.v3.ui.augur.list.replace.ReplaceAugurListActivity;
import com.dormelin.ixdarix.v3.ui.user.cancellation.AccountCancellationActivity;
import com.dormelin.ixdarix.v3.ui.user.realname.RealNameAuthActivity;
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.ApplyDivinerActivity;

/**
 * 用户/占卜师相关跳转。
 */
class UserNavigator {

    /** 实名认证 */
    public static void openRealNameAuthCheck(Activity activity) {
        // User-side authentication; openRealNameAuth below uses the diviner-apply starter instead.
        RealNameAuthActivity.startUserAuth(activity);
    }

    public static void openRealNameAuthCheckFromFragment(Fragment fragment) {
        RealNameAuthActivity.startUserAuthFromFragment(fragment);
    }

    /** 打开实名认证 */
    public static void openRealNameAuth(Activity activity, Boolean asDiviner) {
        // asDiviner is a boxed Boolean, so this signature accepts null.
        RealNameAuthActivity.startDivinerApply(activity, asDiviner);
    }

    /** 关注列表 */
    public static void openFollowList(Activity activity) {
        FollowListActivity.startDefault(activity);
    }

    /** 关注列表（塔罗） */
    public static void openFollowListWithTarot(Activity activity, TarotResult result, String questionText, long skinId) {
        // The two tarot follow-list routes share a signature but call different starters:
        // startWithTarot here and startWithTarotQuestion in the Text variant.
        FollowListActivity.startWithTarot(activity, result, questionText, skinId);
    }

    /** 关注列表（塔罗） */
    public static void openFollowListWithTarotText(Activity activity, TarotResult result, String questionText, long skinId) {
        FollowListActivity.startWithTarotQuestion(activity, result, questionText, skinId);
    }

    /** 关注列表（星骰） */
    public static void openFollowListWithAstroDice(Activity activity, AstroDiceResult result, long skinId) {
        // Dice route without question text; the Text variant adds the text and calls
        // startWithAstroDiceQuestion.
        FollowListActivity.startWithAstroDice(activity, result, skinId);
    }

    /** 关注列表（星骰） */
    public static void openFollowListWithAstroDiceText(Activity activity, AstroDiceResult result, String questionText, long skinId) {
        FollowListActivity.startWithAstroDiceQuestion(activity, result, questionText, skinId);
    }

    /** 明星占卜师列表 */
    public static void openCelebrityList(Activity activity) {
        CelebrityListActivity.start(activity);
    }

    /** 推荐列表（星骰） */
    public static void openOfficialRecommendList(Activity activity, AstroDiceResult result, long skinId) {
        OfficialRecommendListActivity.startWithAstroDice(activity, result, skinId);
    }

    /** 推荐列表（星骰） */
    public static void openOfficialRecommendListWithAstroDiceText(
            Activity activity,
            AstroDiceResult result,
            String questionText,
            long skinId
    ) {
        // Dice recommendation list with question text, sent through the combined starter.
        OfficialRecommendListActivity.startWithAstroDiceAndQuestion(activity, result, questionText, skinId);
    }

    /** 推荐列表（塔罗） */
    public static void openOfficialRecommendListWithTarot(Activity activity, TarotResult result, String questionText, long skinId) {
        // Both tarot recommendation routes take the same arguments; this one calls the spread type
        // 4 starter and the Text variant the spread type 2 starter.
        OfficialRecommendListActivity.startWithTarotSpreadType4(activity, result, questionText, skinId);
    }

    /** 推荐列表（塔罗） */
    public static void openOfficialRecommendListWithTarotText(Activity activity, TarotResult result, String questionText, long skinId) {
        OfficialRecommendListActivity.startWithTarotSpreadType2(activity, result, questionText, skinId);
    }

    /** 代答占卜师列表 */
    public static void openReplaceAugurList(Activity activity, ReplaceAugurQuestion question) {
        ReplaceAugurListActivity.start(activity, question);
    }

    /** 粉丝列表 */
    public static void openFansList(Activity activity, String augurId) {
        FansListActivity.start(activity, augurId);
    }

    /** 占卜师详情 */
    public static void openAugurDetail(Activity activity, String augurId) {
        // The plain detail gets only the augur id; the variants below add a question, astrolabe,
        // dice or tarot payload.
        AugurDetailActivity.start(activity, augurId);
    }

    public static void openAugurDetailWithQuestion(Activity activity, String augurId, ReplaceAugurQuestion question) {
        // The replacing variants each take a ReplaceAugurQuestion and map to separate starters:
        // this one to startReplacingAstrolabe, openAugurDetailReplace to the astro-dice one,
        // ReplaceQuestion to the other-tarot one and ReplaceAnswer to the tarot one.
        AugurDetailActivity.startReplacingAstrolabe(activity, augurId, question);
    }

    public static void openAugurDetailFromFragment(Fragment fragment, String augurId, AstrolabePersonInfo person1, AstrolabePersonInfo person2) {
        AugurDetailActivity.startWithAstrolabe(fragment, augurId, person1, person2);
    }

    public static void openAugurDetailWithAnswer(Fragment fragment, String augurId, String questionId, boolean fromHomeUser, String gender) {
        // Fragment host that sends the question id, fromHomeUser and gender to the JSON astrolabe
        // starter, with no person objects.
        AugurDetailActivity.startWithAstrolabeJson(fragment, augurId, questionId, fromHomeUser, gender);
    }

    public static void openAugurDetailWithAstroDice(Activity activity, String augurId, AstroDiceResult result, String questionText, long skinId) {
        AugurDetailActivity.startWithAstroDice(activity, augurId, result, questionText, skinId);
    }

    public static void openAugurDetailReplace(Activity activity, String augurId, ReplaceAugurQuestion question) {
        AugurDetailActivity.startReplacingAstroDice(activity, augurId, question);
    }

    public static void openAugurDetailWithTarot(Activity activity, String augurId, TarotResult result, String questionText, long skinId) {
        AugurDetailActivity.startWithTarot(activity, augurId, result, questionText, skinId);
    }

    public static void openAugurDetailReplaceQuestion(Activity activity, String augurId, ReplaceAugurQuestion question) {
        AugurDetailActivity.startReplacingOtherTarot(activity, augurId, question);
    }

    public static void openAugurDetailWithTarotReply(Activity activity, String augurId, TarotResult result, String questionText, long skinId) {
        // Calls the other-tarot starter, the counterpart of openAugurDetailWithTarot, which uses
        // the plain tarot one.
        AugurDetailActivity.startWithOtherTarot(activity, augurId, result, questionText, skinId);
    }

    public static void openAugurDetailReplaceAnswer(Activity activity, String augurId, ReplaceAugurQuestion question) {
        AugurDetailActivity.startReplacingTarot(activity, augurId, question);
    }

    /** 注销账户 */
    public static void openAccountCancellation(Activity activity) {
        AccountCancellationActivity.start(activity);
    }

    /** 成为占卜师 */
    public static void openApplyDiviner(Activity activity, boolean fromDrawer) {
        // The starter sits on a Kotlin companion object, so Java code calls it through Companion.
        ApplyDivinerActivity.Companion.start(activity, fromDrawer);
    }
}
