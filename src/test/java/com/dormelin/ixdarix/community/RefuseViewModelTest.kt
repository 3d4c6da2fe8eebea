package com.dormelin.ixdarix.community

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseType
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseUiState
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseViewModel
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A refusal of an answer or a follow-up that the augur doesn't hold is refused (RefuseTest runs a refusal through the screens). */
@RunWith(RobolectricTestRunner::class)
class RefuseViewModelTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    private fun viewModel(type: RefuseType, questionId: String, answerId: String? = null): RefuseViewModel =
        stub.models.refuseViewModelProvider.get().create(RefuseUiState(type, questionId, answerId))

    /** Refuses with the reason and returns the refusal's outcome. */
    private fun RefuseViewModel.refused(reasonId: String) = apply { refuse(reasonId) }.let { viewModel ->
        waitUntil { withState(viewModel) { it.refuseState is Success || it.refuseState is Fail } }
        withState(viewModel) { it.refuseState }
    }

    @Test
    fun aRefusalOfNothingHeldIsRefusedByTheServer() {
        val augur = stub.signIn("altrologer=1", "tarot=1")
        stub.signIn("wallet=100") // the asker
        stub.post("index/question/askTarotQuestion", "content=Which+way&iuid=${augur.id}&price=5&type=1")
        val question = stub.post("index/question/getMyQuestionList", "category=0&page=1").asJsonArray[0].asJsonObject["id"].asString

        UserManager.saveUser(augur)
        // No grabbed answer nor follow-up of this augur's is there to refuse: the server says so.
        assertEquals("没有找到你抢到的问题", (viewModel(RefuseType.REFUSE_ANSWER, question, "0").refused("1") as Fail).error.message)
        assertEquals("没有待解答的追问", (viewModel(RefuseType.REFUSE_SUPPLEMENT, question, "0").refused("11") as Fail).error.message)
    }
}
