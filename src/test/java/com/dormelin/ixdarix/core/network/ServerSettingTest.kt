package com.dormelin.ixdarix.core.network

import com.dormelin.ixdarix.core.data.api.ChannelApi
import com.dormelin.ixdarix.core.data.di.ApiModule
import com.dormelin.ixdarix.core.network.di.NetworkModule
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor
import com.dormelin.ixdarix.entity.BaseResult
import com.sun.net.httpserver.HttpServer
import io.reactivex.Observable
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.http.GET

/**
 * The setting `ixdarix.server` sends both stacks to a server on this machine while the code keeps
 * its host names; the server's empty `data` objects reach the app as null.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ServerSettingTest {

    private lateinit var server: HttpServer
    private val seen = CopyOnWriteArrayList<String>()
    private var body = ""

    interface OldTipApi {
        @GET("index.php?s=index/user/tipmsg")
        fun fetch(): Observable<BaseResult<Map<String, String>>>
    }

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            seen += "${ex.requestURI} ${ex.requestHeaders.getFirst(ServerOverrideInterceptor.ORIGINAL_HOST_HEADER)}"
            val bytes = body.toByteArray()
            ex.responseHeaders.set("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty(ServerOverrideInterceptor.PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopServer() {
        System.clearProperty(ServerOverrideInterceptor.PROPERTY)
        server.stop(0)
    }

    @Test
    fun newStackGoesToTheSetServerAndEmptyDataBecomesNull() = runBlocking {
        body = """{"code":"200","message":"ok","data":{}}"""
        val network = Network(NetworkModule.providesNetworkCallFactory(), NetworkModule.providesJson())
        val response = ApiModule.providesChannelApi(network).getChannelAuditState(mapOf("authorization" to "t"))
        assertEquals("200", response.code)
        assertNull(response.data)
        assertEquals("/app/public/index.php?s=index/switchcontrol/audit www.service.example", seen.single())
    }

    @Test
    fun oldStackGoesToTheSetServerAndEmptyDataBecomesNull() {
        body = """{"code":200,"message":"ok","data":[]}"""
        val result = com.dormelin.ixdarix.net.Network
            .createService("https://www.service.example:9002/", OldTipApi::class.java)
            .fetch().blockingFirst()
        assertEquals(200, result.code)
        assertNull(result.data)
        assertEquals("/index.php?s=index/user/tipmsg www.service.example:9002", seen.single())
    }
}
