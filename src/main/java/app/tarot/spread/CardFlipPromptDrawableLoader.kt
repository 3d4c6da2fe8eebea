/*
 * Asks the controller's configured resources loader for a card-flip prompt drawable sized from the
 * given card and maximum sizes.
 */
package app.tarot.spread

import android.graphics.drawable.Drawable

import com.ixdarix.lib.tarot.view.tarot.CardSize

/**
 * 翻牌提示加载器
 */
class CardFlipPromptDrawableLoader internal constructor(
    private val manager: PromptController,
    private val cardSize: CardSize,
    private val maxCardSize: CardSize,
) {

    /**
     * 创建翻牌提示的 Drawable
     */
    suspend fun load(): Drawable {
        // The !! throws NullPointerException if the loader returns null.
        return manager.config.resourcesLoader.onCreateCardFlipPromptDrawable(
            cardSize,
            maxCardSize,
        )!!
    }

}
