package com.ixdarix.lib.tarot.spread.oracle;

public final class R {
}
