/*
 * Creates the MediaPlayer behind a MediaSoundEffectPlayer, giving it default audio attributes, a
 * freshly generated audio session id and an error listener that forwards what and extra to the
 * owner's onSoundEffectPlayerListener.onFailed.
 */
package player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer

class MediaPlayerFactory(
    private val owner: MediaSoundEffectPlayer
) : () -> MediaPlayer {

    companion object {
        private fun handleError(owner: MediaSoundEffectPlayer, mp: MediaPlayer, what: Int, extra: Int): Boolean {
            owner.onSoundEffectPlayerListener.onFailed(what, extra)
            // Returning true marks the error as handled, so MediaPlayer does not go on to call its
            // completion listener.
            return true
        }
    }

    override fun invoke(): MediaPlayer {
        val am = owner.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mp = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .build()
            )
            setAudioSessionId(am.generateAudioSessionId())
            setOnErrorListener { mp, what, extra ->
                handleError(owner, mp, what, extra)
            }
        }
        return mp
    }
}
