package com.ixdarix.lib.tarot.deck.tarot.popular;

public final class R {
}
