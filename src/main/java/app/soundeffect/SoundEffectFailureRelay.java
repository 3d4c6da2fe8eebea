/*
 * Forwards a sound-effect player's failure callback to the listener currently registered on a
 * handler, adding the player that failed as the source of the failure.
 */
package app.soundeffect;

import com.ixdarix.lib.tarot.media.sound.effect.OnSoundEffectHandleListener;
import com.ixdarix.lib.tarot.media.sound.effect.SoundEffectHandler;
import com.ixdarix.lib.tarot.media.sound.effect.player.OnSoundEffectPlayerListener;
import com.ixdarix.lib.tarot.media.sound.effect.player.SoundEffectPlayer;

public final class SoundEffectFailureRelay implements OnSoundEffectPlayerListener {

    public final SoundEffectHandler handler;
    public final SoundEffectPlayer player;

    public SoundEffectFailureRelay(SoundEffectHandler handler, SoundEffectPlayer player) {
        this.handler = handler;
        this.player = player;
    }

    @Override
    public final void onFailed(int failure, int detail) {
        // The listener is fetched again on every failure rather than cached, so one set or
        // replaced after construction still receives it; with none set, the failure is dropped.
        final OnSoundEffectHandleListener parent = handler.getOnSoundEffectHandleListener();
        if (parent != null) {
            parent.onFailed(player, failure, detail);
        }
    }
}
