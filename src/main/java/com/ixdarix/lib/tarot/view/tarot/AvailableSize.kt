/*
 * Pairs an integer width and height, compared by value.
 */
package com.ixdarix.lib.tarot.view.tarot

data class AvailableSize(val width: Int, val height: Int)
