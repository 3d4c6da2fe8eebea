package com.dormelin.ixdarix.core.extension;

public final class R {
}
