package com.dormelin.ixdarix.core.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.core.data.api.ChannelApi
import com.dormelin.ixdarix.core.data.model.Response
import com.dormelin.ixdarix.core.data.model.channel.RemoteChannelAuditState
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.provider.ChannelProvider
import com.dormelin.ixdarix.core.data.repository.ChannelRepository
import com.dormelin.ixdarix.core.data.source.local.LocalChannelDataSource
import com.dormelin.ixdarix.core.data.source.remote.RemoteChannelDataSource
import com.dormelin.ixdarix.core.network.di.NetworkModule
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An audited channel asks the server; the server's answer lifts the audit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelAuditStateTest {
    private var answer: () -> Response<RemoteChannelAuditState> = { throw IOException("offline") }

    private val repository by lazy {
        val account = object : AccountProvider() { override fun doRefresh() {} }
        val channel = object : ChannelProvider { override fun getChannel() = "honor" }
        val auth = object : AuthProvider() {
            override fun getAuthorization() = "token"
            override fun getChannel() = "honor"
            override fun getVersion() = "1.0"
        }
        val api = object : ChannelApi {
            override suspend fun getChannelAuditState(headers: Map<String, String>) = answer()
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        ChannelRepository(
            LocalChannelDataSource(context, NetworkModule.providesJson(), channel, account),
            RemoteChannelDataSource(api, auth),
            account,
        )
    }

    @Test
    fun serverAnswerLiftsTheAudit() = runBlocking {
        val state = repository.getAuditStateFlow()
        assertTrue(state.value.isNeedAudit)
        answer = { Response("200", RemoteChannelAuditState(isNeedAudit = false), "ok") }
        repository.checkAuditState()
        assertFalse(state.value.isNeedAudit)
    }
}
