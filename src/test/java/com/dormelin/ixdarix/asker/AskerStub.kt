package com.dormelin.ixdarix.asker

import android.os.Looper
import com.dormelin.ixdarix.app.AppManager
import com.dormelin.ixdarix.app.UserManager
import com.dormelin.ixdarix.entity.UserInfo
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stub backend with one asker signed in on the old stack (UserManager's token). */
class AskerStub : AutoCloseable {
    val stub = TarotStub()
    val token: String = stub.userToken("wallet" to "100")

    init {
        val app = RuntimeEnvironment.getApplication()
        // The old stack sends the version name as a header; the test package has none.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "3.0.0"
        AppManager.init(app)
        UserManager.currentUser = UserInfo().apply { token = this@AskerStub.token }
    }

    /** Posts an old-stack form as the asker and returns the envelope's data. */
    fun data(route: String, form: String, as_: String = token): JsonElement =
        JsonParser.parseString(stub.post(route, form, as_)).asJsonObject.get("data")

    override fun close() {
        UserManager.currentUser = null
        stub.close()
    }

    companion object {
        /** Runs the main looper until the condition holds (requests run on Rx io threads). */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                Thread.sleep(20)
            }
            throw AssertionError("condition not met in time; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        }
    }
}
