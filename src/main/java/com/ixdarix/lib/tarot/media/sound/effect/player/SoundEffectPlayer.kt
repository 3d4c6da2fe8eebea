/*
 * Declares an abstract sound player. SoundEffectHandler drives it in the same order for each
 * sound: stop it if it is playing, then reset, set one data source, prepare and start. At release
 * it stops the player if it is still playing and then calls release.
 */
package com.ixdarix.lib.tarot.media.sound.effect.player

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import androidx.annotation.RawRes
import java.io.FileDescriptor
import java.io.IOException

abstract class SoundEffectPlayer(context: Context) {
    /**
     * This is lateinit, so reading it before it is assigned throws.
     */
    lateinit var onSoundEffectPlayerListener: OnSoundEffectPlayerListener

    @Throws(IOException::class)
    abstract fun setDataSource(uri: Uri)
    @Throws(IOException::class)
    abstract fun setDataSource(fd: FileDescriptor, offset: Long, length: Long)
    @Throws(IOException::class)
    abstract fun setDataSource(afd: AssetFileDescriptor)
    @Throws(IOException::class)
    abstract fun setDataSource(@RawRes resId: Int)
    @Throws(IOException::class)
    abstract fun prepare()
    abstract fun start()
    abstract fun isPlaying(): Boolean
    abstract fun stop()
    abstract fun reset()
    abstract fun release()
}
