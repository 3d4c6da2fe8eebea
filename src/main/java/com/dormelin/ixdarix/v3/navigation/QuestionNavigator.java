/*
 * Routes to question and answer screens: question detail, answer pages, personal lists,
 * evaluation, guidance, bounty and answer lists. Most methods forward straight to a static starter
 * on the target activity. openEvaluate and openGuidance instead build a launcher object, parse
 * their string ids to long and then call start. Several screens have both Activity and Fragment
 * variants, so the caller's own host starts the new screen, and no state is kept between calls.
 */
package com.dormelin.ixdarix.v3.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dormelin.ixdarix.core.model.question.AstroDiceResult;
import com.dormelin.ixdarix.core.model.question.TarotResult;
import com.dormelin.ixdarix.entity.ExhangeOfCatcoinsInfo;
import com.dormelin.ixdarix.ui.question.guidance.GuidanceLauncher;
import com.dormelin.ixdarix.ui.sound.evaluate.EvaluateLauncher;
import com.dormelin.ixdarix.v3.data.AstrolabePersonInfo;
import com.dormelin.ixdarix.v3.data.Question;
import com.dormelin.ixdarix.v3.data.ReplaceAugurQuestion;
import com.dormelin.ixdarix.v3.ui.question.additional.AdditionalBountyActivity;
import com.dormelin.ixdarix.v3.ui.question.answer.QuestionAnswerActivity;
import com.dormelin.ixdarix.v3.ui.question.answers.AnswersQuestionActivity;
import com.dormelin.ixdarix.v3.ui.question.invitation.list.InvitationListActivity;
import com.dormelin.ixdarix.v3.ui.question.myanswer.list.MyAnswerListActivity;
import com.dormelin.ixdarix.v3.ui.question.myquestion.list.MyQuestionListActivity;
import com.dormelin.ixdarix.v3.ui.question.obtain.ObtainQuestionsActivity;
import com.dormelin.ixdarix.v3.ui.question.question.QuestionActivity;

/**
 * 问答相关跳转。
 */
class QuestionNavigator {

    /** 问题详情 */
    public static void openQuestionDetail(Activity activity, String questionId) {
        // Opens the detail in its my-question mode; openQuestionById uses the view mode and
        // openQuestion the my-answer mode of the same activity.
        QuestionActivity.launchMyQuestion(activity, questionId);
    }

    /** 问题详情 */
    public static void openQuestionDetailFromFragment(Fragment fragment, String questionId) {
        QuestionActivity.launchMyQuestionFromFragment(fragment, questionId);
    }

    /** 回答页 */
    public static void openQuestionAnswer(Activity activity, String replaceAugurId, String questionId) {
        // This method takes the augur id before the question id, but the launcher takes the
        // question id first, so the arguments are reordered here; keep both orders in step when
        // editing.
        QuestionAnswerActivity.launchForMyQuestion(activity, questionId, replaceAugurId);
    }

    /** 回答页 */
    public static void openQuestionAnswerUpdate(Activity activity, String answerId, String questionId) {
        QuestionAnswerActivity.launchForQuestionAnswer(activity, questionId, answerId);
    }

    /** 通过问题 id 查看问题详情 */
    public static void openQuestionById(Activity activity, String questionId) {
        QuestionActivity.launchViewQuestion(activity, questionId);
    }

    /** 回答页 */
    public static void openQuestionAnswerFromFragment(
            Fragment fragment,
            String questionId,
            String ownerAugurId,
            AstroDiceResult astroDiceResult,
            TarotResult tarotResult,
            AstrolabePersonInfo astrolabePerson,
            AstrolabePersonInfo astrolabePartner,
            String astrolabeContent,
            boolean fromHomeUser,
            ReplaceAugurQuestion replaceAugur,
            String gender,
            long skinId
    ) {
        // Ask-mode answer page: all twelve values pass in declaration order, so a new parameter
        // has to go into both signatures at the same position.
        QuestionAnswerActivity.launchForAsk(
                fragment,
                questionId,
                ownerAugurId,
                astroDiceResult,
                tarotResult,
                astrolabePerson,
                astrolabePartner,
                astrolabeContent,
                fromHomeUser,
                replaceAugur,
                gender,
                skinId
        );
    }

