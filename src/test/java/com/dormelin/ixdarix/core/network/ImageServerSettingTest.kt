package com.dormelin.ixdarix.core.network

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.bumptech.glide.Glide
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** Pictures loaded with Glide come from the server the setting names, like the API calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImageServerSettingTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() {
        System.clearProperty(ServerOverrideInterceptor.PROPERTY)
        server.stop(0)
    }

    @Test
    fun glideDownloadsFromTheSetServer() {
        val seen = CopyOnWriteArrayList<String>()
        server.createContext("/") { ex ->
            seen += "${ex.requestURI} ${ex.requestHeaders.getFirst(ServerOverrideInterceptor.ORIGINAL_HOST_HEADER)}"
            val bytes = "GIF89a-not-really".toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty(ServerOverrideInterceptor.PROPERTY, "http://127.0.0.1:${server.address.port}")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val future = Executors.newSingleThreadExecutor().submit<File> {
            Glide.with(context).asFile().load("https://img.app.example/deck/back.png").submit().get(20, TimeUnit.SECONDS)
        }
        while (!future.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("GIF89a-not-really", future.get().readText())
        assertEquals("/deck/back.png img.app.example", seen.single())
    }
}
