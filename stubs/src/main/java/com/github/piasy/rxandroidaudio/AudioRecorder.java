// Stand-in for RxAndroidAudio (com.github.piasy.rxandroidaudio.AudioRecorder): one shared MediaRecorder.
package com.github.piasy.rxandroidaudio;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public final class AudioRecorder {

    public static final int ERROR_INTERNAL = 1;
    public static final int ERROR_NOT_PREPARED = 2;

    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private MediaRecorder recorder;
    private boolean recording;
    private long startTime;
    private OnErrorListener onErrorListener;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Sets up a recording into file; returns false (and reports ERROR_INTERNAL) when that fails. */
    public synchronized boolean prepareRecord(int audioSource, int outputFormat, int audioEncoder,
                                              int sampleRate, int bitRate, File file) {
        stopRecord();
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(audioSource);
            mr.setOutputFormat(outputFormat);
            mr.setAudioSamplingRate(sampleRate);
            mr.setAudioEncodingBitRate(bitRate);
            mr.setAudioEncoder(audioEncoder);
            mr.setOutputFile(file.getAbsolutePath());
            mr.prepare();
        } catch (IOException | RuntimeException e) {
            mr.release();
            notifyError(ERROR_INTERNAL);
            return false;
        }
        recorder = mr;
        return true;
    }

    public synchronized boolean startRecord() {
        if (recorder == null) {
            notifyError(ERROR_NOT_PREPARED);
            return false;
        }
        try {
            recorder.start();
        } catch (RuntimeException e) {
            recorder.release();
            recorder = null;
            notifyError(ERROR_INTERNAL);
            return false;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        return true;
    }

    /** Ends the recording; returns its length in whole seconds, or -1 when none was running. */
    public synchronized int stopRecord() {
        if (recorder == null) {
            return -1;
        }
        int seconds = recording ? progress() : -1;
        try {
            if (recording) {
                recorder.stop();
            }
        } catch (RuntimeException e) {
            // Stopped right after starting: no valid audio was written.
            seconds = -1;
        }
        recorder.release();
        recorder = null;
        recording = false;
        return seconds;
    }

    /** Seconds since the recording started; 0 when not recording. */
    public synchronized int progress() {
        return recording ? (int) ((SystemClock.elapsedRealtime() - startTime) / 1000) : 0;
    }

    /** The highest amplitude since the last call (0..32767); 0 when not recording. */
    public synchronized int getMaxAmplitude() {
        if (!recording) {
            return 0;
        }
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    synchronized boolean isRecording() {
        return recording;
    }

    private void notifyError(int error) {
        if (onErrorListener != null) {
            onErrorListener.onError(error);
        }
    }

    public interface OnErrorListener {
        void onError(int error);
    }
}
