package com.dormelin.ixdarix.community

import android.os.Looper
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyState
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.feature.tarot.TarotStub.Companion.waitUntil
import com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit.CoinAuditViewModel
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 31: a permission applied for passes its audit by gold coins; asked again, the server's refusal is shown. */
@RunWith(RobolectricTestRunner::class)
class CoinAuditViewModelTest {
    private val stub = TarotStub()

    @After
    fun tearDown() = stub.close()

    @Test
    fun coinAuditMovesThatPermissionToAuditingAndARepeatShowsTheServersRefusal() {
        stub.signIn("goldcoins=20")
        // The diviner application asks for the permissions first.
        stub.post("index/augurauth/applyAuth", "authIds=1,2")
        val repository = stub.graph.remoteUserRepository()
        val viewModel = CoinAuditViewModel(repository)
        viewModel.details.addAll(runBlocking { repository.getDivinerPermissionApplyStateList().first().data!! })
        val second = viewModel.details[1]

        fun request() {
            viewModel.requestCoinAuditDivinerPermission(second)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the screen's pause before it asks
            waitUntil { !viewModel.uiState.value.requesting }
        }
        request()
        assertEquals(DivinerPermissionApplyState.AUDITING, viewModel.details[1].state)
        assertEquals(DivinerPermissionApplyState.UNAUDITED_OR_PASSED, viewModel.details[0].state)
        assertEquals(1, viewModel.uiState.value.requestSuccessIndex)
        assertEquals(10, stub.me().get("goldcoins").asInt)

        request()
        assertEquals("[100]该权限不在审核中", viewModel.uiState.value.requestErrorMessage)
        assertEquals(10, stub.me().get("goldcoins").asInt)
    }
}
