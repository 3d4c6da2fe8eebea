/*
 * Plays one short audio clip at a time through a single IjkMediaPlayer, from a raw resource, a
 * local file or a URL that may go through the cache proxy. Each play method sets the source and
 * starts an asynchronous prepare, and the prepared callback then starts playback. On completion or
 * error the player is first stopped and reset, and then the optional listener is called. Because
 * of that reset, a new play call after a clip ends or fails begins from the idle state.
 */
package com.dormelin.ixdarix.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.dormelin.ixdarix.app.VideoCacheManager;
import com.dormelin.ixdarix.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class SCAudioPlayer {

    public final static String TAG = SCAudioPlayer.class.getSimpleName();

    public final IjkMediaPlayer mediaPlayer;

    public @Nullable OnCompletionListener completionListener;
    public @Nullable OnErrorListener errorListener;

    public SCAudioPlayer() {
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setLogEnabled(false);
        mediaPlayer.setOnPreparedListener(IMediaPlayer::start);
        mediaPlayer.setOnCompletionListener(this::handleCompletion);
        mediaPlayer.setOnErrorListener(this::handleError);
    }

    public final void handleCompletion(IMediaPlayer mp) {
        stopAndReset();
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    public final boolean handleError(IMediaPlayer mp, int what, int extra) {
        stopAndReset();
        if (errorListener != null) {
            return errorListener.onError(mp, what, extra);
        }
        // With no error listener set, the error is reported as handled.
        return true;
    }

    public void playRawResource(Context context, @RawRes int rawResourceId) {
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(rawResourceId);
            // A missing descriptor ends the call without touching the player.
            if (afd == null) {
                return;
            }

            // The resource is served from memory through RawDataSource, not by a file path.
            mediaPlayer.setDataSource(new RawDataSource(afd));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playFile(File file) {
        try {
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playUrl(String remoteUrl, boolean useCache) {
        try {
            if (useCache) {
                // With useCache, the player reads from the proxy URL returned by VideoCacheManager
                // instead of the remote URL.
                mediaPlayer.setDataSource(VideoCacheManager.getProxyUrl(remoteUrl));
            } else {
                mediaPlayer.setDataSource(remoteUrl);
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setCompletionListener(@Nullable OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setErrorListener(@Nullable OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 停止播放
     */
    public synchronized void stopAndReset() {
        // stop and reset share one try block, so an IllegalStateException from stop skips the
        // reset and is only logged.
        try {
            mediaPlayer.stop();
            mediaPlayer.reset();
        } catch (IllegalStateException e) {
            Log.warn(TAG, "stopPlay fail, IllegalStateException: " + e.getMessage());
        }
    }

    /**
     * Feeds a raw resource to the player from memory. getSize loads the whole descriptor into
     * cachedBytes on its first call, readAt then copies from that array, and close releases both
     * the descriptor and the bytes.
     */
    public static class RawDataSource implements IMediaDataSource {

        public AssetFileDescriptor descriptor;
        /**
         * Stays null until getSize runs, so readAt depends on getSize having been called first.
         */
        public byte[] cachedBytes;

        public RawDataSource(AssetFileDescriptor descriptor) {
            this.descriptor = descriptor;
        }

        /**
         * Copies the stream into a byte array in 1024-byte chunks until read returns -1.
         */
        public final byte[] readStream(InputStream inputStream) throws IOException {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        }

        @Override
        public void close() throws IOException {
            if (descriptor != null) {
                descriptor.close();
            }
            descriptor = null;
            cachedBytes = null;
        }

        @Override
        public long getSize() throws IOException {
            // The reported size is the descriptor's length, not the number of bytes cached.
            long length = descriptor.getLength();
            if (cachedBytes == null) {
                InputStream inputStream = descriptor.createInputStream();
                cachedBytes = readStream(inputStream);
            }

            return length;
        }

        @Override
        public int readAt(long position, byte[] buffer, int offset, int size) {
            // Reads at or past the end of the cached bytes report end of stream (-1).
            if (position >= cachedBytes.length) {
                return -1; //eof
            }
            if (position + size >= cachedBytes.length) {
                // Example: 100 cached bytes, position 90, size 20 gives a size of 10, capped at
                // the buffer length.
                size = (int) (cachedBytes.length - position); //cut data
                if (size > buffer.length) {
                    size = buffer.length;
                }
            }
            // Copies from the cached array at the requested position into the caller's buffer at
            // offset, and returns the number of bytes copied.
            System.arraycopy(cachedBytes, (int) position, buffer, offset, size);
            return size;
        }
    }

    public interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
