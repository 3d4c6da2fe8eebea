package com.dormelin.ixdarix.push;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
