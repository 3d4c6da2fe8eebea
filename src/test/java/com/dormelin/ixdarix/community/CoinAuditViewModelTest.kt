package com.dormelin.ixdarix.community

import android.app.Application
import android.os.Looper
import com.dormelin.ixdarix.core.data.model.DataState
import com.dormelin.ixdarix.core.data.model.None
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.repository.UserRepository
import com.dormelin.ixdarix.core.model.user.DivinerPermission
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyState
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditViewModel
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoinAuditViewModelTest {

    private class Repository(private val reply: Response<None>) : UserRepository {
        val audited = mutableListOf<DivinerPermissionApplyDetail>()
        override fun applyDiviner(nickname: String, divinerPermissions: List<DivinerPermission>, info: String?) =
            flowOf(reply)
        override fun getDivinerPermissionApplyStateList(): Flow<Response<List<DivinerPermissionApplyDetail>>> =
            flowOf(Response("200", emptyList()))
        override fun getDivinerPermissionList(): Flow<Response<List<DivinerPermission>>> =
            flowOf(Response("200", emptyList()))
        override fun getUserDivinerApplyRulesText(): Flow<DataState<String>> = flowOf(DataState.Success("rules"))
        override fun requestCoinAuditDivinerPermission(detail: DivinerPermissionApplyDetail): Flow<Response<None>> {
            audited += detail
            return flowOf(reply)
        }
    }

    private val tarot = DivinerPermissionApplyDetail("1", DivinerPermissionApplyState.UNAUDITED_OR_PASSED, 50, "tarot")
    private val dice = DivinerPermissionApplyDetail("2", DivinerPermissionApplyState.UNAUDITED_OR_PASSED, 30, "dice")

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun acceptedCoinAuditMovesThatPermissionToAuditing() {
        val repository = Repository(Response("200", None()))
        val viewModel = CoinAuditViewModel(repository)
        viewModel.details.addAll(listOf(tarot, dice))
        viewModel.requestCoinAuditDivinerPermission(dice)
        idle()
        assertEquals(listOf(dice), repository.audited)
        assertEquals(DivinerPermissionApplyState.AUDITING, viewModel.details[1].state)
        assertEquals(DivinerPermissionApplyState.UNAUDITED_OR_PASSED, viewModel.details[0].state)
        assertEquals(1, viewModel.uiState.value.requestSuccessIndex)
        assertFalse(viewModel.uiState.value.requesting)
    }

    @Test
    fun refusedCoinAuditKeepsTheStateAndShowsTheServerMessage() {
        val viewModel = CoinAuditViewModel(Repository(Response("100", null, "not enough coins")))
        viewModel.details.add(tarot)
        viewModel.requestCoinAuditDivinerPermission(tarot)
        idle()
        assertEquals(DivinerPermissionApplyState.UNAUDITED_OR_PASSED, viewModel.details[0].state)
        assertEquals("[100]not enough coins", viewModel.uiState.value.requestErrorMessage)
        assertEquals(-1, viewModel.uiState.value.requestSuccessIndex)
    }
}
