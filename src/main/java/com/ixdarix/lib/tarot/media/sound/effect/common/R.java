package com.ixdarix.lib.tarot.media.sound.effect.common;

public final class R {
}
