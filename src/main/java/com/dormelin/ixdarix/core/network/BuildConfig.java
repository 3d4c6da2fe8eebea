package com.dormelin.ixdarix.core.network;

public final class BuildConfig {
}
