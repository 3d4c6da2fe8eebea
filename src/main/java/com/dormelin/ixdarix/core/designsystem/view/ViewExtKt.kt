package com.dormelin.ixdarix.core.designsystem.view

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dormelin.ixdarix.core.designsystem.R
import com.dormelin.ixdarix.core.designsystem.coroutines.throttleFirst
import com.dormelin.ixdarix.core.designsystem.util.assertMainThread
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * A [Flow] for click events with [this].
 *
 * Emit a value of the clicked view as soon as it is pressed.
 * To set a click listener from the main thread, or else an exception occurs.
 */
fun View.clicks(): Flow<View> = callbackFlow {
    assertMainThread()
    // Replaces any click listener already on the view; only one can be active.
    setOnClickListener { trySend(it) }
    // Clears the listener when the collector cancels, so the view stops holding the producer.
    awaitClose { setOnClickListener(null) }
}

/**
 * Returns true if this view was clicked within [throttleMs]; otherwise records the click time and returns false.
 */
fun View.isClickThrottled(throttleMs: Long = 500L): Boolean {
    val tagKey = R.id.last_click_time
    // The tag under this key must only ever hold a Long, or this cast throws.
    val lastClickTime = (getTag(tagKey) ?: 0L) as Long
    val now = System.currentTimeMillis()
    // The gap must strictly exceed throttleMs: with 500, clicks at 0 and 500ms both count, the
    // second is throttled only if it comes at 500ms or less.
    if ((now - lastClickTime) > throttleMs) {
        // The time is stored only when a click passes, so throttled clicks do not extend the
        // window.
        setTag(tagKey, now)
        return false
    }
    return true
}

fun View.setOnThrottledClickListener(throttleMs: Long = 500L, onClick: (View) -> Unit) {
    // State lives in this listener's closure, so calling this again resets the throttle.
    var lastClickTime = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if ((now - lastClickTime) > throttleMs) {
            lastClickTime = now
            onClick(it)
        }
    }
}

/**
 * Only the first click in each STARTED period reaches the listener; returning to STARTED re-arms
 * it.
 */
fun ComponentActivity.setThrottleFirstClicks(
    view: View,
    throttleMs: Long = 500L,
    listener: View.OnClickListener,
) = setViewThrottleFirstClicks(view, throttleMs, true, listener)

private fun LifecycleOwner.setViewThrottleFirstClicks(
    view: View,
    throttleMs: Long,
    first: Boolean,
    listener: View.OnClickListener,
) {
    lifecycleScope.launch {
        // Collection stops below STARTED, which removes the click listener until the lifecycle
        // starts again.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            var flow = view.clicks().throttleFirst(throttleMs)
            // With take(1) the flow completes after one click, ending collection for this STARTED
            // period.
            if (first) flow = flow.take(1)
            flow.collect { listener.onClick(it) }
        }
    }
}

/**
 * Passes window insets through unchanged instead of applying them to this view.
 */
fun View.ignoreWindowInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
}

/**
 * Dispatches window insets to every child that fits system windows; consumes them if any child did.
 */
fun ViewGroup.dispatchInsetsToChildren() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        dispatchInsetsToFittingChildren(view, insets)
    }
}

private fun dispatchInsetsToFittingChildren(
    view: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    // The listener is installed on a ViewGroup, so this cast holds.
    val parent = view as ViewGroup
    var dispatched = false
    for (index in 0 until parent.childCount) {
        val child = parent.getChildAt(index)
        // Children not fitting system windows never see these insets.
        if (!child.fitsSystemWindows) continue

        val result = ViewCompat.dispatchApplyWindowInsets(child, insets)
        if (result.isConsumed) {
            dispatched = true
        }
    }
    // Every fitting child gets the same original insets; consumption by one does not shrink what
    // the next receives.
    return if (dispatched) WindowInsetsCompat.CONSUMED else insets
}

fun ViewGroup.dispatchInsetsToListedChildren(vararg children: View) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        applyInsetsToListedChildren(children, view, insets)
    }
}

private fun applyInsetsToListedChildren(
    children: Array<out View>,
    view: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    val parent = view as ViewGroup
    var dispatched = false
    for (index in 0 until parent.childCount) {
        val child = parent.getChildAt(index)
        // Listed views that are not direct children of this parent are ignored.
        if (child in children && child.fitsSystemWindows) {
            val result = ViewCompat.dispatchApplyWindowInsets(child, insets)
            if (result.isConsumed) {
                dispatched = true
            }
        }
    }
    return if (dispatched) WindowInsetsCompat.CONSUMED else insets
}
