// Stand-in for RxAndroidAudio (com.github.piasy.rxandroidaudio.PlayConfig): what RxAudioPlayer plays and how.
package com.github.piasy.rxandroidaudio;

import android.content.Context;
import android.media.AudioManager;

public final class PlayConfig {

    final Context context;
    final int rawId;
    final int streamType;

    private PlayConfig(Builder builder) {
        context = builder.context;
        rawId = builder.rawId;
        streamType = builder.streamType;
    }

    /** A raw resource of the app. */
    public static Builder res(Context context, int rawId) {
        // Only raw resources are supported here, while RxAndroidAudio's PlayConfig can also be
        // built from a file or a URL.
        return new Builder(context.getApplicationContext(), rawId);
    }

    public static final class Builder {
        private final Context context;
        private final int rawId;
        private int streamType = AudioManager.STREAM_MUSIC;

        private Builder(Context context, int rawId) {
            this.context = context;
            this.rawId = rawId;
        }

        /** An AudioManager.STREAM_* value. */
        public Builder streamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
