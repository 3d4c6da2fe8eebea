package app.tarot.spread

import com.ixdarix.lib.tarot.widget.CardEffectLayout
import java.util.LinkedHashMap

/**
 * The cache keeps keys in insertion order because it is a LinkedHashMap.
 */
class CardEffectState(val layout: CardEffectLayout) {
    val context = layout.context
    val cache = LinkedHashMap<Any, Any>()
}
