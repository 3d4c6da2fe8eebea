// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IMediaPlayer): the player interface its listeners receive.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * This covers only part of ijkplayer's IMediaPlayer: pause, seekTo, getCurrentPosition and
 * listeners such as buffering or info are absent.
 */
public interface IMediaPlayer {

    void setDataSource(String path) throws IOException;

    void setDataSource(Context context, Uri uri) throws IOException;

    void setDataSource(FileDescriptor fd) throws IOException;

    void setDataSource(IMediaDataSource mediaDataSource);

    void prepareAsync() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    void reset();

    void release();

    boolean isPlaying();

    /** Duration in milliseconds. */
    long getDuration();

    void setAudioStreamType(int streamType);

    void setVolume(float leftVolume, float rightVolume);

    void setLooping(boolean looping);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
