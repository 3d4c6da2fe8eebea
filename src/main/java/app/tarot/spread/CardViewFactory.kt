/*
 * Builds a new card view on each call by reflection, using the configured view class's constructor
 * that takes a Context.
 */
package app.tarot.spread

import android.view.View

import android.content.Context
import com.ixdarix.lib.tarot.view.ICardView

class CardViewFactory(private val host: CardSpreadController) : () -> ICardView<out View> {
    override operator fun invoke(): ICardView<out View> {
        val view =
            host.config.cardViewClass.getConstructor(Context::class.java)
                .newInstance(host.context)

        // A card back is applied only when a drawable exists, and the setter is then
        // force-unwrapped, so it must be set as well.
        if (host.cardBackDrawable != null) view.setCardBack(
            host.cardBackDrawable!!,
            host.cardBackSetter!!
        )

        return view
    }
}
