/*
 * Follows two of three tarot augurs on the stub, opens the followed list through the navigator
 * with a tarot result attached, and checks the rows and the intent a tap sends. The navigator's
 * intent is taken from a throwaway host activity and used to build the real screen. So every value
 * given to the navigator must reach the list screen and be handed on unchanged to the augur page.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.follow

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.core.model.data.DataSource
import com.dormelin.ixdarix.core.model.question.TarotResult
import com.dormelin.ixdarix.v3.navigation.IntentNavigator
import com.dormelin.ixdarix.v3.ui.augur.detail.AugurDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The followed-augur list against the stub backend: the follow relations stored there, and a tap asking with the tarot result. */
@RunWith(RobolectricTestRunner::class)
class FollowListActivityTest {
    /**
     * The sign-in happens at construction, so every post sent without a token acts as this session
     * user.
     */
    private val server = TarotStub().apply { signIn() }

    @After
    fun tearDown() = server.close()

    /** A new stub user made a tarot augur under the given name; returns its id. */
    private fun augur(name: String): String {
        val token = server.userToken("altrologer=1", "tarot=1", "name=$name")
        return server.json("user?token=$token")["id"].asString
    }

    @Test
    fun listsTheFollowedAugursAndOpensTheTappedOneReadyToAskWithTheTarotResult() {
        val alpha = augur("Alpha")
        val beta = augur("Beta")
        // Gamma exists but is never followed, which shows the list comes from follow relations
        // rather than from all augurs.
        augur("Gamma")
        server.post("index/augur/followAugur", "iuid=$alpha&status=1")
        server.post("index/augur/followAugur", "iuid=$beta&status=1")

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A local result with a file Uri; it must come back equal from the detail intent, which
        // exercises both its parceling and its equality.
        val result = TarotResult(DataSource.LOCAL, "s1", "Three cards", 3, Uri.parse("file:///shot.png"))
        IntentNavigator.User.openFollowListWithTarotText(host, result, "Which way", 12L)
        val activity = Robolectric.buildActivity(FollowListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as FollowAugurListAdapter
        waitUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("Alpha", "Beta"), adapter.data.map { it.nickname })

        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create its view
        // holders; without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tap starts the detail page from the list screen itself, so that screen's shadow
        // records the intent.
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(AugurDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(alpha, detail.getStringExtra("augur_id"))
        // The detail page must get question type 2 and every value given to the navigator, down to
        // skin id 12.
        assertEquals(2, detail.getIntExtra("question_type", 0))
        assertEquals(result, detail.getParcelableExtra<TarotResult>("tarot_result"))
        assertEquals("Which way", detail.getStringExtra("question_content"))
        assertEquals(12L, detail.getLongExtra("skin_id", 0))
    }
}
