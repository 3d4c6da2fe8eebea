/*
 * Fragment helpers, each launching a coroutine in lifecycleScope. The run variants wait for the
 * fragment to reach a state and then call block once. The repeat variants call block each time
 * that state is entered and cancel its scope whenever the fragment drops below it.
 */
package com.dormelin.ixdarix.core.designsystem.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Fragment.runOnResumed(block: CoroutineScope.() -> Unit) {
    // Block is not suspending, so it can only start new coroutines from the scope it receives.
    lifecycleScope.launch { lifecycle.withResumed { block(this) } }
}

fun Fragment.runOnStarted(block: CoroutineScope.() -> Unit) {
    lifecycleScope.launch { lifecycle.withStarted { block(this) } }
}

fun Fragment.repeatOnResumed(block: CoroutineScope.() -> Unit) {
    // Coroutines launched from block's scope are cancelled on pause and restarted on the next
    // resume.
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED) { block(this) } }
}

fun Fragment.repeatOnStarted(block: CoroutineScope.() -> Unit) {
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { block(this) } }
}
