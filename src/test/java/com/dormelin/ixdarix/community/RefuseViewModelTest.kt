package com.dormelin.ixdarix.community

import android.app.Application
import android.os.Looper
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseDataItem
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseType
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseUiState
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefuseViewModelTest {

    @Before
    fun setUp() {
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
    }

    private fun idle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    @Test
    fun eachRefuseTypeSendsTheChosenReasonToItsOwnCall() {
        val repository = FakeRefuseRepository()
        RefuseViewModel(RefuseUiState(RefuseType.REFUSE_ANSWER, "q1", "a1"), repository).refuse("7")
        RefuseViewModel(RefuseUiState(RefuseType.REFUSE_SUPPLEMENT, "q2", "s2"), repository).refuse("8")
        RefuseViewModel(RefuseUiState(RefuseType.REFUSE_REQUEST, "q3", null), repository).refuse("9")
        val viewOnly = RefuseViewModel(RefuseUiState(RefuseType.VIEW_REFUSE, "q4", null), repository)
        viewOnly.refuse("10")
        idle()
        assertEquals(listOf("answer q1 a1 7", "supplement q2 s2 8", "request q3 9"), repository.calls)
        withState(viewOnly) { assertEquals(com.airbnb.mvrx.Uninitialized, it.refuseState) }
    }

    @Test
    fun refusalSucceedsOrFailsWithTheServerCode() {
        val ok = RefuseViewModel(RefuseUiState(RefuseType.REFUSE_ANSWER, "q", "a"), FakeRefuseRepository())
        val failing = RefuseViewModel(
            RefuseUiState(RefuseType.REFUSE_ANSWER, "q", "a"),
            FakeRefuseRepository(Response("100", null, "already answered")),
        )
        ok.refuse("1"); failing.refuse("1")
        idle()
        withState(ok) { assertTrue(it.refuseState is Success) }
        withState(failing) {
            assertTrue(it.refuseState is Fail)
            assertEquals("already answered", (it.refuseState as Fail).error.message)
        }
    }

    @Test
    fun viewingARefusalListsReasonsWithTheirCounts() {
        val viewModel = RefuseViewModel(RefuseUiState(RefuseType.VIEW_REFUSE, "q", null), FakeRefuseRepository())
        viewModel.loadRefuseDataItems()
        idle()
        withState(viewModel) {
            assertEquals(listOf(RefuseDataItem.RefuseReason("too vague", "3")), it.refuseDataItems())
        }
    }
}
