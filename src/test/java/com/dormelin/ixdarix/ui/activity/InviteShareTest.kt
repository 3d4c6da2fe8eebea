package com.dormelin.ixdarix.ui.activity

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Job 41: a share code entered on the activity page reaches the server, which credits the inviter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InviteShareTest {
    private val stub = TarotStub()

    @After
    fun stop() {
        UserManager.currentUser = null
        stub.close()
    }

    private fun user(token: String) = JsonParser.parseString(stub.stub("user?token=$token")).asJsonObject

    @Test
    fun shareCodeCreditsTheInviter() {
        val inviter = user(stub.userToken("catcoins" to "0"))
        val token = stub.userToken()
        UserManager.currentUser = UserInfo().apply { id = user(token).get("id").asLong; this.token = token }

        val activity = Robolectric.buildActivity(ActivityActivity::class.java).setup().get()
        activity.submitInviteCode()
        assertEquals(activity.getString(R.string.prompt_activity_invite_code_cannot_empty), ((ShadowToast.getLatestToast().view as ViewGroup).getChildAt(0) as TextView).text.toString())

        activity.etInviteCode.setText(" ${inviter.get("id").asString} ")
        activity.submitInviteCode()
        val end = System.currentTimeMillis() + 10_000
        while (activity.etInviteCode.text.isNotEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(activity.etInviteCode.text.isEmpty())
        assertEquals(1, user(inviter.get("token").asString).get("catcoins").asInt)
    }
}
