/*
 * Checks two screens opened straight from intents against the stub backend: the seagull note
 * detail, which loads a note and saves edited notes, and the bounty screen, which adds to a
 * question's reward. Data is set up by posting to the stub as the signed-in user, and results are
 * read back from the stub rather than from the screens. The bounty test registers this class on
 * EventBus to hear AdditionalBountyEvent. tearDown unregisters only when the class is registered,
 * because the note test never registers.
 */
package com.dormelin.ixdarix.asker

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.event.AdditionalBountyEvent
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.ui.message.seagull.note.NoteDetailActivity
import com.dormelin.ixdarix.v3.data.Question
import com.dormelin.ixdarix.v3.ui.question.additional.AdditionalBountyActivity
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Seagull note detail and adding bounty to an asked question, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class NoteAndBountyTest {
    /**
     * A wallet of 100 lets the bounty be paid.
     */
    private val server = TarotStub().apply { signIn("wallet=100") }
    /**
     * Collects the bounty events heard on EventBus.
     */
    private val events = mutableListOf<Any>()

    @Subscribe
    fun onBounty(event: AdditionalBountyEvent) {
        events.add(event)
    }

    @After
    fun tearDown() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        server.close()
    }

    @Test
    fun noteDetailShowsTheNoteAndSavesEditedNotes() {
        server.post("index/record/save", "content=Will+it+rain&spreads=Three+cards")
        // A fresh stub holds only the record saved above, so the first entry of page 1 is that
        // record.
        val noteId = server.post("index/question/getSeagullNoteList", "category=0&page=1")
            .asJsonArray[0].asJsonObject["id"].asLong

        // The id is passed as a long extra, matching the asLong read above.
        val activity = Robolectric.buildActivity(
            NoteDetailActivity::class.java, Intent().putExtra("note_id", noteId)
        ).setup().get()
        val content = activity.findViewById<TextView>(R.id.text_question_content)
        // The content loads on its own, so the test waits for it before reading the other views.
        waitUntil { content.text.toString() == "Will it rain" }
        val notes = activity.findViewById<EditText>(R.id.edit_notes)
        assertEquals("Three cards", activity.findViewById<TextView>(R.id.text_spread_name).text.toString())

        notes.setText("sunny after all")
        activity.findViewById<android.view.View>(R.id.button_save_notes).performClick()
        // The save is confirmed on the stub's record, which is polled until its notes change.
        waitUntil {
            server.post("index/record/seagulldetails", "s_id=$noteId").asJsonObject["notes"].asString == "sunny after all"
        }
    }

    @Test
    fun bountyIsPaidFromTheWalletAndAddedToTheQuestion() {
        EventBus.getDefault().register(this)
        // A price of 5 comes back from the stub as rewardAmount "5.00".
        server.post("index/question/askTarotQuestion", "content=Which+path&price=5&type=3")
        val json = server.post("index/question/getMyQuestionList", "category=0&page=1").asJsonArray[0]
        val question = Gson().fromJson(json, Question::class.java)
        assertEquals("5.00", question.rewardAmount)

        val controller = Robolectric.buildActivity(
            AdditionalBountyActivity::class.java,
            Intent().putExtra("question", question)
        ).setup()
        val activity = controller.get()
        val amount = activity.findViewById<EditText>(R.id.additional_bounty_amount)
        val submit = activity.findViewById<android.view.View>(R.id.additional_bounty_submit)

        // A zero amount must be refused before anything is sent: no event arrives, and this is
        // checked at once without waiting.
        amount.setText("0")
        submit.performClick()
        assertTrue(events.isEmpty())

        amount.setText("3")
        submit.performClick()
        waitUntil { events.isNotEmpty() }
        // The screen closes itself once the event has been posted.
        assertTrue(activity.isFinishing)
        val after = server.post("index/question/getMyQuestion", "qid=${question.id}").asJsonObject
        // The 5.00 asked plus the 3 added gives the bounty of 8.00.
        assertEquals("8.00", after["bounty"].asString)
    }
}
