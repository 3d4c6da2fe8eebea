/*
 * Drives the app in Robolectric tests along the same paths a user takes. main prepares the host
 * process and network, signs the stub's user in, marks the agreement used, builds the launcher and
 * takes the main screen from the intent the launcher started. open taps a view and builds the
 * screen that the tap started, through next, which checks the started class. settle is the shared
 * pump: it runs due main-looper tasks, moves the clock a frame at a time, and rethrows the first
 * exception held in uncaught, which catchUncaught fills once it is installed. snap draws a window
 * to a PNG.
 */
package com.dormelin.ixdarix

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dormelin.ixdarix.feature.tarot.TarotStub
import com.dormelin.ixdarix.ui.launcher.LauncherActivity
import com.dormelin.ixdarix.ui.main.MainActivity
import com.dormelin.ixdarix.v3.app.UserAgreementManager
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock

/**
 * The program's own way to its screens in a test: the launcher of a user who has agreed and signed
 * in opens the main screen, whose buttons open the rest; each screen opens from the intent that its
 * opener started.
 */
object AppRun {
    /** Uncaught exceptions of the app's threads once Bugly's handler has given way (see [main]). */
    @JvmStatic
    val uncaught = mutableListOf<Throwable>()

    /** After the agreement sets Bugly up, its crash handler gives way: a screen's uncaught exception fails the test instead of ending the test JVM. */
    @JvmStatic
    fun catchUncaught() = Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }

    /**
     * Runs the screens' work for about a second ([count] frames): a refresh animation reposts itself
     * until the clock moves, so a whole-second idle would never end. Replies from the server arrive
     * in the short real-time waits. Given a [window], each frame ends with its draw, as on a device:
     * scrollers such as a drawer's advance only in a draw (computeScroll), which Robolectric never does.
     */
    @JvmStatic
    fun settle(window: View? = null, count: Int = 60) {
        // The canvas is made once per call and sized from the window at that moment. A window not
        // yet laid out still gets a 1x1 bitmap, because createBitmap rejects a width or height of
        // zero.
        val canvas = window?.let { Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)) }
        repeat(count) {
            val looper = shadowOf(Looper.getMainLooper())
            // Runs only tasks that are already due, since isIdle is false while one is waiting.
            // The cap of 100 per frame stops a task that keeps reposting itself for the same
            // moment from holding the loop forever.
            repeat(100) { if (!looper.isIdle) looper.runOneTask() }
            // With the default count of 60, one call moves the app's clock by 60 × 16 ms = 960 ms.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16))
            // Real time spent per default call is at least 60 × 5 ms = 300 ms, on top of the
            // tasks' own running time.
            Thread.sleep(5)
            canvas?.let { window?.draw(it) }
            // At most one collected exception is rethrown per frame, and it is thrown on the test
            // thread, so a screen's crash fails the current test step. The lock is the same one
            // the handler takes, because the handler may run on another thread.
            synchronized(uncaught) { uncaught.removeFirstOrNull() }?.let { throw it }
        }
    }

    /** Settles the screens until [condition] holds (a refresh animation keeps a plain idle from ending). */
    @JvmStatic
    fun settleUntil(condition: () -> Boolean) {
        // Uses real time, not the shadow clock, because settle moves the shadow clock itself. Each
        // pass costs at least 300 ms, so there are at most about 66 passes before the check fails.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // The failure message carries TarotStub.lastToast(), to show what the app last told
            // the user before the wait ran out.
            check(System.currentTimeMillis() < end) { "condition not met in time; last toast: ${TarotStub.lastToast()}" }
            settle()
        }
    }

    /** The activity that [from] started last, created and resumed from its intent. */
    @JvmStatic
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // nextStartedActivity takes the intent out of the shadow's queue, so each start can be
        // read only once. An empty queue gives null, which fails at the next line.
        val intent = shadowOf(from).nextStartedActivity
        // Class names are compared so that a tap which opened a different screen fails here,
        // naming both classes, instead of building the wrong activity.
        assertEquals(type.name, intent.component!!.className)
        // setup() runs create, start, post-create, resume and visible in that order.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Taps the view [id] of [from] and returns the screen of [type] that the tap opened. */
    @JvmStatic
    fun <T : Activity> open(from: Activity, id: Int, type: Class<T>): T {
        from.findViewById<View>(id).performClick()
        // Settles before reading the queue, so a start that comes from a posted task is already
        // queued when next reads it.
        settle()
        // The second settle lets the new screen load before the caller uses it.
        return next(from, type).also { settle() }
    }

    /** The main screen as the launcher opens it for [stub]'s user (signed in with [fields]), after the agreement. */
    @JvmStatic
    fun main(stub: TarotStub, vararg fields: String): MainActivity {
        // Runs first, so the process name and network are already set when the launcher builds the
        // app's work.
        host()
        stub.signIn(*fields)
        UserAgreementManager.markAgreementVersionUsed()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // idleFor moves the clock one second ahead and runs every task that falls due in that
        // second, including the launcher's delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Comes after that second of idling, once the app's startup has run. A handler installed
        // earlier would be replaced by that startup.
        catchUncaught()
        return next(launcher, MainActivity::class.java).also { settle() }
    }

    /**
     * The device as a phone gives it to the app: its process is named after its package, and its
     * network reaches the internet and is validated. WorkManager runs the app's work (the config
     * tasks that show the wallet's buttons) only in the default process and, for work that needs a
     * connection, on a validated network.
     */
    private fun host() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Both the shadow's process name and applicationInfo.processName are set, so either source
        // gives the package name.
        ShadowApplication.setProcessName(app.packageName)
        app.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A new capabilities object holds none until the two added below.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Attached to the current active network, so any query about the active network reports
        // internet and validated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Saves a picture of [activity]'s window as target/start-walk/[name].png. */
    @JvmStatic
    fun snap(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Uses the same lower bound of 1 as settle, so a screen that is not laid out still saves a
        // 1x1 picture.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the test run's working directory. Missing folders are created,
        // and a picture with the same name is overwritten.
        val file = File("target/start-walk/$name.png").apply { parentFile!!.mkdirs() }
        // The quality value has no effect for PNG, which is lossless. use closes the stream even
        // when compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
