/*
 * Drives the community screens from the main screen against the stub, with the signed-in asker on
 * one side and the augur Selene, made in the field initialisers, on the other. Server-side setup,
 * such as a question answered in text, is posted straight to the stub with either user's token,
 * while screens are reached only by taps and the intents they start. questionFromMessages opens a
 * question page through Messages, and threadOf opens that page's answer thread. texts and shown
 * read every visible text under a view, so checks can look for words without knowing view ids.
 */
package com.dormelin.ixdarix.community

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dormelin.ixdarix.v3.data.Answer
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.TarotRun
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.ui.augur.detail.AugurDetailActivity
import com.dormelin.ixdarix.v3.ui.augur.list.fans.FansListActivity
import com.dormelin.ixdarix.v3.ui.augur.list.follow.FollowListActivity
import com.dormelin.ixdarix.v3.ui.augur.list.replace.ReplaceAugurListActivity
import com.dormelin.ixdarix.v3.ui.augur.list.recommend.official.OfficialRecommendListActivity
import com.dormelin.ixdarix.ui.astrodice.AstroDiceActivity
import com.dormelin.ixdarix.ui.sound.evaluate.EvaluateActivity
import com.dormelin.ixdarix.v3.ui.search.friend.SearchFriendListActivity
import com.dormelin.ixdarix.v3.ui.message.MessageActivity
import com.dormelin.ixdarix.v3.ui.question.answer.QuestionAnswerActivity
import com.dormelin.ixdarix.v3.ui.question.question.QuestionActivity
import com.dormelin.ixdarix.v3.ui.question.obtain.ObtainQuestionsActivity
import org.robolectric.Shadows
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.ui.question.guidance.GuidanceActivity
import com.dormelin.ixdarix.v3.ui.question.answers.AnswersQuestionActivity
import com.dormelin.ixdarix.v3.ui.question.invitation.list.InvitationListActivity
import com.dormelin.ixdarix.v3.ui.question.myquestion.list.MyQuestionListActivity
import com.dormelin.ixdarix.v3.ui.question.myanswer.list.MyAnswerListActivity
import com.dormelin.ixdarix.entity.UserInfo
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The community screens as the program opens them from the main screen, against the server replacement:
 * an asker (the signed-in user) and a diviner who answers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityScreensTest {
    private val stub = TarotStub()
    /**
     * Selene is made before any test step, so her token and id are ready for setting up questions.
     * Her fields include the catcoin ones that the exchange test buys from.
     */
    private val augurToken = stub.userToken("altrologer=1", "astrodice=1", "tarot=1", "name=Selene",
        "catcoins=20", "catcoins_sellnum=5", "catcoins_sellprice=1")
    /**
     * The id comes back as text and is used as iuid in later posts.
     */
    private val augurId = stub.json("user?token=$augurToken")["id"].asString

    @After
    fun tearDown() = stub.close()

    /** The asker's dice question to the diviner, answered in text by the diviner; returns its id. */
    private fun answeredQuestion(content: String): String {
        // The returned order_id is only checked to be present; the question's own id is read from
        // the asker's list instead.
        val qid = stub.post("index/question/askDiceQuestion", "iuid=$augurId&content=$content&price=0&pay_type=1").asJsonObject["order_id"]
        // Each test starts from an empty stub, so the first question of page 1 is the one just
        // asked.
        val question = stub.post("index/question/getMyQuestionList", "page=1&category=0").asJsonArray.first().asJsonObject["id"].asString
        // Selene uploads the answer text under her token, and its acc_id is then submitted for the
        // question.
        val record = stub.post("index/question/uploadQuestionAnswerText", "content=Yes, by noon&type=1", augurToken).asJsonObject
        stub.post("index/question/submitQuestionAnswerOfInvitation", "qid=$question&acc_ids=${record["acc_id"].asString}&type=1", augurToken)
        // also runs the check after the id is chosen, so a missing order_id fails with
        // IllegalStateException.
        return question.also { check(qid != null) }
    }

    /**
     * Skips hidden subtrees entirely, so a parent that is not VISIBLE hides all of its children's
     * texts. Buttons and edit texts are counted, because they are TextViews.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Children are read in index order, depth first, so the texts come out in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads only the activity's own window. Dialogs have windows of their own and are read through
     * dialog().
     */
    private fun shown(activity: Activity) = texts(activity.window.decorView)

    /**
     * The cast throws when no fragment has the tag.
     */
    private fun dialog(activity: FragmentActivity, tag: String) =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    @Test
    fun augurProfileFromFriendSearchFollowsListsFansAndSellsCatcoins() {
        // A wallet of 3 pays for the catcoin purchase below.
        val main = AppRun.main(stub, "name=Asker", "wallet=3")
        val qid = answeredQuestion("Will it rain?")
        // Evaluated through the stub, so the profile has a review whose text must show.
        stub.post("index/message/evaluate", "qid=$qid&oid=$augurId&score=5&content=Spot on")

        val search = AppRun.open(main, R.id.main_friend_search, SearchFriendListActivity::class.java)
        search.binding.searchEditText.setText("Selene")
        search.binding.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppRun.settle()
        // The first row is Selene, the only name matching the search.
        search.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = AppRun.next(search, AugurDetailActivity::class.java)
        AppRun.settle()
        AppRun.snap(profile, "augur-profile")
        val page = shown(profile)
        // The shown texts become the failure message, so a failure lists what was on the page.
        assertTrue(page.toString(), page.containsAll(listOf("Selene", "Follow", "Catcoins", "Ask this diviner", "Spot on")))
        assertTrue(page.toString(), page.any { it.startsWith("Answers: ") && it.contains("Astro-dice") })

        profile.findViewById<View>(R.id.augur_follow_button).performClick()
        AppRun.settle()
        assertTrue(shown(profile).contains("Followed"))
        // The fan count is read from the stub, not from the screen.
        assertEquals(1, stub.post("index/augur/getAugurInfo", "iuid=$augurId").asJsonObject["fan"].asInt)

        profile.findViewById<View>(R.id.augur_fans_container).performClick()
        val fans = AppRun.next(profile, FansListActivity::class.java)
        AppRun.settle()
        assertTrue(shown(fans).contains("Asker"))

        // The catcoin exchange: nothing is sent for an empty amount, two catcoins are bought from the wallet.
        profile.findViewById<View>(R.id.augur_catcoins_button).performClick()
        AppRun.settle()
        // The exchange runs in a dialog fragment, so its views are looked up in that dialog's
        // window.
        val exchange = dialog(profile, "catcoins_exchange_rate_dialog").dialog!!
        exchange.findViewById<View>(R.id.button_confirm).performClick()
        AppRun.settle()
        assertEquals(0, stub.me()["catcoins"].asInt)
        exchange.findViewById<EditText>(R.id.edit_amount).setText("2")
        // A real pause before tapping the same button again, as the other repeated taps in this
        // file do.
        Thread.sleep(500)
        exchange.findViewById<View>(R.id.button_confirm).performClick()
        AppRun.settle()
        // Two catcoins, the amount typed in.
        assertEquals(2, stub.me()["catcoins"].asInt)
        assertEquals("Exchange succeeded", TarotStub.lastToast())

        profile.findViewById<View>(R.id.augur_action_button).performClick()
        AppRun.settle()
        val options = dialog(profile, "ask_question_options_dialog")
        // Both the dice option and the tarot option are expected among the dialog's texts.
        assertTrue(texts(options.requireView()).containsAll(listOf(profile.getString(R.string.ask_option_astro_dice), profile.getString(R.string.ask_option_tarot))))
    }

    /** Messages -> My questions: its list's row opens the question (QuestionActivity's intent), whose answer row opens the thread. */
    private fun questionFromMessages(main: Activity, qid: String): QuestionActivity {
        // Messages is opened by its button, which puts Messages in the path the question page is
        // started from.
        val messages = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        // Messages is the starter, so the start lands in Messages' queue, where next reads it.
        QuestionActivity.launchMyQuestion(messages, qid)
        return AppRun.next(messages, QuestionActivity::class.java).also { AppRun.settle() }
    }

    /** The thread of the question's answer, opened by the answer's row of the question page. */
    private fun threadOf(detail: QuestionActivity): QuestionAnswerActivity {
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // Data positions leave out headers, so the header count is added. With one header and the
        // answer at data index 0, the row is adapter position 1.
        val row = adapter.data.indexOfFirst { it is Answer } + adapter.headerLayoutCount
        // Scrolled into view first, because findViewHolderForAdapterPosition gives null for rows
        // that are not laid out.
        list.scrollToPosition(row)
        AppRun.settle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        return AppRun.next(detail, QuestionAnswerActivity::class.java).also { AppRun.settle() }
    }

    @Test
    fun questionDetailShowsTheQuestionAndItsAnswersAugur() {
        val main = AppRun.main(stub, "name=Asker")
        val detail = questionFromMessages(main, answeredQuestion("Will it rain?"))
        AppRun.snap(detail, "question-detail")
        assertTrue(shown(detail).contains("Will it rain?"))
        // Position 1 is below the question, and scrolling there lays out the answer row with the
        // augur's name.
        detail.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(1)
        AppRun.settle()
        assertTrue(shown(detail).contains("Selene"))
    }

    @Test
    fun threadShowsTheAugurAndTheAnswerFollowsAndAsksForCurrencyToMark() {
        val main = AppRun.main(stub, "name=Asker")
        val qid = answeredQuestion("Will it rain?")
        val thread = threadOf(questionFromMessages(main, qid))
        AppRun.snap(thread, "question-thread")
        assertTrue(shown(thread).containsAll(listOf("Selene", "Follow", "Ask this diviner")))
        // The new answer is read now; the thread offers its evaluation.
        assertEquals(0, stub.post("index/question/getMyQuestion", "qid=$qid").asJsonObject["userans"].asJsonArray[0].asJsonObject["new"].asInt)
        // The answer's text sits at position 1 of the thread's list.
        val list = thread.findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(1)
        AppRun.settle()
        assertTrue(shown(thread).contains("Yes, by noon"))

        // Back to the top, where the follow, mark and score buttons are laid out.
        list.scrollToPosition(0)
        AppRun.settle()
        thread.findViewById<View>(R.id.follow).performClick()
        AppRun.settle()
        assertEquals(1, stub.post("index/augur/getAugurInfo", "iuid=$augurId").asJsonObject["fan"].asInt)
        // After following, the button shows the un-favourite text.
        assertTrue(shown(thread).contains(thread.getString(R.string.question_answer_un_favorite)))

        // Marking costs one dried fish: with none, the official catcoin conversion is offered instead.
        thread.findViewById<View>(R.id.mark).performClick()
        // Confirming the refusal dialog is what leads to the conversion offer.
        AppRun.settle()
        (dialog(thread, "mark_refuse_augur_dialog").dialog as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        assertTrue(thread.supportFragmentManager.findFragmentByTag("official_catcoins_conversion_dialog") != null)
        // No mark reached the stub.
        assertEquals(0, stub.post("index/augur/getAugurInfo", "iuid=$augurId").asJsonObject["mark"].asInt)
    }

    @Test
    fun threadsScoreButtonSendsAGoodRatingWithItsCommentButRefusesAnEmptyCommentAndTheDivinerReadsIt() {
        val main = AppRun.main(stub, "name=Asker")
        val qid = answeredQuestion("Will it rain?")
        val thread = threadOf(questionFromMessages(main, qid))
        thread.findViewById<View>(R.id.score).performClick()
        AppRun.settle()
        val evaluate = AppRun.next(thread, EvaluateActivity::class.java)
        AppRun.settle()
        AppRun.snap(evaluate, "evaluate")
        // icon1 is the rating picked; the stub later stores it as score 3.
        evaluate.findViewById<View>(R.id.icon1).performClick()
        AppRun.settle()
        // A comment of one space must be refused with the show_comment toast.
        evaluate.findViewById<EditText>(R.id.commentInputEt).setText(" ")
        evaluate.findViewById<View>(R.id.commentSubmitIv).performClick()
        AppRun.settle()
        assertEquals(evaluate.getString(R.string.show_comment), TarotStub.lastToast())

        evaluate.findViewById<EditText>(R.id.commentInputEt).setText("Spot on")
        // A real pause keeps the second submit apart from the first.
        Thread.sleep(500)
        evaluate.findViewById<View>(R.id.commentSubmitIv).performClick()
        AppRun.settle()
        assertEquals(evaluate.getString(R.string.show_submit_suc), TarotStub.lastToast())
        assertTrue(evaluate.isFinishing)
        // Stored as the app sends it (3 stars: good) and shown: the thread's score button has moved on from "Score".
        val eva = stub.post("index/question/getMyQuestion", "qid=$qid").asJsonObject["eva"].asJsonObject
        assertEquals(listOf(3, "Spot on"), listOf(eva["score"].asInt, eva["content"].asString))
        AppRun.snap(thread, "thread-evaluated")
        // The score button's text has changed to the refund text.
        assertEquals(thread.getString(R.string.refund), thread.findViewById<TextView>(R.id.score).text.toString())

        // The diviner's own page of the question: messages -> my answers -> the question.
        UserManager.saveUser(Gson().fromJson(stub.stub("user?token=$augurToken"), UserInfo::class.java))
        // Before this, Selene's record is saved as the signed-in user, and the same main screen
        // then opens Messages and her answers list.
        val answers = AppRun.open(AppRun.open(main, R.id.main_messages, MessageActivity::class.java), R.id.my_answer, MyAnswerListActivity::class.java)
        answers.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick() // All
        Screens.row(answers, R.id.recyclerView, "Will it rain?").performClick()
        val page = AppRun.next(answers, QuestionActivity::class.java).also { AppRun.settle() }
        // The question page shows the good-rating text to the diviner as well.
        assertTrue(shown(page).toString(), shown(page).contains(page.getString(R.string.question_evaluate_good)))
        // Its answer's page: the diviner's praise counts the good rating.
        val answer = threadOf(page)
        AppRun.snap(answer, "diviner-answer-rated")
        // One good rating out of one gives 100% praise.
        assertTrue(shown(answer).toString(), shown(answer).contains("100% praise"))
    }

    @Test
    fun divinerLeavesGuidanceFromAnInvitationsAnswerPageButNotTooShort() {
        // A second user with a wallet of 100 asks a question of the signed-in diviner, Orion.
        val askerToken = stub.userToken("wallet=100", "name=Asker")
        val main = AppRun.main(stub, "altrologer=1", "tarot=1", "name=Orion")
        // iuid is the signed-in user's own id, so the question reaches Orion's invitation list.
        stub.post("index/question/askTarotQuestion", "content=Which way&iuid=${UserManager.getCurrentUser().id}&price=5&type=1", askerToken)
        val messages = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        val invitations = AppRun.open(messages, R.id.invitation_list, InvitationListActivity::class.java)
        Screens.row(invitations, R.id.recyclerView, "Which way").performClick()
        val answering = AppRun.next(invitations, AnswersQuestionActivity::class.java).also { AppRun.settle() }
        AppRun.snap(answering, "guidance-from-answer-page")
        // image_close on the answering page is the button that opens the guidance screen.
        val guidance = AppRun.open(answering, R.id.image_close, GuidanceActivity::class.java)
        AppRun.snap(guidance, "guidance")
        // One letter with spaces around it must be refused as too short.
        guidance.findViewById<EditText>(R.id.edit_text_content).setText(" a ")
        guidance.findViewById<View>(R.id.button_send).performClick()
        AppRun.settle()
        assertEquals(guidance.getString(R.string.guidance_too_short), TarotStub.lastToast())

        guidance.findViewById<EditText>(R.id.edit_text_content).setText("Ask about the summer")
        Thread.sleep(500)
        guidance.findViewById<View>(R.id.button_send).performClick()
        AppRun.settle()
        assertEquals(guidance.getString(R.string.guidance_sent), TarotStub.lastToast())
        // next checks that sending starts the question list, and builds that screen.
        AppRun.next(guidance, MyQuestionListActivity::class.java)
        val qid = stub.post("index/question/getMyQuestionList", "page=1&category=0", askerToken).asJsonArray.first().asJsonObject["id"].asString
        // The guidance is read from the asker's view of the question as raw JSON text.
        val sent = stub.post("index/question/getMyQuestion", "qid=$qid", askerToken).asJsonObject["guidance"].toString()
        assertTrue(sent, sent.contains("Ask about the summer"))
    }

    @Test
    fun anInvitationsTextAnswerIsWrittenReadAgainAndKeptWhenTheServerRefusesItsSubmit() {
        val askerToken = stub.userToken("wallet=100")
        val main = AppRun.main(stub, "altrologer=1", "tarot=1")
        stub.post("index/question/askTarotQuestion", "content=Which way&iuid=${UserManager.getCurrentUser().id}&price=5&type=1", askerToken)
        val invitations = AppRun.open(AppRun.open(main, R.id.main_messages, MessageActivity::class.java), R.id.invitation_list, InvitationListActivity::class.java)
        Screens.row(invitations, R.id.recyclerView, "Which way").performClick()
        val answering = AppRun.next(invitations, AnswersQuestionActivity::class.java).also { AppRun.settle() }
        // Looked up again on every call, so after back closes the box both return null.
        fun box(): View? = answering.supportFragmentManager.findFragmentByTag("word_answer_dialog")?.view
        fun words(): EditText? = box()?.findViewById(R.id.contentEdit)

        // Back closes the text box, not the page.
        answering.findViewById<View>(R.id.activity_answers_question_text_answer).performClick()
        AppRun.settle()
        words()!!.setText("Soon")
        // Called directly, as the system back key would call it.
        answering.onBackPressed()
        AppRun.settle()
        assertEquals(null, words())
        assertTrue(!answering.isFinishing)

        // A text written, then tapped in the list, opens with its words.
        Thread.sleep(600) // the button takes one tap in half a second
        answering.findViewById<View>(R.id.activity_answers_question_text_answer).performClick()
        AppRun.settle()
        words()!!.setText("Soon")
        box()!!.findViewById<View>(R.id.confirmView).performClick()
        AppRun.settle()
        // The written answer shows as a list row, and its text view has been laid out with a
        // height.
        val written = Screens.row(answering, R.id.activity_answers_question_recycler_view, "Soon")
        assertTrue(written.findViewById<TextView>(R.id.text_answer).height > 0)
        written.performClick()
        AppRun.settle()
        assertEquals("Soon", words()!!.text.toString())
        answering.onBackPressed()
        AppRun.settle()

        // Answered meanwhile from elsewhere: the server refuses this submit, and the page keeps its answer.
        val qid = stub.post("index/question/getMyQuestionList", "page=1&category=0", askerToken).asJsonArray.first().asJsonObject["id"].asString
        // Posts without a token act as the signed-in user, here the diviner answering the same
        // question outside the page.
        val text = stub.post("index/question/uploadQuestionAnswerText", "content=Later&type=1").asJsonObject["acc_id"].asString
        stub.post("index/question/submitQuestionAnswerOfInvitation", "qid=$qid&acc_ids=$text&type=1")
        answering.findViewById<View>(R.id.activity_answers_question_submit).performClick()
        AppRun.settle()
        assertEquals(answering.getString(R.string.submit_failure), TarotStub.lastToast())
        // The page stays open after the refused submit.
        assertTrue(!answering.isFinishing)
        AppRun.snap(answering, "answer-page-submit-refused")
    }

    @Test
    fun obtainPageListsThePoolAndItsTypePopupDescribesEachTypeBelowItsTitle() {
        val main = AppRun.main(stub, "altrologer=1", "astrodice=1", "tarot=1")
        for (content in listOf("Which way?", "When to go?"))
            // Each question comes from a new user that userToken() makes with no fields, and all
            // of them are expected in the pool that the obtain page lists.
            stub.post("index/question/askTarotQuestion", "content=$content&price=0&type=3", stub.userToken())
        val obtain = AppRun.open(main, R.id.main_obtain_questions, ObtainQuestionsActivity::class.java)
        AppRun.snap(obtain, "obtain-pool")
        val rows = TarotRun.rows(obtain.findViewById(R.id.recycler_view))
        // Sorted, so the pool's order plays no part in the check.
        assertEquals(listOf("When to go?", "Which way?"), rows.mapNotNull { it.findViewById<TextView>(R.id.question_content)?.text?.toString() }.sorted())
        // Its rows, icons and words are literal ids (public_obtain.xml); the descriptions are the profile's "Answers: " words.
        obtain.findViewById<View>(R.id.popup_button).performClick()
        AppRun.settle()
        // The popup is not in the activity's view tree; the application's shadow records the
        // latest popup window shown.
        val popup = Shadows.shadowOf(obtain.application).latestPopupWindow.contentView
        assertTrue(texts(popup).toString(), texts(popup).containsAll(listOf("Astro-dice", "Astro-dice questions", "Tarot", "Tarot questions",
            "Astrolabe", "Astrolabe questions", "Lenormand", "Lenormand questions", "Confirm")))
    }

    @Test
    fun threadsFooterSendsASupplementRequestButRefusesAnEmptyOne() {
        val main = AppRun.main(stub, "name=Asker", "dried_fish=1")
        val qid = answeredQuestion("Will it rain?")
        val thread = threadOf(questionFromMessages(main, qid))
        val list = thread.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as BaseQuickAdapter<*, *>
        // The footer is the adapter's last position, after the header and data rows.
        list.scrollToPosition(adapter.itemCount - 1)
        AppRun.settle()
        var footer = list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView
        // Goes down through first children to the innermost view, which is the one tapped.
        while (footer is ViewGroup) footer = footer.getChildAt(0)
        footer.performClick()
        AppRun.settle()
        val request = dialog(thread, "request_supplemental_dialog").dialog!!
        // Two spaces must be refused as an empty request.
        request.findViewById<EditText>(R.id.editText).setText("  ")
        request.findViewById<View>(R.id.Submit).performClick()
        AppRun.settle()
        assertEquals(thread.getString(R.string.warning_for_supplemental_content_empty), TarotStub.lastToast())

        request.findViewById<EditText>(R.id.editText).setText("And tomorrow?")
        // A real pause keeps the second submit apart from the first.
        Thread.sleep(500)
        request.findViewById<View>(R.id.Submit).performClick()
        // A confirmation dialog follows the submit, and its positive button is what sends the
        // request.
        AppRun.settle()
        (dialog(thread, "show_request_supplemental_dialog").dialog as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        assertEquals(thread.getString(R.string.toast_for_supplemental_success), TarotStub.lastToast())
        // The whole question JSON as text, searched for the request's words.
        val supplements = stub.post("index/question/getMyQuestion", "qid=$qid").asJsonObject.toString()
        assertTrue(supplements, supplements.contains("And tomorrow?"))
    }

    @Test
    fun unansweredQuestionOffersTheFollowedAugursWhoseRowOpensTheProfile() {
        val main = AppRun.main(stub, "name=Asker")
        // The asker follows Selene through the stub, so the follow list holds her.
        stub.post("index/augur/followAugur", "iuid=$augurId&status=1")
        stub.post("index/question/askDiceQuestion", "iuid=$augurId&content=Who else?&price=0&pay_type=1")
        val qid = stub.post("index/question/getMyQuestionList", "page=1&category=0").asJsonArray.first().asJsonObject["id"].asString
        val detail = questionFromMessages(main, qid)
        detail.findViewById<View>(R.id.free_answer).performClick()
        // No settle before next: the start is expected to be queued as soon as the button is
        // clicked.
        val followed = AppRun.next(detail, FollowListActivity::class.java)
        AppRun.settle()
        AppRun.snap(followed, "followed-augurs")
        assertTrue(shown(followed).contains("Selene"))
        followed.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = AppRun.next(followed, AugurDetailActivity::class.java)
        AppRun.settle()
        assertTrue(shown(profile).containsAll(listOf("Selene", "Followed")))
    }

    @Test
    fun refusedQuestionIsHandedToAnotherAugurFromTheReplaceList() {
        // Orion, a second augur with the dice field set, is made before the asker signs in.
        val orion = stub.json("user?token=" + stub.userToken("altrologer=1", "astrodice=1", "name=Orion"))["id"].asString
        val main = AppRun.main(stub, "name=Asker", "wallet=10")
        stub.post("index/question/askDiceQuestion", "iuid=$augurId&content=Who else?&price=0&pay_type=1")
        val qid = stub.post("index/question/getMyQuestionList", "page=1&category=0").asJsonArray.first().asJsonObject["id"].asString
        // Selene refuses the question under her own token.
        stub.post("api/message/refuse", "qid=$qid&rid=1", augurToken)
        val detail = questionFromMessages(main, qid)
        detail.findViewById<View>(R.id.replace_augur_view).performClick()
        AppRun.settle()
        val replace = AppRun.next(detail, ReplaceAugurListActivity::class.java)
        AppRun.settle()
        AppRun.snap(replace, "replace-augur-list")
        // Only Orion is offered; Selene, who refused, is left out.
        assertEquals(listOf("Orion"), shown(replace).filter { it == "Orion" || it == "Selene" })
        replace.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = AppRun.next(replace, AugurDetailActivity::class.java)
        AppRun.settle()
        profile.findViewById<View>(R.id.augur_action_button).performClick()
        AppRun.settle()
        // Asking from the profile hands the question over: its iuid becomes Orion's id, and the
        // profile closes.
        assertEquals(orion, stub.post("index/question/getMyQuestion", "qid=$qid").asJsonObject["iuid"].asString)
        assertTrue(profile.isFinishing)
    }

    @Test
    fun rolledDiceAskTheRecommendedAugursWhoseRowOpensTheProfileReadyToAsk() {
        val main = AppRun.main(stub, "name=Asker")
        val dice = AppRun.open(main, R.id.main_astro_dice, AstroDiceActivity::class.java)
        // Three settles, about 3 × 960 ms of app time, let the splash give way to its prompt.
        repeat(3) { AppRun.settle() }
        val prompt = dice.getString(R.string.astro_dice_splash_prompt)
        // The prompt is found by its text anywhere in the window, and !! fails if it is not shown.
        TarotRun.find(dice.window.decorView) { it is TextView && it.text.toString() == prompt }!!.performClick()
        repeat(3) { AppRun.settle() }
        dice.findViewById<View>(R.id.astro_dice_roll_badge).performClick()
        repeat(5) { AppRun.settle() }
        AppRun.snap(dice, "dice-rolled")
        dice.findViewById<View>(R.id.astro_dice_ask_official).performClick()
        // The screen's own start is settled before next reads the queue.
        repeat(3) { AppRun.settle() }
        val official = AppRun.next(dice, OfficialRecommendListActivity::class.java)
        AppRun.settle()
        AppRun.snap(official, "official-recommend")
        assertTrue(shown(official).containsAll(listOf("Selene", "Follow")))
        val row = official.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<View>(R.id.augur_image).performClick()
        val profile = AppRun.next(official, AugurDetailActivity::class.java)
        AppRun.settle()
        assertTrue(shown(profile).containsAll(listOf("Selene", "Ask this diviner")))
        // 0 is the default for an absent extra, so a profile started without question_type fails
        // here.
        assertEquals(1, profile.intent.getIntExtra("question_type", 0))
    }
}
