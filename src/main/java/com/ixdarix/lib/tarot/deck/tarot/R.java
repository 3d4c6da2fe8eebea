package com.ixdarix.lib.tarot.deck.tarot;

public final class R {
}
