// Stand-in for RxAndroidAudio (com.github.piasy.rxandroidaudio.RxAmplitude): a recorder's loudness as a stream.
package com.github.piasy.rxandroidaudio;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public final class RxAmplitude {

    static final int MAX_LEVEL = 8;
    private static final int MAX_AMPLITUDE = 32767;
    private static final long INTERVAL_MS = 200;

    private RxAmplitude() {
    }

    /** Emits a level 0..8 every 200 ms while the recorder records; completes when it stops. */
    public static Observable<Integer> from(AudioRecorder recorder) {
        return Observable.interval(INTERVAL_MS, TimeUnit.MILLISECONDS)
                .takeWhile(tick -> recorder.isRecording())
                .map(tick -> recorder.getMaxAmplitude() * MAX_LEVEL / MAX_AMPLITUDE);
    }
}
