package com.dormelin.ixdarix.community

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.dialog.ConfirmDialogFragment
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.lastToast
import com.dormelin.ixdarix.v3.ui.message.MessageActivity
import com.dormelin.ixdarix.v3.ui.question.invitation.list.InvitationListActivity
import com.dormelin.ixdarix.v3.ui.question.myanswer.list.MyAnswerListActivity
import com.dormelin.ixdarix.v3.ui.question.myquestion.list.MyQuestionListActivity
import com.dormelin.ixdarix.v3.ui.question.question.QuestionActivity
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** My questions, my answers and invitations, opened from the messages hub; questions deleted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyListsTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun theAugurListsItsInvitationAndAnswerAndTheAskerDeletesBothQuestions() {
        val augurToken = stub.userToken("altrologer=1", "tarot=1")
        val augur = Gson().fromJson(stub.stub("user?token=$augurToken"), UserInfo::class.java)
        val main = AppRun.main(stub, "wallet=100")
        val asker = UserManager.getCurrentUser()
        for (content in listOf("Which+way", "When+to+go"))
            stub.post("index/question/askTarotQuestion", "content=$content&iuid=${augur.id}&price=5&type=1")
        val answered = stub.post("index/question/getMyQuestionList", "category=0&page=1").asJsonArray[0].asJsonObject["id"].asString
        val text = stub.post("index/question/uploadQuestionAnswerText", "content=Soon&type=1", augurToken).asJsonObject["acc_id"].asString
        stub.post("index/question/submitQuestionAnswerOfInvitation", "qid=$answered&acc_ids=$text&type=1", augurToken)

        UserManager.saveUser(augur)
        var messages = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        val invitations = AppRun.open(messages, R.id.invitation_list, InvitationListActivity::class.java)
        // The first tab lists the invitations not answered yet.
        assertFalse("When to go" in Screens.rows(invitations, R.id.recyclerView, "Which way").flatMap(Screens::texts))
        AppRun.snap(invitations, "community-invitations")
        val answers = AppRun.open(messages, R.id.my_answer, MyAnswerListActivity::class.java)
        answers.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick() // All
        Screens.row(answers, R.id.recyclerView, "When to go")
        AppRun.snap(answers, "community-my-answers")
        // The answered question, not rated yet, opens with its content (settle throws what the page throws).
        Screens.row(answers, R.id.recyclerView, "When to go").performClick()
        AppRun.settle()
        val question = AppRun.next(answers, QuestionActivity::class.java)
        AppRun.settleUntil { "When to go" in Screens.texts(question.window.decorView) }
        // Asked with payment type 1, its paid line names the same payment as its reward line.
        val header = Screens.texts(question.window.decorView)
        assertTrue(header.toString(), header.any { it.matches(Regex("Paid .+ by Alipay")) } && header.any { it.startsWith("Reward left (Alipay)") })
        AppRun.snap(question, "community-my-answer-unrated")

        UserManager.saveUser(asker)
        messages = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        val questions = AppRun.open(messages, R.id.my_question, MyQuestionListActivity::class.java)
        Screens.contextMenu(Screens.row(questions, R.id.my_question_list_recycler_view, "Which way"))
        assertEquals(questions.getString(R.string.myquestion_deleted_success), lastToast())
        // An answered question is deleted only once the asker confirms it.
        Screens.contextMenu(Screens.row(questions, R.id.my_question_list_recycler_view, "When to go"))
        val confirm = questions.supportFragmentManager.fragments[0].childFragmentManager
            .findFragmentByTag("force_delete_question_dialog") as ConfirmDialogFragment
        (confirm.dialog as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        AppRun.settle()
        AppRun.snap(questions, "community-my-questions-deleted")
        assertEquals(0, stub.post("index/question/getMyQuestionList", "category=0&page=1").asJsonArray.size())
        assertEquals(listOf<String>(), Screens.texts(questions.findViewById(R.id.my_question_list_recycler_view)).filter { it.startsWith("W") })
    }
}
