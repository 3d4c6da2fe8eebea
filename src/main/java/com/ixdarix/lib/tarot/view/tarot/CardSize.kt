/*
 * Holds card dimensions and shadow ratios; isOriginal compares by value, so any CardSize(0, 0, 0f,
 * 0f) counts as ORIGINAL.
 */
package com.ixdarix.lib.tarot.view.tarot

data class CardSize(
    val width: Int,
    val height: Int,
    val shadowRadiusRatio: Float,
    val shadowWidthRatio: Float
) {
    val isOriginal get() = this == ORIGINAL

    companion object {
        val ORIGINAL = CardSize(0, 0, 0f, 0f)
    }
}
