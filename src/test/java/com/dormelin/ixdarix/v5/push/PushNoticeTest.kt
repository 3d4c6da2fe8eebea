/*
 * Opens the notice list from the messages hub of a diviner who has one question waiting. It then
 * stores a second question on the stub and broadcasts a push-message intent inside the app's
 * package. The open list must reload and draw both notices, newest first. The first wait makes
 * sure that the count of two can only come from a refresh and not from the first load.
 */
package com.dormelin.ixdarix.v5.push

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.JPushInterface
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.TarotRun
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.ui.message.MessageActivity
import com.dormelin.ixdarix.v3.ui.notice.NoticeListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A push reaches the app's receiver, and the open notice list reads the server's notices again and draws them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushNoticeTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun pushRefreshesTheOpenNoticeList() {
        val main = AppRun.main(stub, "altrologer=1")
        // The diviner is the session user of the main screen; its id is what both questions are
        // addressed to.
        val diviner = stub.me().get("id").asLong
        val asker = stub.userToken()
        stub.post("index/question/askTarotQuestion", "content=Will it rain?&iuid=$diviner&price=0&type=1", asker)
        val hub = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        val list = AppRun.open(hub, R.id.notice_list, NoticeListActivity::class.java)
        // Waiting for one notice with loading finished keeps the first load from being counted as
        // the refresh.
        AppRun.settleUntil { list.notices.size == 1 && !list.loading }

        // An asker's second question leaves a notice on the server, and a push tells the app: the list's rows are drawn anew.
        stub.post("index/question/askTarotQuestion", "content=And tomorrow?&iuid=$diviner&price=0&type=1", asker)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The broadcast carries the push SDK's message action and is limited to the app's own
        // package, with that package added as its category.
        app.sendBroadcast(Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.packageName).addCategory(app.packageName))
        AppRun.settleUntil { list.notices.size == 2 }
        AppRun.settle()
        AppRun.snap(list, "40-notices")
        // Collects the content text of every drawn row and skips rows without a content view; the
        // newer question must come first.
        val rows = TarotRun.rows(list.recyclerView).mapNotNull { it.findViewById<TextView>(R.id.content)?.text?.toString() }
        assertEquals(listOf("And tomorrow?", "Will it rain?"), rows)
    }
}
