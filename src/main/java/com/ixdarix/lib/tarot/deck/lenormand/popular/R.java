package com.ixdarix.lib.tarot.deck.lenormand.popular;

public final class R {
}
