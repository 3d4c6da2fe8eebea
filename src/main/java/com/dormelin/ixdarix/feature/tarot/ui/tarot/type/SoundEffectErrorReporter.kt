/*
 * Forwards sound effect errors to the crash reporter; player failures carry no exception, so one
 * is built from the player's class name and its what and extra codes.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.type

import com.ixdarix.lib.tarot.media.sound.effect.OnSoundEffectHandleListener
import com.ixdarix.lib.tarot.media.sound.effect.player.SoundEffectPlayer
import com.dormelin.ixdarix.core.designsystem.util.CrashReporter

internal class SoundEffectErrorReporter : OnSoundEffectHandleListener {
    override fun onException(e: java.lang.Exception) {
        CrashReporter.recordException(e)
    }

    override fun onFailed(
        soundEffectPlayer: SoundEffectPlayer,
        what: Int,
        extra: Int,
    ) {
        CrashReporter.recordException(
            RuntimeException("player: ${soundEffectPlayer.javaClass.name}, what: $what, extra: $extra"),
        )
    }
}
