/*
 * Builds follow relations on the stub backend, opens the fans screen through the app's navigator
 * and checks which users the list shows. The navigator's intent is caught from a throwaway host
 * activity's shadow and used to start the real screen, so the extras the navigator writes are
 * exercised too. Relations aimed at another augur must stay out of the list.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.fans

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.v3.navigation.IntentNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An augur's fans list against the stub backend: the users whose follow relation to that augur is stored there. */
@RunWith(RobolectricTestRunner::class)
class FansListActivityTest {
    private val server = TarotStub()

    @After
    fun tearDown() = server.close()

    /**
     * Reads the user record the stub keeps for a token and returns its id, the value follow
     * requests send as iuid.
     */
    private fun id(token: String): String = server.json("user?token=$token")["id"].asString

    @Test
    fun listsTheUsersWhoFollowTheAugur() {
        // Asker is the session user, so a follow posted without a token is Asker's follow.
        server.signIn("name=Asker")
        val augur = id(server.userToken("altrologer=1", "name=Alpha"))
        val other = id(server.userToken("altrologer=1", "name=Beta"))
        val fan = server.userToken("name=Fan")
        val bystander = server.userToken("name=Bystander")
        server.post("index/augur/followAugur", "iuid=$augur&status=1")
        server.post("index/augur/followAugur", "iuid=$augur&status=1", fan)
        // Bystander follows Beta only, so a list that ignored the followed id would also show
        // Bystander and fail the two-name check.
        server.post("index/augur/followAugur", "iuid=$other&status=1", bystander)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IntentNavigator.User.openFansList(host, augur)
        val activity = Robolectric.buildActivity(FansListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as FansListAdapter
        // The screen loads its rows off the main thread, so the assertion waits for the first rows
        // instead of reading an empty adapter.
        waitUntil { adapter.data.isNotEmpty() }
        // Exactly Asker and Fan, in this order; Beta and Bystander never appear.
        assertEquals(listOf("Asker", "Fan"), adapter.data.map { it.nickname })
    }
}
