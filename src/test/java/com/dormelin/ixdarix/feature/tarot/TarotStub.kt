package com.dormelin.ixdarix.feature.tarot

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.dormelin.ixdarix.core.data.di.ApiModule
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.data.repository.remote.RemoteTarotRepository
import com.dormelin.ixdarix.core.network.Network
import com.dormelin.ixdarix.core.network.di.NetworkModule
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor
import com.google.gson.JsonParser
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.EmptyCoroutineContext
import stubserver.StubServer

/**
 * The stub backend on a free port, the app's HTTP clients pointed at it, and the app's own
 * tarot repository signed in as one of the stub's users.
 */
class TarotStub : AutoCloseable {
    val server: StubServer = StubServer.start(0)

    init {
        System.setProperty(ServerOverrideInterceptor.PROPERTY, "http://127.0.0.1:${server.port()}")
        Mavericks.viewModelConfigFactory =
            MavericksViewModelConfigFactory(false, Dispatchers.IO, EmptyCoroutineContext, EmptyCoroutineContext)
    }

    /** Calls a test endpoint of the stub (`/stub/...`) and returns its `data` as JSON text. */
    fun stub(path: String): String =
        JsonParser.parseString(URL("http://127.0.0.1:${server.port()}/stub/$path").readText())
            .asJsonObject.get("data").toString()

    /** The token of the stub's first user, after setting the given fields on it. */
    fun userToken(vararg fields: Pair<String, String>): String {
        val token = JsonParser.parseString(stub("users")).asJsonArray[0].asJsonObject.get("token").asString
        stub("user?token=$token" + fields.joinToString("") { "&${it.first}=${it.second}" })
        return token
    }

    fun tarotRepository(token: String): TarotRepository {
        val network = Network(NetworkModule.providesNetworkCallFactory(), NetworkModule.providesJson())
        val auth = object : AuthProvider() {
            override fun getAuthorization() = token
            override fun getChannel() = "test"
            override fun getVersion() = "1.0"
        }
        return RemoteTarotRepository(
            auth,
            ApiModule.providesTarotApi(network),
            ApiModule.providesNewTarotApi(network),
            NetworkModule.providesJson(),
        )
    }

    override fun close() {
        System.clearProperty(ServerOverrideInterceptor.PROPERTY)
        server.stop()
    }
}
