package com.dormelin.ixdarix.v3.ui.augur.list.fans

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.asker.AskerStub
import com.dormelin.ixdarix.asker.AskerStub.Companion.waitUntil
import com.dormelin.ixdarix.asker.HiltTestApplication
import com.dormelin.ixdarix.v3.navigation.IntentNavigator
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An augur's fans list against the stub backend: the users whose follow relation to that augur is stored there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltTestApplication::class)
class FansListActivityTest {
    private val server = AskerStub()

    @After
    fun tearDown() = server.close()

    private fun id(token: String): String =
        JsonParser.parseString(server.stub.stub("user?token=$token")).asJsonObject["id"].asString

    @Test
    fun listsTheUsersWhoFollowTheAugur() {
        server.stub.stub("user?token=${server.token}&name=Asker")
        val augur = id(server.stub.userToken("altrologer" to "1", "name" to "Alpha"))
        val other = id(server.stub.userToken("altrologer" to "1", "name" to "Beta"))
        val fan = server.stub.userToken("name" to "Fan")
        val bystander = server.stub.userToken("name" to "Bystander")
        server.data("index/augur/followAugur", "iuid=$augur&status=1")
        server.data("index/augur/followAugur", "iuid=$augur&status=1", fan)
        server.data("index/augur/followAugur", "iuid=$other&status=1", bystander)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IntentNavigator.User.openFansList(host, augur)
        val activity = Robolectric.buildActivity(FansListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as FansListAdapter
        waitUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("Asker", "Fan"), adapter.data.map { it.nickname })
    }
}
