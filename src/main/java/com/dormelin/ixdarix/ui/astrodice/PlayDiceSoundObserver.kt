/*
 * Forwards each emitted boolean to onSoundPlayed and prints any error's stack trace. Completion is
 * ignored.
 */
package com.dormelin.ixdarix.ui.astrodice

import io.reactivex.observers.DefaultObserver

class PlayDiceSoundObserver : DefaultObserver<Boolean>() {
    override fun onNext(soundPlayed: Boolean) {
        onSoundPlayed(soundPlayed)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {

    }

    /**
     * Called once for every onNext value.
     */
    fun onSoundPlayed(soundPlayed: Boolean) {

    }
}
