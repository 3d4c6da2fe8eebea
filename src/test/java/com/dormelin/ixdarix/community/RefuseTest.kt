package com.dormelin.ixdarix.community

import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseActivity
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.ui.message.MessageActivity
import com.dormelin.ixdarix.v3.ui.question.answers.AnswersQuestionActivity
import com.dormelin.ixdarix.v3.ui.question.invitation.list.InvitationListActivity
import com.dormelin.ixdarix.v3.ui.question.myquestion.list.MyQuestionListActivity
import com.dormelin.ixdarix.v3.ui.question.question.QuestionActivity
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The augur refuses an invitation from its answer page; the asker views the reason from the question. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RefuseTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun theAugurRefusesAnInvitationAndTheAskerReadsWhy() {
        val askerToken = stub.userToken("wallet=100")
        val main = AppRun.main(stub, "altrologer=1", "tarot=1")
        val augur = UserManager.getCurrentUser()
        stub.post("index/question/askTarotQuestion", "content=Which+way&iuid=${augur.id}&price=5&type=1", askerToken)

        var messages = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        val invitations = AppRun.open(messages, R.id.invitation_list, InvitationListActivity::class.java)
        Screens.row(invitations, R.id.recyclerView, "Which way").performClick()
        val answering = AppRun.next(invitations, AnswersQuestionActivity::class.java).also { AppRun.settle() }
        AppRun.snap(answering, "community-invitation-answer")
        val refuse = AppRun.open(answering, R.id.activity_answers_question_refuse, RefuseActivity::class.java)
        val why = "问题不在擅长范围"
        val reason = Screens.row(refuse, R.id.recycler_view, why)
        AppRun.snap(refuse, "community-refuse")
        reason.performClick()
        AppRun.settle()
        assertTrue(refuse.isFinishing)
        shadowOf(answering).receiveResult(shadowOf(answering).nextStartedActivityForResult.intent,
            shadowOf(refuse).resultCode, shadowOf(refuse).resultIntent)
        AppRun.settle()
        assertTrue(answering.isFinishing)

        UserManager.saveUser(Gson().fromJson(stub.stub("user?token=$askerToken"), UserInfo::class.java))
        messages = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        val questions = AppRun.open(messages, R.id.my_question, MyQuestionListActivity::class.java)
        Screens.row(questions, R.id.my_question_list_recycler_view, "Which way").performClick()
        val question = AppRun.next(questions, QuestionActivity::class.java).also { AppRun.settle() }
        question.findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(1) // below the question: the refusal
        AppRun.settle()
        AppRun.snap(question, "community-question-refused")
        val view = AppRun.open(question, R.id.button_refusal_detail, RefuseActivity::class.java)
        AppRun.snap(view, "community-refusal-viewed")
        assertTrue(why in Screens.texts(Screens.row(view, R.id.recycler_view, why)))
    }
}
