package com.dormelin.ixdarix.feature.crash.report;

public final class BuildConfig {
}
