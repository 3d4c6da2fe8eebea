/*
 * Receives sound effect errors: a player failure with two codes, or an exception.
 */
package com.ixdarix.lib.tarot.media.sound.effect

import com.ixdarix.lib.tarot.media.sound.effect.player.SoundEffectPlayer

interface OnSoundEffectHandleListener {
    fun onFailed(player: SoundEffectPlayer, what: Int, extra: Int)
    fun onException(e: Exception)
}
