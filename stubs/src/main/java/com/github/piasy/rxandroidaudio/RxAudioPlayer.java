// Stand-in for RxAndroidAudio (com.github.piasy.rxandroidaudio.RxAudioPlayer): one shared MediaPlayer driven through Rx.
package com.github.piasy.rxandroidaudio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

import io.reactivex.Observable;

public final class RxAudioPlayer {

    private static final RxAudioPlayer INSTANCE = new RxAudioPlayer();

    private MediaPlayer player;

    private RxAudioPlayer() {
    }

    public static RxAudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Plays the config (stopping whatever played before). Emits true and completes when playback
     * ends; errors when the sound can't be opened or the player fails.
     */
    public Observable<Boolean> play(PlayConfig config) {
        return Observable.create(emitter -> {
            stopPlay();
            MediaPlayer mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = config.context.getResources().openRawResourceFd(config.rawId);
            if (afd == null) {
                mediaPlayer.release();
                throw new IOException("Cannot open raw resource " + config.rawId);
            }
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                afd.close();
            }
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(config.streamType).build());
            mediaPlayer.setOnCompletionListener(mp -> {
                release(mp);
                emitter.onNext(true);
                emitter.onComplete();
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                release(mp);
                emitter.tryOnError(new IllegalStateException("Play failed: what " + what + ", extra " + extra));
                return true;
            });
            synchronized (this) {
                player = mediaPlayer;
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
        });
    }

    private synchronized void release(MediaPlayer mp) {
        if (player == mp) {
            player = null;
        }
        mp.release();
    }

    /** Stops and releases the current sound; returns whether one was playing. */
    public synchronized boolean stopPlay() {
        if (player == null) {
            return false;
        }
        MediaPlayer mp = player;
        player = null;
        try {
            mp.stop();
        } catch (IllegalStateException ignored) {
            // Not started yet: nothing to stop.
        }
        mp.release();
        return true;
    }
}
