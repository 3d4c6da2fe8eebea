/*
 * Ties a Shaker's sensor registration to an AndroidX Lifecycle, so sampling runs only while the
 * owner is resumed.
 */
package com.dormelin.ixdarix.core.shake

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * ON_RESUME registers and ON_PAUSE unregisters, so sensor callbacks stop whenever the screen is
 * not in the foreground. All other events are ignored.
 */
fun Shaker.bindToLifecycle(lifecycle: Lifecycle) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> startListening()
                Lifecycle.Event.ON_PAUSE -> stopListening()
                else -> {}
            }
        }
    })
}
