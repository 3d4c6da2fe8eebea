package com.ixdarix.lib.tarot.media.sound.effect.player.ijkplayer;

public final class R {
}
