package com.ixdarix.lib.tarot;

public final class R {
}
