/*
 * Exposes toolbar navigation clicks as a cold Flow and collects them only while a lifecycle owner
 * is at least STARTED. Each click that passes throttleFirst, and the optional skip of the first
 * click, goes to a View.OnClickListener.
 */
package com.dormelin.ixdarix.core.designsystem.widget

import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dormelin.ixdarix.core.designsystem.coroutines.throttleFirst
import com.dormelin.ixdarix.core.designsystem.util.assertMainThread
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Observes navigation icon clicks on a [Toolbar].
 */
fun Toolbar.navigationClicks(): Flow<View> =
    callbackFlow {
        assertMainThread()
        // This replaces any navigation listener already set, so only the latest collector receives
        // clicks.
        setNavigationOnClickListener {
            // trySend does not suspend inside the UI callback, and its result is ignored.
            trySend(it)
        }
        awaitClose {
            // The listener is removed when collection stops, for example when the lifecycle drops
            // below STARTED.
            setNavigationOnClickListener(null)
        }
    }

/**
 * Throttles toolbar navigation icon clicks and forwards them to a click listener.
 */
fun ComponentActivity.setToolbarNavigationThrottleFirstClicks(
    toolbar: Toolbar,
    windowDuration: Long = 500L,
    skipFirst: Boolean = false,
    listener: View.OnClickListener,
) {
    launchToolbarNavigationThrottle(toolbar, windowDuration, skipFirst, listener)
}

fun LifecycleOwner.launchToolbarNavigationThrottle(
    toolbar: Toolbar,
    windowDuration: Long,
    skipFirst: Boolean,
    listener: View.OnClickListener,
) {
    lifecycleScope.launch {
        // The block restarts on each return to STARTED and builds a fresh flow each time. As a
        // result, the throttle window and the skipped first click both reset after every restart.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            var navigationClicks =
                toolbar.navigationClicks()
                    .throttleFirst(windowDuration)
            if (skipFirst) {
                // drop(1) comes after throttling, so it removes the first click that throttleFirst
                // lets through.
                navigationClicks =
                    navigationClicks.drop(1)
            }
            navigationClicks
                .collect { view ->
                    listener.onClick(view)
                }
        }
    }
}
