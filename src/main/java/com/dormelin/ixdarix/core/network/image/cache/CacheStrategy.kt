/*
 * App-level names for Glide's disk cache strategies, with a one-to-one mapping to
 * DiskCacheStrategy.
 */
package com.dormelin.ixdarix.core.network.image.cache

import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Disk caching of a loaded image, named apart from Glide so callers don't import it. */
enum class CacheStrategy {
    /** Both the source data and the decoded resource. */
    ALL,

    /** Nothing. */
    NONE,

    /** The source data only. */
    DATA,

    /** The decoded, transformed resource only. */
    RESOURCE,

    /** Glide chooses from the data source and encoding. */
    AUTOMATIC,
}

/**
 * The when is exhaustive, so a new entry will not compile until it is mapped. Each entry maps to
 * the Glide constant of the same name.
 */
fun CacheStrategy.toDiskCacheStrategy(): DiskCacheStrategy = when (this) {
    CacheStrategy.ALL -> DiskCacheStrategy.ALL
    CacheStrategy.NONE -> DiskCacheStrategy.NONE
    CacheStrategy.DATA -> DiskCacheStrategy.DATA
    CacheStrategy.RESOURCE -> DiskCacheStrategy.RESOURCE
    CacheStrategy.AUTOMATIC -> DiskCacheStrategy.AUTOMATIC
}
