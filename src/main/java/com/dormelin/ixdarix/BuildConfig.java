package com.dormelin.ixdarix;

public final class BuildConfig {
}
