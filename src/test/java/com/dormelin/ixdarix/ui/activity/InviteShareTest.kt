/*
 * Creates an inviter with no catcoins and signs in a second user, then drives the activity page's
 * invite-code form twice: first empty, then with the inviter's id. The inviter's coins are read
 * back from the stub afterwards.
 */
package com.dormelin.ixdarix.ui.activity

import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.TarotStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A share code entered on the activity page reaches the server, which credits the inviter. */
@RunWith(RobolectricTestRunner::class)
class InviteShareTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    @Test
    fun shareCodeCreditsTheInviter() {
        val inviter = stub.userToken("catcoins=0")
        stub.signIn()

        val activity = Robolectric.buildActivity(ActivityActivity::class.java).setup().get()
        activity.submitInviteCode()
        // An empty code is answered with the cannot-be-empty toast.
        assertEquals(activity.getString(R.string.prompt_activity_invite_code_cannot_empty), TarotStub.lastToast())

        // The id is padded with spaces, yet the credit below is still expected.
        activity.etInviteCode.setText(" ${stub.json("user?token=$inviter").get("id").asString} ")
        activity.submitInviteCode()
        // The emptied box marks the submission as done.
        TarotStub.waitUntil { activity.etInviteCode.text.isEmpty() }
        assertEquals(1, stub.json("user?token=$inviter").get("catcoins").asInt)
    }
}
