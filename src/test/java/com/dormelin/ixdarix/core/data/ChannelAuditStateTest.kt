package com.dormelin.ixdarix.core.data

import com.dormelin.ixdarix.core.data.repository.ChannelRepository
import com.dormelin.ixdarix.core.data.source.local.LocalChannelDataSource
import com.dormelin.ixdarix.feature.tarot.TarotStub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The channel's audit state: it stays audited while the server asks for it; once lifted, a new start keeps it lifted, for that user. */
@RunWith(RobolectricTestRunner::class)
class ChannelAuditStateTest {
    private val stub = TarotStub().apply { signIn() }

    @After
    fun tearDown() = stub.close()

    @Test
    fun auditFollowsTheServerUntilLiftedAndStaysLiftedAfterARestart() = runBlocking {
        val graph = stub.graph
        stub.stub("config?key=audit&value=1")
        val repository = graph.channelRepositoryProvider.get()
        val state = repository.getAuditStateFlow()
        repository.checkAuditState()
        assertTrue(state.value.isNeedAudit)
        stub.stub("config?key=audit&value=0")
        repository.checkAuditState()
        assertFalse(state.value.isNeedAudit)

        // The app started again reads the lifted audit from its own storage: the server is not asked.
        stub.stub("config?key=audit&value=1")
        val local = LocalChannelDataSource(RuntimeEnvironment.getApplication(), graph.json.get(), graph.providesChannelProvider.get(), graph.accountProvider.get())
        val restarted = ChannelRepository(local, graph.remoteChannelDataSource(), graph.accountProvider.get())
        val again = restarted.getAuditStateFlow()
        restarted.checkAuditState()
        assertFalse(again.value.isNeedAudit)

        // Another user signed in within the same run has the state of their own: the server is asked again.
        stub.signIn()
        val other = restarted.getAuditStateFlow()
        restarted.checkAuditState()
        assertTrue(other.value.isNeedAudit)
    }
}
