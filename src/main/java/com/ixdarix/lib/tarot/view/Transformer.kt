package com.ixdarix.lib.tarot.view

/**
 * Turns a value into the one to use, e.g. the shared card back into the copy a view shows.
 */
typealias Transformer<T> = (T) -> T
