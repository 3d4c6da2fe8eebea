package com.dormelin.ixdarix.ui.wallet

import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.app.AppManager
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor
import com.dormelin.ixdarix.entity.UserInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The stub backend on a free port with the app's HTTP clients pointed at it, the old stack's
 * main-thread results delivered in place, and stub users signed in as UserManager's current user.
 */
class WalletStub : AutoCloseable {
    val server: StubServer = StubServer.start(0)

    init {
        System.setProperty(ServerOverrideInterceptor.PROPERTY, "http://127.0.0.1:${server.port()}")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The manifest carries no versionName (the build would); the old stack sends it in every request.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0"
        AppManager.init(app)
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    /** Calls a test endpoint of the stub (`/stub/...`) and returns its `data`. */
    fun stub(path: String): JsonObject =
        JsonParser.parseString(URL("http://127.0.0.1:${server.port()}/stub/$path").readText())
            .asJsonObject.getAsJsonObject("data")

    fun post(route: String, form: String): JsonObject {
        val connection = URL("http://127.0.0.1:${server.port()}/index.php?s=$route").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.setRequestProperty("authorization", UserManager.getToken())
        connection.outputStream.use { it.write(form.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** Registers a user by phone, sets the given fields on it and makes it the app's current user. */
    fun signIn(vararg fields: Pair<String, String>): UserInfo {
        val phone = "1390000" + (1000..9999).random()
        post("index/user/whephone", "phone=$phone")
        val code = stub("sms?phone=$phone").get("code").asString
        val token = post("index/user/newlogreg", "phone=$phone&code=$code&jpid=test")
            .getAsJsonObject("data").get("token").asString
        val user = stub("user?token=$token" + fields.joinToString("") { "&${it.first}=${it.second}" })
        UserManager.currentUser = UserInfo().apply {
            id = user.get("id").asLong
            setToken(token)
        }
        return UserManager.currentUser
    }

    /** The current user's fields as the stub holds them. */
    fun me(): JsonObject = stub("user?token=${UserManager.getToken()}")

    override fun close() {
        UserManager.currentUser = null
        RxAndroidPlugins.reset()
        System.clearProperty(ServerOverrideInterceptor.PROPERTY)
        server.stop()
    }
}
