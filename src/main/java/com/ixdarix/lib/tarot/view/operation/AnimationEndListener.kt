/*
 * Runs the stored no-argument callback when an animator ends, which on Android also happens after
 * a cancel.
 */
package com.ixdarix.lib.tarot.view.operation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.tarot.spread.ShowCounterThenInvoke

class AnimationEndListener(callback: ShowCounterThenInvoke) : AnimatorListenerAdapter() {

    val callback: () -> Unit = callback

    override fun onAnimationEnd(animation: Animator) {
        callback.invoke()
    }
}
