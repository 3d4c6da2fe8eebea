/*
 * Receives a player failure reported as two integer codes.
 */
package com.ixdarix.lib.tarot.media.sound.effect.player

interface OnSoundEffectPlayerListener {
    fun onFailed(what: Int, extra: Int)
}
