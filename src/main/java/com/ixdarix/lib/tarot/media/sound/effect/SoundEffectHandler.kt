package com.ixdarix.lib.tarot.media.sound.effect

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import androidx.annotation.RawRes
import app.soundeffect.SoundEffectPlayerFactory
import com.ixdarix.lib.tarot.media.sound.effect.player.SoundEffectPlayer
import java.io.FileDescriptor

open class SoundEffectHandler(val context: Context) {
    /**
     * Creating the player sets playerInitialized, so release() can tell whether the player was
     * ever built without building it.
     */
    private val player: SoundEffectPlayer by lazy {
        playerInitialized = true
        SoundEffectPlayerFactory(this).invoke()
    }
    internal var playerInitialized = false

    var enabled = false
    var onSoundEffectHandleListener: OnSoundEffectHandleListener? = null

    internal fun playShuffleEndSound(silent: Boolean) {
        // While disabled, no subclass hook runs, so no sound file is opened or played.
        if (!enabled) return

        onPlayShuffleEndSound(silent)
    }

    /**
     * Called when a shuffle has ended.
     * @param silent whether the shuffle was a silent one; in that case no sound is expected to be played
     */
    open fun onPlayShuffleEndSound(silent: Boolean) {}

    /**
     * Called on release, after the player (if it was created) has been released
     */
    open fun onRelease() {}

    internal fun release() {
        // Reading player here while it is unbuilt would create a player just to release it.
        if (playerInitialized) {
            // A playing player is stopped before it is released.
            if (player.isPlaying()) {
                player.stop()
            }
            player.release()
        }

        // Runs even when no player was created, after any player release.
        onRelease()
    }

    /**
     * Play sound from assets.
     * @param afd can be obtained through openFd(String)
     */
    open fun play(afd: AssetFileDescriptor) {
        // Errors from setting the source, preparing or starting go to the listener; with no
        // listener they are only printed, so play never throws to the caller.
        try {
            player.let {
                if (it.isPlaying()) {
                    it.stop()
                }
                // reset() clears the previous source, which must happen before a new
                // setDataSource.
                it.reset()
                it.setDataSource(afd)
                it.prepare()
                it.start()
            }
        } catch (e: Exception) {
            onSoundEffectHandleListener?.onException(e) ?: e.printStackTrace()
        }
    }

    /**
     * Play sound from URI.
     */
    open fun play(uri: Uri) {
        try {
            player.let {
                if (it.isPlaying()) {
                    it.stop()
                }
                it.reset()
                it.setDataSource(uri)
                it.prepare()
                it.start()
            }
        } catch (e: Exception) {
            onSoundEffectHandleListener?.onException(e) ?: e.printStackTrace()
        }
    }

    /**
     * Play sound from FileDescriptor.
     */
    open fun play(fd: FileDescriptor) {
        try {
            player.let {
                if (it.isPlaying()) {
                    it.stop()
                }
                it.reset()
                // Length large enough to read the whole file
                it.setDataSource(fd, 0, 0x7ffffffffffffffL)
                it.prepare()
                it.start()
            }
        } catch (e: Exception) {
            onSoundEffectHandleListener?.onException(e) ?: e.printStackTrace()
        }
    }

    /**
     * Play sound from res id
     */
    open fun play(@RawRes resId: Int) {
        // The raw resource descriptor is passed to the AssetFileDescriptor overload.
        play(context.resources.openRawResourceFd(resId))
    }
}
