package com.dormelin.ixdarix.community

import com.dormelin.ixdarix.AppRun
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.lastToast
import com.dormelin.ixdarix.ui.message.seagull.note.NoteDetailActivity
import com.dormelin.ixdarix.v3.ui.message.MessageActivity
import com.dormelin.ixdarix.v3.ui.question.seagullnote.list.SeagullNoteListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A saved reading in the seagull notes, from the messages hub: its detail, then deleted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeagullNotesTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun aSavedReadingShowsItsDetailAndIsDeleted() {
        val main = AppRun.main(stub)
        stub.post("index/record/save", "content=Will+it+rain&results=Sun+in+Leo&q_type=1&type=1")

        val messages = AppRun.open(main, R.id.main_messages, MessageActivity::class.java)
        val notes = AppRun.open(messages, R.id.frame_five, SeagullNoteListActivity::class.java)
        val row = Screens.row(notes, R.id.recycler_view, "Will it rain")
        AppRun.snap(notes, "community-seagull-notes")
        row.performClick()
        val detail = AppRun.next(notes, NoteDetailActivity::class.java)
        AppRun.settle()
        AppRun.snap(detail, "community-seagull-note-detail")
        assertTrue(Screens.texts(detail.window.decorView).containsAll(listOf("Will it rain", "Sun in Leo")))

        Screens.contextMenu(Screens.row(notes, R.id.recycler_view, "Will it rain"))
        assertEquals(notes.getString(R.string.seagullnote_delete_success), lastToast())
        assertEquals(0, stub.post("index/question/getSeagullNoteList", "category=0&page=1").asJsonArray.size())
    }
}
