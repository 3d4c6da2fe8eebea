package com.ixdarix.lib.tarot.deck.lenormand;

public final class R {
}
