/*
 * Plays one of four reshuffle sounds, picked at random, whenever a shuffle that is not silent
 * ends.
 */
package com.ixdarix.lib.tarot.media.sound.effect.common

import android.content.Context
import com.ixdarix.lib.tarot.media.sound.effect.SoundEffectHandler
import kotlin.random.Random

class CommonSoundEffectHandler(context: Context): SoundEffectHandler(context) {
    companion object {
        private val soundFiles = arrayOf(
            "reshuffle_1.mp3",
            "reshuffle_2.mp3",
            "reshuffle_3.mp3",
            "reshuffle_4.mp3",
        )

        private fun obtainSoundEffectAssetsFilePath(fileName: String): String {
            return "tarot/soundeffect/common/$fileName"
        }
    }

    override fun onPlayShuffleEndSound(silent: Boolean) {
        if (silent) return

        // nextInt(size) returns an index from 0 to 3, so any of the four files can play.
        val index = Random.nextInt(soundFiles.size)
        // For example, index 1 opens "tarot/soundeffect/common/reshuffle_2.mp3". An error from
        // openFd is raised here, outside the try block in play.
        val fd = context.assets.openFd(obtainSoundEffectAssetsFilePath(soundFiles[index]))
        play(fd)
    }
}
