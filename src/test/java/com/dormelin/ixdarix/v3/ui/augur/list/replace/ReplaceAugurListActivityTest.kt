/*
 * Creates tarot augurs and a dice-only augur on the stub, asks one tarot augur a question, then
 * opens the replace list for that question. The list should offer only the other tarot augurs, and
 * a tap opens the augur page with the question carried along. The question object is filled from
 * what the stub returns for the session's own question list, so its id and type match the stored
 * question.
 */
package com.dormelin.ixdarix.v3.ui.augur.list.replace

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.v3.data.ReplaceAugurQuestion
import com.dormelin.ixdarix.v3.navigation.IntentNavigator
import com.dormelin.ixdarix.v3.ui.augur.detail.AugurDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The replace-augur list against the stub backend: the tarot augurs other than the question's, and a tap opening the tarot replace mode. */
@RunWith(RobolectricTestRunner::class)
class ReplaceAugurListActivityTest {
    /**
     * wallet=100 gives the session user a balance before the priced question is asked.
     */
    private val server = TarotStub().apply { signIn("wallet=100") }

    @After
    fun tearDown() = server.close()

    /** A new stub user made an augur with the given name and permission; returns its id. */
    private fun augur(name: String, permission: String): String {
        val token = server.userToken("altrologer=1", "$permission=1", "name=$name")
        return server.json("user?token=$token")["id"].asString
    }

    @Test
    fun listsTheAugursWhoCanTakeTheQuestionAndOpensTheTappedOneInTheTarotReplaceMode() {
        val original = augur("Alpha", "tarot")
        val beta = augur("Beta", "tarot")
        augur("Gamma", "tarot")
        // This augur has only the astrodice permission, so it must stay out of a list for a tarot
        // question.
        augur("Dice only", "astrodice")
        server.post("index/question/askTarotQuestion", "content=Which+way&iuid=$original&price=5&type=1")
        // Element 0 of the session's own question list is taken; with one question asked, it is
        // the one just posted.
        val asked = server.post("index/question/getMyQuestionList", "category=0&page=1").asJsonArray[0].asJsonObject
        // Filled by hand with what the replace list reads: the stored question's id and type, the
        // augur it was first asked of, and a price string.
        val question = ReplaceAugurQuestion().apply {
            questionId = asked["id"].asString
            originalAugurId = original
            questionType = asked["q_type"].asInt
            originalPrice = "5.00"
        }

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IntentNavigator.User.openReplaceAugurList(host, question)
        val activity = Robolectric.buildActivity(ReplaceAugurListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as ReplaceAugurListAdapter
        waitUntil { adapter.data.isNotEmpty() }
        // Alpha is left out as the original augur and the dice-only augur as lacking tarot, which
        // leaves Beta and Gamma.
        assertEquals(listOf("Beta", "Gamma"), adapter.data.map { it.nickname })

        // Laying the list out creates the view holders that the tap below needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(AugurDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(beta, detail.getStringExtra("augur_id"))
        assertEquals(2, detail.getIntExtra("question_type", 0))
        // The question travels as a parcelable extra; matching ids show that the same question is
        // handed on.
        assertEquals(question.questionId, detail.getParcelableExtra<ReplaceAugurQuestion>("replace_augur_question")!!.questionId)
    }
}
