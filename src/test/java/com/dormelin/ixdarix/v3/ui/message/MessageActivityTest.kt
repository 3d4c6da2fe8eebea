/*
 * Sets up a diviner session, has another user ask it a dice question, and opens the messages hub
 * from the main screen. A notice-refresh event is posted on the default EventBus so the main
 * screen reads the notices before the hub opens. The test checks that every hub row is visible and
 * that the private invitation badge counts one. It then checks that the Invitations row opens the
 * invitation list.
 */
package com.dormelin.ixdarix.v3.ui.message

import android.view.View
import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.ui.question.invitation.list.InvitationListActivity
import com.google.android.material.badge.BadgeDrawable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A diviner's messages hub, opened from the main screen, shows Invitations and My answers, with the count of new invitations. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageActivityTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun aDivinersHubShowsItsRowsAndTheNewInvitationsBadge() {
        // The main screen starts with a diviner session user, whose id the dice question below is
        // addressed to.
        val main = AppRun.main(stub, "altrologer=1")
        val asker = stub.userToken("wallet=100")
        // The question is sent with the asker's token, so the invitation is addressed to the
        // session diviner and comes from someone else.
        stub.post("index/question/askDiceQuestion", "content=Will+it+rain&iuid=${UserManager.getCurrentUser().id}&price=10&pay_type=1", asker)
        // The push of its notice: the main screen reads the notices, the invitation stays new.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.dormelin.ixdarix.event.RefreshNoticeFromServerEvent())
        AppRun.settle()

        val hub = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        AppRun.settle()
        AppRun.snap(hub, "messages-hub")
        for (row in listOf(R.id.my_question, R.id.invitation_list, R.id.my_answer, R.id.frame_five, R.id.notice_list)) {
            assertEquals(View.VISIBLE, hub.findViewById<View>(row).visibility)
        }
        // The badge is a private lazy property, so it is read by reflection through its backing
        // field, which Kotlin names with the $delegate suffix; renaming invitationBadge breaks
        // this lookup.
        val badge = MessageActivity::class.java.getDeclaredField("invitationBadge\$delegate").apply { isAccessible = true }
            .get(hub) as Lazy<*>
        // One question was asked, so the badge shows exactly one new invitation.
        assertEquals(1, (badge.value as BadgeDrawable).number)

        Thread.sleep(600) // the rows take one tap in half a second
        // Tapping Invitations must start the invitation list from the hub.
        hub.findViewById<View>(R.id.invitation_list).performClick()
        assertEquals(InvitationListActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }
}
