/*
 * Holds a card effect layout, its context, and an insertion-ordered map from each card view to its
 * effect view.
 */
package app.tarot.spread

import android.view.View
import com.ixdarix.lib.tarot.view.ICardEffectView
import com.ixdarix.lib.tarot.view.ICardView
import com.ixdarix.lib.tarot.widget.CardEffectLayout
import java.util.LinkedHashMap

class CardEffectState(val layout: CardEffectLayout) {
    val context = layout.context
    val cache = LinkedHashMap<ICardView<out View>, ICardEffectView>()
}
