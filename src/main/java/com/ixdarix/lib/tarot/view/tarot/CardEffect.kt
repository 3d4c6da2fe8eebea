/*
 * Defines card effects by id, scale and loop flag; a Gif builds its Drawable by passing itself to
 * its generator.
 */
package com.ixdarix.lib.tarot.view.tarot

import android.graphics.drawable.Drawable

interface CardEffect {
    val id: String
    val scale: Double
    val isLoop: Boolean

    data class Gif(
        override val id: String,
        override val scale: Double,
        override val isLoop: Boolean,
        val drawableGenerator: (Gif) -> Drawable,
    ) : CardEffect
}
