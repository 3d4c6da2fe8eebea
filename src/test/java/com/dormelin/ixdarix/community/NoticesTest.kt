package com.dormelin.ixdarix.community

import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.ui.message.MessageActivity
import com.dormelin.ixdarix.v3.ui.notice.NoticeListActivity
import com.dormelin.ixdarix.v3.ui.question.question.QuestionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 27: the notice of a question asked of the augur, from the messages hub; its button opens the question. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoticesTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun theAugurReadsTheNoticeOfANewQuestionAndOpensIt() {
        val asker = stub.userToken("wallet=100")
        val main = AppRun.main(stub, "altrologer=1", "tarot=1")
        stub.post("index/question/askTarotQuestion", "content=Which+way&iuid=${UserManager.getCurrentUser().id}&price=5&type=1", asker)

        val messages = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        val notices = AppRun.open(messages, R.id.notice_list, NoticeListActivity::class.java)
        val row = Screens.row(notices, R.id.recycler_view, "Which way")
        AppRun.snap(notices, "community-notices")
        assertTrue("你收到一个新提问" in Screens.texts(row))
        row.findViewById<android.view.View>(R.id.btn_choose).performClick()
        AppRun.settle()
        assertEquals(QuestionActivity::class.java.name, shadowOf(notices).nextStartedActivity.component!!.className)
    }
}
