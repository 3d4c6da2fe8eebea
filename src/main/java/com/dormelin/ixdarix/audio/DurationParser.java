/*
 * Measures the playing length of remote audio one source at a time. enqueue filters and queues a
 * URL, playNext loads the head of the queue into the shared IjkMediaPlayer and prepares it without
 * playing, and onPrepared rounds the duration to whole seconds, reports it to every listener and
 * calls playNext again. The single enum instance holds the queue, the player, the listeners and
 * the parsing flag, so all callers share one queue and results arrive in queue order.
 */
package com.dormelin.ixdarix.audio;

import android.media.AudioManager;
import android.text.TextUtils;

import com.dormelin.ixdarix.app.VideoCacheManager;

import java.util.Objects;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

enum DurationParser implements IMediaPlayer.OnPreparedListener {
    INSTANCE;

    public final IjkMediaPlayer player;
    public final List<Entity> pendingEntities;
    public final List<OnRecordDurationParseListener> listeners = new ArrayList<>();

    /**
     * True from the start of playNext until it finds the queue empty; enqueue starts playNext only
     * while this is false.
     */
    public boolean parsing;
    public Entity currentEntity;

    DurationParser() {
        player = new IjkMediaPlayer();
        player.setLogEnabled(false);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // A source that fails to prepare is dropped and the queue moves on.
                playNext();
                return true;
            }
        });
        pendingEntities = new ArrayList<>();
    }

    public void addListener(OnRecordDurationParseListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void playNext() {
        parsing = true;
        // Returns the player to its idle state so the next setDataSource call is accepted.
        player.reset();
        if (pendingEntities.isEmpty()) {
            parsing = false;
            return;
        }
        try {
            currentEntity = pendingEntities.remove(0);
            if (currentEntity.useCache) {
                player.setDataSource(VideoCacheManager.getProxyUrl(currentEntity.url));
            } else {
                player.setDataSource(currentEntity.url);
            }
            // With start-on-prepared at 0 the player stops after preparing, since only the
            // duration is read.
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // A source that cannot be set is skipped by recursing to the next entry.
            playNext();
        }
    }

    public void enqueue(String remoteUrl, boolean useCache) {
        if (TextUtils.isEmpty(remoteUrl)) {
            return;
        }
        if (!remoteUrl.startsWith("http://") && !remoteUrl.startsWith("https://")) {
            return;
        }

        Entity entity = new Entity(remoteUrl, useCache);
        // The entry being prepared has already been removed from the list, so enqueuing it again
        // queues a second parse.
        if (pendingEntities.contains(entity)) {
            return;
        }
        pendingEntities.add(entity);
        if (!parsing) {
            playNext();
        }
    }

    public void removeListener(OnRecordDurationParseListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // 音频播放时长，四舍五入
        float duration = mp.getDuration() / (float) 1000;
        // Example: 2499 ms gives 2.499 and rounds to 2, while 2500 ms gives 2.5 and rounds half up
        // to 3.
        int durationInt = new BigDecimal(duration).setScale(0, RoundingMode.HALF_UP).intValue();
        // Iterating from the end lets a listener remove itself during its callback without the
        // next listener being skipped.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            OnRecordDurationParseListener listener = listeners.get(i);
            listener.onDurationParse(currentEntity.url, durationInt);
        }
        playNext();
    }

    public static class Entity {
        public String url;
        public boolean useCache;

        public Entity(String url, boolean useCache) {
            this.url = url;
            this.useCache = useCache;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            Entity entity = (Entity) object;
            // The same URL with a different useCache value counts as a separate entry.
            return useCache == entity.useCache && Objects.equals(url, entity.url);
        }

        @Override
        public int hashCode() {
            return Objects.hash(url, useCache);
        }
    }
}
