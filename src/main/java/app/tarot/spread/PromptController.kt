/*
 * Shows a flip prompt at a card position. It creates the prompt view lazily by reflection and
 * rebuilds its drawable and animation only when the card size changes.
 */
package app.tarot.spread

import android.view.View
import android.animation.AnimatorSet
import android.content.Context
import com.ixdarix.lib.tarot.view.IFlipPromptView
import com.ixdarix.lib.tarot.view.tarot.CardSize
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.widget.PromptLayout
import com.ixdarix.lib.tarot.widget.TarotView
import kotlinx.coroutines.runBlocking

class PromptController(
    val promptLayout: PromptLayout,
    val config: TarotView.Config
) {
    private val context = promptLayout.context

    private lateinit var promptView: IFlipPromptView<out View>
    private var lastCardSize: CardSize? = null
    private var animator: AnimatorSet? = null

    fun showPrompt(cardSize: CardSize, maxCardSize: CardSize, position: IPosition) {
        if (!::promptView.isInitialized)
            promptView =
                config.flipPromptViewClass.getConstructor(Context::class.java).newInstance(context)
        // Layout params are refreshed on every call, even when the size is unchanged.
        promptView.flipPromptView.layoutParams = promptView.onCreateLayoutParams(cardSize)
        if (lastCardSize != cardSize){
            lastCardSize = cardSize
            // runBlocking holds the calling thread until the drawable has loaded.
            val drawable = runBlocking{
                CardFlipPromptDrawableLoader(this@PromptController, cardSize, maxCardSize).load()
            }
            promptView.setPromptDrawable(drawable)
            animator = config.resourcesLoader.onCreateCardFlipPromptAnimation(promptView)
        }
        promptLayout.showPromptView(promptView, position)
        // The first call always enters the branch above, because lastCardSize starts null, so the
        // animator has been assigned by this point.
        val a = animator!!
        // Starting only when not running keeps repeated calls from restarting the prompt
        // animation.
        if (!a.isRunning) a.start()
    }
}
