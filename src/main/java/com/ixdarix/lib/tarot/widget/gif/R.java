package com.ixdarix.lib.tarot.widget.gif;

public final class R {
    private R() {
    }
}
