package com.dormelin.ixdarix.feature.tarot

import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.Mavericks
import com.dormelin.ixdarix.app.AppManager
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.dormelin.ixdarix.core.data.di.ApiModule
import com.dormelin.ixdarix.core.data.provider.AccountProvider
import com.dormelin.ixdarix.core.data.provider.AuthProvider
import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.data.repository.remote.RemoteSkinRepository
import com.dormelin.ixdarix.core.data.repository.TarotRepository
import com.dormelin.ixdarix.core.data.repository.remote.RemoteTarotRepository
import com.dormelin.ixdarix.core.network.Network
import com.dormelin.ixdarix.core.network.di.NetworkModule
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor
import com.google.gson.JsonParser
import java.net.HttpURLConnection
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
        AppManager.init(ApplicationProvider.getApplicationContext())
        Mavericks.viewModelConfigFactory =
            MavericksViewModelConfigFactory(false, Dispatchers.IO, EmptyCoroutineContext, EmptyCoroutineContext)
    }

    /** Calls a test endpoint of the stub (`/stub/...`) and returns its `data` as JSON text. */
    fun stub(path: String): String =
        JsonParser.parseString(URL("http://127.0.0.1:${server.port()}/stub/$path").readText())
            .asJsonObject.get("data").toString()

    fun post(route: String, form: String, token: String = ""): String {
        val connection = URL("http://127.0.0.1:${server.port()}/index.php?s=$route").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("authorization", token)
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    /** Signs a new user in by phone (the code read back from the stub), sets the given fields on it, returns its token. */
    fun userToken(vararg fields: Pair<String, String>): String {
        val phone = "1380000" + (1000..9999).random()
        post("index/user/whephone", "phone=$phone")
        val code = JsonParser.parseString(stub("sms?phone=$phone")).asJsonObject.get("code").asString
        val login = JsonParser.parseString(post("index/user/newlogreg", "phone=$phone&code=$code&jpid=test")).asJsonObject
        val token = login.getAsJsonObject("data").get("token").asString
        stub("user?token=$token" + fields.joinToString("") { "&${it.first}=${it.second}" })
        return token
    }

    fun network() = Network(NetworkModule.providesNetworkCallFactory(), NetworkModule.providesJson())

    fun auth(token: String) = object : AuthProvider() {
        override fun getAuthorization() = token
        override fun getChannel() = "test"
        override fun getVersion() = "1.0"
    }

    fun skinRepository(token: String, account: AccountProvider): SkinRepository =
        network().let { RemoteSkinRepository(auth(token), account, ApiModule.providesSkinApi(it), ApiModule.providesNewSkinApi(it)) }

    fun tarotRepository(token: String): TarotRepository {
        val network = network()
        return RemoteTarotRepository(
            auth(token),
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
