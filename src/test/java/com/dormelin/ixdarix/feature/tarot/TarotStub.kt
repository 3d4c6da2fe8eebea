/*
 * Starts the stub server, points the app's HTTP clients at it through a system property, and
 * resets process-wide statics so each test's app starts as a new process would. Tests create one
 * per test and close it afterwards. In between, userToken and signIn create users through the same
 * phone-code login a client uses, while post, stub, json and me read back what the server stored.
 * The companion's waitUntil drives the main looper while requests answer on other threads; first
 * builds on it, and lastToast reads Robolectric's toast record.
 */
package com.dormelin.ixdarix.feature.tarot

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.dormelin.ixdarix.app.DaggerIxdaRixApplication_HiltComponents_SingletonC.MavericksViewModelCImpl
import com.dormelin.ixdarix.app.DaggerIxdaRixApplication_HiltComponents_SingletonC.SingletonCImpl
import com.dormelin.ixdarix.app.IxdaRixApplication
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.core.domain.di.DomainModule
import com.dormelin.ixdarix.core.domain.usecase.tarot.AutoDownloadTarotDeckCoinsUseCase
import com.dormelin.ixdarix.core.network.interceptor.ServerOverrideInterceptor
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.v3.app.TeenagersModeManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Observable
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/**
 * The server replacement on a free port with every HTTP client of the app pointed at it; its users
 * are signed in as the app's current user, whom the app's own providers ([graph]) then serve.
 */
class TarotStub : AutoCloseable {
    /**
     * Port 0 lets the server take any free port, which port() then reports for the base URL.
     */
    val server: StubServer = StubServer.start(0)
    private val base = "http://127.0.0.1:${server.port()}"
    /**
     * This counter feeds each new user's phone number, so numbers never repeat within one stub.
     */
    private var phones = 0

    init {
        System.setProperty(ServerOverrideInterceptor.PROPERTY, base)
        // The user's preferences are cached in statics, which outlive a test's application (and its
        // database) in the shared test JVM; a process of the app starts without them.
        for (cache in listOf("tarotPreferences", "skinPreferences")) {
            // These static fields are set through reflection with a null receiver; each name must
            // match its field exactly, or getDeclaredField throws NoSuchFieldException.
            DomainModule::class.java.getDeclaredField(cache).apply { isAccessible = true }.set(null, null)
        }
        // Likewise the teenagers mode, which a process fetches anew (with no fetch left pending).
        TeenagersModeManager.setTeenagersMode(null)
        TeenagersModeManager.setRequesting(false)
        // Likewise the per-process flags of the decks' coins download that the main screen starts.
        for (flag in listOf("tarotDownloaded", "lenormandDownloaded", "oracleDownloaded")) {
            AutoDownloadTarotDeckCoinsUseCase::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(null, false)
        }
        // WorkManager keeps its instance (and the same one as its delegate) in statics, bound to the
        // first test's application and database; a process of the app starts without one.
        for (instance in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(instance).apply { isAccessible = true }.set(null, null)
        }
        // And the astro-dice's splash, shown once per process.
        com.dormelin.ixdarix.ui.astrodice.AstroDiceActivity::class.java.getDeclaredField("splashPending").apply { isAccessible = true }.setBoolean(null, true)
        // View models run off the main thread, so a test can wait on their state.
        Mavericks.viewModelConfigFactory =
            MavericksViewModelConfigFactory(false, Dispatchers.IO, EmptyCoroutineContext, EmptyCoroutineContext)
    }

    /** The running application's object graph, which gives the screens their providers and repositories. */
    val graph: SingletonCImpl
        get() = ApplicationProvider.getApplicationContext<IxdaRixApplication>().generatedComponent() as SingletonCImpl

    /** The graph's factories of the Mavericks view models. */
    val models: MavericksViewModelCImpl
        get() = graph.mavericksViewModelComponentBuilder().build() as MavericksViewModelCImpl

