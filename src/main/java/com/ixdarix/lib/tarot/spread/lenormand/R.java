package com.ixdarix.lib.tarot.spread.lenormand;

public final class R {
}
