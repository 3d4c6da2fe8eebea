package com.ixdarix.lib.tarot.deck.oracle;

public final class R {
}