    /** Calls a test endpoint of the stub (`/stub/...`) and returns its `data` as JSON text. */
    fun stub(path: String): String =
        JsonParser.parseString(URL("$base/stub/$path").readText()).asJsonObject.get("data").toString()

    fun json(path: String): JsonObject = JsonParser.parseString(stub(path)).asJsonObject

    /** The signed-in user as the stub holds it. */
    fun me(): JsonObject = json("user?token=" + UserManager.getToken())

    /** Posts an old-stack form as the given user (the signed-in one by default); returns the answer's `data`. */
    @JvmOverloads
    fun post(route: String, form: String, token: String = UserManager.getToken()): JsonElement {
        // Old-stack routes go through index.php with the route in the s parameter; for example,
        // index/user/whephone becomes base/index.php?s=index/user/whephone.
        val connection = URL("$base/index.php?s=$route").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("authorization", token)
        connection.doOutput = true
        // The form goes out as its UTF-8 bytes exactly as written, so the caller must join and
        // encode the fields itself.
        connection.outputStream.use { it.write(form.toByteArray()) }
        // An error status makes inputStream throw, so a failed request fails the test here.
        return JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject.get("data")
    }

    /** Registers a new user by phone (the code read back from the stub), sets the given `field=value`s, returns its token. */
    fun userToken(vararg fields: String): String {
        // The number is 137 followed by the counter in eight digits: the first user gets
        // 13700000001, the second 13700000002.
        val phone = "137%08d".format(++phones)
        post("index/user/whephone", "phone=$phone")
        // The stub keeps the code it sent, so reading it back replaces waiting for the SMS.
        val code = json("sms?phone=$phone").get("code").asString
        val token = post("index/user/newlogreg", "phone=$phone&code=$code&jpid=test").asJsonObject.get("token").asString
        // Each field is appended as &field=value; for example, wallet=100 gives
        // user?token=T&wallet=100.
        stub("user?token=$token" + fields.joinToString("") { "&$it" })
        return token
    }

    /** A new user, as [userToken], stored as the app's signed-in user the way a login stores it. */
    fun signIn(vararg fields: String): UserInfo = Gson().fromJson(stub("user?token=" + userToken(*fields)), UserInfo::class.java)
        .also { UserManager.saveUser(it) }
        .also { shadowOf(Looper.getMainLooper()).idle() } // the account provider takes the user on the main thread

    override fun close() {
        // The signed-in user and the server address are cleared, so the next test's stub starts
        // with neither.
        UserManager.currentUser = null
        System.clearProperty(ServerOverrideInterceptor.PROPERTY)
        server.stop()
    }

    companion object {
        /** Runs the main looper until the condition holds (requests answer on other threads). */
        @JvmStatic
        fun waitUntil(condition: () -> Boolean) {
            // The deadline is 20 seconds of wall-clock time. The looper is idled before each
            // check, so answers posted to the main thread are delivered first.
            val end = System.currentTimeMillis() + 20_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "condition not met in time; last toast: ${lastToast()}" }
                Thread.sleep(20)
            }
        }

        /** The first answer of an old-stack request, which the app receives on the main thread. */
        @JvmStatic
        fun <T : Any> first(request: Observable<T>): T {
            var answer: T? = null
            // Every emitted value replaces answer, and the wait ends once any value has arrived on
            // the main looper that waitUntil idles.
            request.subscribe { answer = it }
            waitUntil { answer != null }
            return answer!!
        }

        /** The text of the latest toast (the app's toasts carry their own view). */
        @JvmStatic
        fun lastToast(): String? = ShadowToast.getLatestToast()?.let { text(it.view) }

        /**
         * A depth-first search for the first TextView; it returns null when the toast has no view
         * or no text view.
         */
        private fun text(view: View?): String? = when (view) {
            is TextView -> view.text.toString()
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { text(view.getChildAt(it)) }
            else -> null
        }
    }
}
