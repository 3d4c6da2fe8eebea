/*
 * Adapts android.media.MediaPlayer to the SoundEffectPlayer interface by passing each call
 * straight to a single player that MediaPlayerFactory builds lazily. Because every member reads
 * mediaPlayer, the first call of any of them, release included, creates the player.
 */
package player

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.net.Uri
import com.ixdarix.lib.tarot.media.sound.effect.player.SoundEffectPlayer
import java.io.FileDescriptor

class MediaSoundEffectPlayer(
    val context: Context
) : SoundEffectPlayer(context) {

    /**
     * lazy uses its default synchronized mode, so concurrent first accesses still build only one
     * MediaPlayer.
     */
    private val mediaPlayerLazy = lazy(MediaPlayerFactory(this))
    private val mediaPlayer: MediaPlayer
        get() = mediaPlayerLazy.value

    override fun isPlaying(): Boolean = mediaPlayer.isPlaying

    override fun prepare() {
        mediaPlayer.prepare()
    }

    override fun release() {
        mediaPlayer.release()
    }

    override fun reset() {
        mediaPlayer.reset()
    }

    override fun setDataSource(afd: AssetFileDescriptor) {
        setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        // MediaPlayer lets the caller close the descriptor once setDataSource has returned, so the
        // asset descriptor is closed straight after.
        afd.close()
    }

    override fun setDataSource(uri: Uri) {
        mediaPlayer.setDataSource(context, uri)
    }

    override fun setDataSource(fd: FileDescriptor, offset: Long, length: Long) {
        mediaPlayer.setDataSource(fd, offset, length)
    }

    override fun setDataSource(resId: Int) {
        // openRawResourceFd works only for raw resources stored uncompressed; the descriptor is
        // closed after the player has taken it, as in the asset overload.
        val afd = context.resources.openRawResourceFd(resId)
        setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        afd.close()
    }

    override fun start() {
        mediaPlayer.start()
    }

    override fun stop() {
        mediaPlayer.stop()
    }

}
