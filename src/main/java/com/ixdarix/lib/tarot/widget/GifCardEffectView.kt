/*
 * Draws a GIF card effect over a card and keeps it with the card. Setting cardEffect builds the
 * image with the effect's own generator. updateWithCardView then sizes and places this view from
 * the card's layout size, translation and rotation, and tryPlayCardEffect starts the image. If
 * updateWithCardView runs before an effect is set, it uses a scale of 1.
 */
package com.ixdarix.lib.tarot.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.ixdarix.lib.tarot.view.ICardEffectView
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.view.tarot.CardEffect
import pl.droidsonroids.gif.GifDrawable
import kotlin.math.roundToInt

/**
 * Shows a GIF card effect over a drawn card: [CardEffect.scale] times the card's size, centred on
 * the card and turned with it.
 */
class GifCardEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr), ICardEffectView {

    /** The effect shown; its drawable is made by the effect's generator. */
    var cardEffect: CardEffect.Gif? = null
        set(value) {
            field = value
            // A null effect clears the image; otherwise the generator receives the effect itself.
            setImageDrawable(value?.let { it.drawableGenerator(it) })
        }

    override val cardEffectView: View
        get() = this

    init {
        scaleType = ScaleType.FIT_XY
    }

    override fun setCardEffect(cardEffect: CardEffect) {
        // Other effect kinds are ignored, leaving the current effect and image in place.
        if (cardEffect is CardEffect.Gif) {
            this.cardEffect = cardEffect
        }
    }

    override fun updateWithCardView(cardView: ICardView<*>) {
        val card = cardView.cardView
        val scale = cardEffect?.scale ?: 1.0
        val cardParams = card.layoutParams
        // The card's declared layout size is preferred. Wrap or match values (not above 0) and
        // missing params fall back to its measured size, which is 0 before layout.
        val cardWidth = cardParams?.width?.takeIf { it > 0 } ?: card.width
        val cardHeight = cardParams?.height?.takeIf { it > 0 } ?: card.height
        val width = (cardWidth * scale).roundToInt()
        val height = (cardHeight * scale).roundToInt()
        val params = layoutParams ?: FrameLayout.LayoutParams(width, height)
        params.width = width
        params.height = height
        layoutParams = params
        // Shifting by half the growth keeps both centres aligned. For example, a 100 x 160 card at
        // scale 1.5 gives a 150 x 240 effect, moved 25 left and 40 up from the card's offset. Both
        // views turn about their default centre pivot, so the rotation matches.
        translationX = card.translationX - (width - cardWidth) / 2f
        translationY = card.translationY - (height - cardHeight) / 2f
        rotation = card.rotation
    }

    /**
     * Plays the GIF; [following] keeps it looping, otherwise it plays once.
     */
    override fun tryPlayCardEffect(following: Boolean) {
        val gif = drawable as? GifDrawable
        if (gif != null) {
            // For a GifDrawable, a loop count of 0 means endless. reset rewinds it, so each call
            // plays from the first frame.
            gif.loopCount = if (following) 0 else 1
            gif.reset()
            gif.start()
        } else {
            (drawable as? android.graphics.drawable.Animatable)?.start()
        }
    }
}