    /** 查看问题详情 */
    public static void openQuestionByIdFromFragment(Fragment fragment, String questionId) {
        QuestionActivity.launchViewQuestionFromFragment(fragment, questionId);
    }

    /** 问题回答详情 */
    public static void openQuestionAnswerReply(Activity activity, String replyAugurId, String questionId) {
        // The four answer routes differ only in launcher mode (my-question, answer update, answer
        // detail, pending edit), and each one passes the question id to the launcher first.
        QuestionAnswerActivity.launchForAnswerDetail(activity, questionId, replyAugurId);
    }

    /** 回答页 */
    public static void openQuestionAnswerEdit(Activity activity, String answerId, String questionId) {
        QuestionAnswerActivity.launchForPendingQuestion(activity, questionId, answerId);
    }

    /** 我的提问列表页 */
    public static void openMyQuestionList(Activity activity) {
        MyQuestionListActivity.start(activity);
    }

    /** 领取问题 */
    public static void openObtainQuestions(Activity activity) {
        ObtainQuestionsActivity.start(activity);
    }

    /** 答案评估页面 */
    public static void openEvaluate(
            Activity activity,
            String questionIdText,
            String answererIdText,
            int askType,
            ExhangeOfCatcoinsInfo exchangeInfo
    ) {
        // The launcher is constructed before the ids are parsed, and Long.parseLong throws
        // NumberFormatException on null or text such as "12a", so start is never reached in that
        // case; "305" becomes 305L.
        new EvaluateLauncher(activity)
                .withParams(
                        Long.parseLong(questionIdText),
                        Long.parseLong(answererIdText),
                        askType,
                        exchangeInfo
                )
                .start();
    }

    /** 引导页面 */
    public static void openGuidance(Activity activity, String questionIdText) {
        // The same parsing rule applies: the text must be a plain decimal long, or the call throws
        // before start.
        new GuidanceLauncher(activity)
                .setQuestionId(Long.parseLong(questionIdText))
                .start();
    }

    /** 邀请问题列表 */
    public static void openInvitationList(Activity activity) {
        InvitationListActivity.start(activity);
    }

    /** 我的回答列表 */
    public static void openMyAnswerList(Activity activity) {
        // The Activity variant uses startFromActivity; the Fragment variant below starts from the
        // fragment instead.
        MyAnswerListActivity.startFromActivity(activity);
    }

    public static void openMyAnswerListFromFragment(Fragment fragment) {
        MyAnswerListActivity.startFromFragment(fragment);
    }

    /** 打开我的回答问题详情 */
    public static void openQuestion(Activity activity, String questionId) {
        QuestionActivity.launchMyAnswerQuestion(activity, questionId);
    }

    public static void openQuestionFromFragment(Fragment fragment, String questionId) {
        QuestionActivity.launchMyAnswerQuestionFromFragment(fragment, questionId);
    }

    /** 添加提问赏金 */
    public static void openAdditionalBounty(Activity activity, Question question) {
        // The whole Question object is handed over, and no lookup by id happens here.
        AdditionalBountyActivity.start(activity, question);
    }

    /** 回答列表页 */
    public static void openAnswersQuestionList(Activity activity, Question question) {
        // The Activity route opens invitation mode, the Fragment route below uses its own starter,
        // and startWithAnswerId additionally passes an extra string.
        AnswersQuestionActivity.startForInvitation(activity, question);
    }

    public static void openAnswersQuestionFromFragment(Fragment fragment, Question question) {
        AnswersQuestionActivity.startFromFragment(fragment, question);
    }

    public static void openAnswersQuestionWithId(Activity activity, Question question, String extra) {
        AnswersQuestionActivity.startWithAnswerId(activity, question, extra);
    }
}
