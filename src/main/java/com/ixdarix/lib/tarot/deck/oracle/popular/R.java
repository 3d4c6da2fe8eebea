package com.ixdarix.lib.tarot.deck.oracle.popular;

public final class R {
}
