/*
 * Drives the diviner's side of the question flow through RemoteData against a local TarotStub
 * backend, reading each result synchronously with blockingFirst. Each test gets a fresh stub,
 * closed after it, and two signed-in users. UserManager.saveUser switches which of them RemoteData
 * acts for, so the order of those calls decides who asks, grabs, answers and reads. Result codes
 * are checked as 200 for accepted and 100 for refused.
 */
package com.dormelin.ixdarix.community

import android.net.Uri
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.model.data.DataSource
import com.dormelin.ixdarix.core.model.question.AstroDiceResult
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diviner's side through RemoteData against the stub backend: obtain, answer, lists, follow. */
@RunWith(RobolectricTestRunner::class)
class DivinerRemoteFlowTest {
    private val stub = TarotStub()
    /**
     * The two users are signed in with different setting strings, and augurId is the string form
     * of the augur's id that the augur calls take.
     */
    private val augur: UserInfo = stub.signIn("altrologer=1")
    private val asker: UserInfo = stub.signIn("freeasknum=3")
    private val augurId = augur.id.toString()

    @After
    fun tearDown() = stub.close()

    /** The asker puts a free dice question into the pool (no augur); returns its id. */
    private fun askDiceToPool(): String {
        val dice = AstroDiceResult(DataSource.REMOTE, "Sun", "Leo", "1", Uri.parse("http://img.example/d.png"))
        val paid = RemoteData.Question.askDiceQuestion(dice, 4, 3, "", "Will it rain?", "0", 0, 0).blockingFirst()
        assertEquals(200, paid.code)
        // Once the ask is accepted, the new question is taken as the first entry of the caller's
        // own list, page 1, category 0.
        val mine = RemoteData.Question.getMyQuestionList(1, 0).blockingFirst().data
        return mine.first().id
    }

    @Test
    fun obtainIsFilteredByTheChosenTypesThenTextAnswerIsUploadedAndSubmitted() {
        val questionId = askDiceToPool()
        // From here RemoteData acts for the augur, who is the one browsing and grabbing from the
        // pool.
        UserManager.saveUser(augur)
        // Only tarot chosen: the dice question is not offered.
        assertTrue(RemoteData.Question.getObtainQuestionList(1, listOf(2)).blockingFirst().data.isNullOrEmpty())
        // A grab that matches none of the chosen types gives null data rather than a question.
        assertNull(RemoteData.Question.getObtainQuestion(listOf(2)).blockingFirst().data)
        // Dice chosen: it is listed and can be grabbed.
        assertEquals(listOf(questionId), RemoteData.Question.getObtainQuestionList(1, intArrayOf(1, 2)).blockingFirst().data.map { it.id })
        val grabbed = RemoteData.Question.getObtainQuestion(listOf(1)).blockingFirst().data
        assertEquals(questionId, grabbed.id)

        // Submitting before anything is uploaded is refused; upload first, then submit.
        assertEquals(100, RemoteData.Question.submitQuestionAnswerOfObtain(grabbed.answerId, emptyList()).blockingFirst().code)
        val record = RemoteData.Question.uploadQuestionAnswerText("Yes, in the afternoon.", 1).blockingFirst().data
        assertNotNull(record.recordId)
        // The record returned by the text upload is what the submission carries.
        assertEquals(200, RemoteData.Question.submitQuestionAnswerOfObtain(grabbed.answerId, listOf(record)).blockingFirst().code)
        // A second submission of the same grab is refused.
        assertEquals(100, RemoteData.Question.submitQuestionAnswerOfObtain(grabbed.answerId, listOf(record)).blockingFirst().code)

        // The question is now in the diviner's answers, and the asker sees the answer.
        assertEquals(listOf(questionId), RemoteData.Question.getMyAnswerList(1, 0).blockingFirst().data.map { it.id })
        // Switching to the asker reads the thread from the side of the person who asked, looked up
        // by question id and augur id.
        UserManager.saveUser(asker)
        val thread = RemoteData.Question.getQuestionAnswerList(questionId, augurId).blockingFirst().data
        assertTrue(thread.isNotEmpty())
    }

    @Test
    fun followTogglesTheAugursFollowState() {
        // followStatus reads 0 when not followed and 1 when followed; followAugur's second
        // argument sets which, so following and then unfollowing must bring the stub back to its
        // starting state.
        assertEquals(0, RemoteData.Augur.getAugurInfo(augurId).blockingFirst().data.followStatus)
        assertEquals(200, RemoteData.Augur.followAugur(augurId, 1).blockingFirst().code)
        assertEquals(1, RemoteData.Augur.getAugurInfo(augurId).blockingFirst().data.followStatus)
        assertEquals(200, RemoteData.Augur.followAugur(augurId, 0).blockingFirst().code)
        assertEquals(0, RemoteData.Augur.getAugurInfo(augurId).blockingFirst().data.followStatus)
    }
}
