/*
 * Throws IllegalStateException, naming the current thread, unless called on the main looper's
 * thread.
 */
package com.dormelin.ixdarix.core.designsystem.util

import android.os.Looper

fun assertMainThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) {
        "Expected to be called on the main thread but was ${Thread.currentThread().name}"
    }
}
