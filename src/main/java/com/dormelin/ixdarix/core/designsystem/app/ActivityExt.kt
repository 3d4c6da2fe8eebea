/*
 * Activity helpers that launch a block in lifecycleScope based on lifecycle state. The run
 * variants wait for a state and run the block once. The repeat variants run it again on every
 * entry to that state.
 */
package com.dormelin.ixdarix.core.designsystem.app

import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the block once, as soon as the lifecycle is at least STARTED.
 */
fun ComponentActivity.runOnStarted(block: CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        withStarted { block() }
    }
}

fun ComponentActivity.runOnResumed(block: CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        withResumed { block() }
    }
}

/**
 * The block runs on each entry to STARTED. Coroutines it launches on its receiver are cancelled
 * when the activity drops below STARTED.
 */
fun ComponentActivity.repeatOnStarted(block: CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}

fun ComponentActivity.repeatOnResumed(block: CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            block()
        }
    }
}
