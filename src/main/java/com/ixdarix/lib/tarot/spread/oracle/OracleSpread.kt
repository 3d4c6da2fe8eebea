/*
 * Builds Spread objects for oracle readings from a name; NONE is the only name, so every call
 * yields a spread with no positions.
 */
package com.ixdarix.lib.tarot.spread.oracle

import android.content.Context
import com.ixdarix.lib.tarot.view.tarot.Deck
import com.ixdarix.lib.tarot.view.tarot.IPosition
import com.ixdarix.lib.tarot.view.tarot.Spread

object OracleSpread {

    enum class Name {
        NONE
    }

    fun obtain(
        context: Context, name: Name, deck: Deck,
        enabled: Boolean = false, images: String? = null
    ): Spread {
        return when (name) {
            // The enum constant's name becomes the spread's name, and context is never used.
            Name.NONE -> Spread(name.name, deck, arrayOf<IPosition>(), null, null, enabled, 0, images)
        }
    }
}
