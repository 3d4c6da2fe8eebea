package com.dormelin.ixdarix.community

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.ui.message.MessageActivity
import com.dormelin.ixdarix.v3.ui.notice.NoticeListActivity
import com.dormelin.ixdarix.v3.ui.question.question.QuestionActivity
import com.google.android.material.badge.BadgeDrawable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The notices of two questions asked of the augur, told by a push; the messages hub counts them,
 * the list shows them, a notice's button opens its question, and once read the count goes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NoticesTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun theAugurIsToldOfTwoNewQuestionsReadsTheirNoticesAndOpensOne() {
        val asker = stub.userToken("wallet=100")
        val main = AppRun.main(stub, "altrologer=1", "tarot=1")
        for (content in listOf("Which+way", "When+to+go"))
            stub.post("index/question/askTarotQuestion", "content=$content&iuid=${UserManager.getCurrentUser().id}&price=5&type=1", asker)
        val qid = stub.post("index/question/getMyQuestionList", "category=0&page=1", asker).asJsonArray
            .first { it.asJsonObject["content"].asString == "Which way" }.asJsonObject["id"].asString
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.sendBroadcast(Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.packageName).addCategory(app.packageName))
        AppRun.settle()

        val messages = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        val badge = (MessageActivity::class.java.getDeclaredField("noticeBadge\$delegate").apply { isAccessible = true }
            .get(messages) as Lazy<*>).value as BadgeDrawable
        assertEquals(2, badge.number)
        assertNotNull("the badge is on its row", badge.callback)

        messages.findViewById<android.view.View>(R.id.notice_list).performClick()
        AppRun.settle()
        val list = Robolectric.buildActivity(NoticeListActivity::class.java, shadowOf(messages).nextStartedActivity).setup()
        val notices = list.get()
        val shown = Screens.rows(notices, R.id.recycler_view, "Which way").flatMap(Screens::texts)
        AppRun.snap(notices, "community-notices")
        assertTrue(shown.toString(), shown.containsAll(listOf("你收到一个新提问", "Which way", "When to go")))
        Screens.row(notices, R.id.recycler_view, "Which way").findViewById<android.view.View>(R.id.btn_choose).performClick()
        AppRun.settle()
        val question = shadowOf(notices).nextStartedActivity
        assertEquals(QuestionActivity::class.java.name, question.component!!.className)
        assertEquals(qid, question.getStringExtra("question_id"))

        // Leaving the list marks the notices shown read: the hub's count goes.
        list.pause().stop().destroy()
        AppRun.settle()
        assertNull("the badge has left its row", badge.callback)
    }
}
