package com.dormelin.ixdarix.community

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.app.AppManager
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.model.data.DataSource
import com.dormelin.ixdarix.core.model.question.AstroDiceResult
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData
import com.google.gson.JsonParser
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The diviner's side through RemoteData against the stub backend: obtain, answer, lists, follow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DivinerRemoteFlowTest {
    private lateinit var stub: TarotStub
    private lateinit var asker: String
    private lateinit var augur: String
    private var augurId = ""

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        AppManager.init(app)
        stub = TarotStub()
        asker = stub.userToken("freeasknum" to "3")
        augur = stub.userToken("altrologer" to "1")
        augurId = JsonParser.parseString(stub.stub("user?token=$augur")).asJsonObject.get("id").asString
    }

    @After
    fun tearDown() {
        UserManager.currentUser = null
        stub.close()
    }

    private fun signIn(token: String) {
        UserManager.currentUser = UserInfo().apply { this.token = token }
    }

    /** The asker puts a free dice question into the pool (no augur); returns its id. */
    private fun askDiceToPool(): String {
        signIn(asker)
        val dice = AstroDiceResult(DataSource.REMOTE, "Sun", "Leo", "1", Uri.parse("http://img.example/d.png"))
        val paid = RemoteData.Question.askDiceQuestion(dice, 4, 3, "", "Will it rain?", "0", 0, 0).blockingFirst()
        assertEquals(200, paid.code)
        val mine = RemoteData.Question.getMyQuestionList(1, 0).blockingFirst().data
        return mine.first().id
    }

    @Test
    fun obtainIsFilteredByTheChosenTypesThenTextAnswerIsUploadedAndSubmitted() {
        val questionId = askDiceToPool()
        signIn(augur)
        // Only tarot chosen: the dice question is not offered.
        assertTrue(RemoteData.Question.getObtainQuestionList(1, listOf(2)).blockingFirst().data.isNullOrEmpty())
        assertNull(RemoteData.Question.getObtainQuestion(listOf(2)).blockingFirst().data)
        // Dice chosen: it is listed and can be grabbed.
        assertEquals(listOf(questionId), RemoteData.Question.getObtainQuestionList(1, intArrayOf(1, 2)).blockingFirst().data.map { it.id })
        val grabbed = RemoteData.Question.getObtainQuestion(listOf(1)).blockingFirst().data
        assertEquals(questionId, grabbed.id)

        // Submitting before anything is uploaded is refused; upload first, then submit.
        assertEquals(100, RemoteData.Question.submitQuestionAnswerOfObtain(grabbed.answerId, emptyList()).blockingFirst().code)
        val record = RemoteData.Question.uploadQuestionAnswerText("Yes, in the afternoon.", 1).blockingFirst().data
        assertNotNull(record.recordId)
        assertEquals(200, RemoteData.Question.submitQuestionAnswerOfObtain(grabbed.answerId, listOf(record)).blockingFirst().code)
        // A second submission of the same grab is refused.
        assertEquals(100, RemoteData.Question.submitQuestionAnswerOfObtain(grabbed.answerId, listOf(record)).blockingFirst().code)

        // The question is now in the diviner's answers, and the asker sees the answer.
        assertEquals(listOf(questionId), RemoteData.Question.getMyAnswerList(1, 0).blockingFirst().data.map { it.id })
        signIn(asker)
        val thread = RemoteData.Question.getQuestionAnswerList(questionId, augurId).blockingFirst().data
        assertTrue(thread.isNotEmpty())
    }

    @Test
    fun followTogglesTheAugursFollowState() {
        signIn(asker)
        assertEquals(0, RemoteData.Augur.getAugurInfo(augurId).blockingFirst().data.followStatus)
        assertEquals(200, RemoteData.Augur.followAugur(augurId, 1).blockingFirst().code)
        assertEquals(1, RemoteData.Augur.getAugurInfo(augurId).blockingFirst().data.followStatus)
        assertEquals(200, RemoteData.Augur.followAugur(augurId, 0).blockingFirst().code)
        assertEquals(0, RemoteData.Augur.getAugurInfo(augurId).blockingFirst().data.followStatus)
    }
}
