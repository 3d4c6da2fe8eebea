/*
 * Plays short sound effects through an IjkMediaPlayer and waits for asynchronous preparation
 * before starting. start posts a delayed message to a main-looper handler, which starts the player
 * once the prepared listener has set the flag, or posts again if it has not. Errors, stop and
 * release remove pending start messages, and errors report their codes to the listener. reset
 * clears the flag, so the next prepare must finish before playback. File and resource sources go
 * through an in-memory data source that loads its whole range on the first size query and serves
 * reads from that copy.
 */
package com.ixdarix.lib.tarot.media.sound.effect.player.ijkplayer

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelFileDescriptor

import com.ixdarix.lib.tarot.media.sound.effect.player.SoundEffectPlayer

import java.io.ByteArrayOutputStream
import java.io.FileDescriptor

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import tv.danmaku.ijk.media.player.misc.IMediaDataSource

/**
 * <p>Sound effect player backed by ijkplayer.</p>
 */
class IjkSoundEffectPlayer(private val context: Context) : SoundEffectPlayer(context) {

    companion object {
        private const val MSG_START_PLAY = 801

        /**
         * Returns true for every message, but only MSG_START_PLAY acts. When not yet prepared,
         * calling start queues another message 50 ms later, so polling goes on until preparation
         * finishes or the message is removed.
         */
        fun handleStartMessage(obj: IjkSoundEffectPlayer, msg: Message): Boolean {
            when (msg.what) {
                MSG_START_PLAY -> {
                    // Start once prepared, otherwise retry after another delay.
                    if (obj.prepared) {
                        obj.mediaPlayer.start()
                    } else {
                        obj.start()
                    }
                }
            }
            return true
        }

        fun onPrepared(obj: IjkSoundEffectPlayer, mp: IMediaPlayer) {
            obj.prepared = true
        }

        /**
         * Removing pending start messages ends the polling loop, and returning true reports the
         * error as handled.
         */
        fun onPlayerError(obj: IjkSoundEffectPlayer, mp: IMediaPlayer, what: Int, extra: Int): Boolean {
            obj.handler.removeMessages(MSG_START_PLAY)
            obj.onSoundEffectPlayerListener.onFailed(what, extra)
            return true
        }

        fun onPlaybackCompleted(mp: IMediaPlayer) {
            // Nothing to do on completion.
        }

    }

    private var prepared: Boolean = false
    /**
     * Uses the main looper, so start messages are handled and mediaPlayer.start runs on the main
     * thread, whatever thread called start.
     */
    private val handler = Handler(Looper.getMainLooper(),
            {  message: Message -> handleStartMessage(this, message)})
    /**
     * Configured once at construction, and each listener forwards to a companion function with
     * this instance.
     */
    private val mediaPlayer = IjkMediaPlayer().apply {
        this.setLogEnabled(false)
        this.setAudioStreamType(AudioManager.STREAM_MUSIC)
        this.setVolume(1.0f, 1.0f)
        this.setLooping(false)
        this.setOnPreparedListener({ mp: IMediaPlayer ->
            onPrepared(this@IjkSoundEffectPlayer, mp)
        })
        this.setOnCompletionListener({ mp: IMediaPlayer ->
            onPlaybackCompleted(mp)
        })
        this.setOnErrorListener { mp, what, extra ->
            onPlayerError(this@IjkSoundEffectPlayer, mp, what, extra)
        }
    }

    override fun isPlaying(): Boolean = mediaPlayer.isPlaying

    override fun prepare() {
        mediaPlayer.prepareAsync()
    }

    override fun release() {
        handler.removeMessages(MSG_START_PLAY)
        mediaPlayer.release()
    }

    override fun reset() {
        // Clearing the flag makes any pending start message keep polling until the next prepare
        // completes.
        prepared = false
        mediaPlayer.reset()
    }

    override fun setDataSource(resId: Int) {
        // The three-argument overload duplicates the descriptor, so afd can be closed straight
        // after.
        val afd = context.resources.openRawResourceFd(resId)
        setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
    }

    override fun start() {
        // For example, if start is called at 0 ms and preparation ends at 120 ms, the player is
        // checked at 50, 100 and 150 ms and starts at 150 ms.
        handler.sendEmptyMessageDelayed(MSG_START_PLAY, 50)
    }

    override fun stop() {
        handler.removeMessages(MSG_START_PLAY)
        mediaPlayer.stop()
    }

    override fun setDataSource(afd: AssetFileDescriptor) {
        mediaPlayer.setDataSource(AssetDataSource(afd))
    }

    override fun setDataSource(uri: Uri) {
        mediaPlayer.setDataSource(context, uri)
    }

    override fun setDataSource(fd: FileDescriptor, offset: Long, length: Long) {

        // The descriptor is duplicated and wrapped with its offset and length, so the caller may close its own copy.
        // A length past the end of the file, as a caller passes for the whole file, stops at the end.
        val pfd = ParcelFileDescriptor.dup(fd)
        // For a 10,000-byte file with offset 2,000 and length Long.MAX_VALUE, the length becomes
        // 8,000.
        val afd = AssetFileDescriptor(pfd, offset, minOf(length, pfd.statSize - offset))
        mediaPlayer.setDataSource(AssetDataSource(afd))
    }

    class AssetDataSource(private val assetFd: AssetFileDescriptor) : IMediaDataSource {

        /**
         * Filled by getSize, and readAt uses it with !!, so getSize must run before any read.
         */
        private var cachedData: ByteArray? = null
        override fun close() {
            assetFd.close()
            cachedData = null
        }

        override fun getSize(): Long {
            // The returned value is the descriptor's declared length, not the size of the cached
            // copy.
            val size = assetFd.length

            if (cachedData == null) {
                //read assetFd's data to memory.
                val stream = assetFd.createInputStream()
                val out = ByteArrayOutputStream()
                val buf = ByteArray(1024)
                var readByte = stream.read(buf)
                while (readByte != -1) {
                    out.write(buf, 0, readByte)
                    readByte = stream.read(buf)
                }
                cachedData = out.toByteArray()
            }

            return size
        }

        override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
            // With 100 cached bytes, position 99 gives -1. Position 90 with size 20 gives 10
            // remaining bytes, and after the decrement, 9 bytes are copied.
            return if (position + 1 < cachedData!!.size) {
                var readSize = size
                if (position + size >= cachedData!!.size) {
                    readSize = (cachedData!!.size - position).toInt()
                    //Clamp to the buffer size and read one byte less than what remains.
                    readSize = if (readSize > buffer.size) buffer.size else readSize
                    --readSize
                }
                System.arraycopy(cachedData!!, position.toInt(), buffer, offset, readSize)
                readSize
            } else {
                -1 //Reached end of data stream
            }
        }
    }
}
