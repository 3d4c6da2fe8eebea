/*
 * Callbacks that the adapter gives to each deck card effects row binding, for clicks and changes.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options

import com.dormelin.ixdarix.feature.tarot.ui.function.options.option.DeckCardEffectsOption

interface FunctionOptionListDeckCardEffectsListener {

    fun onDeckCardEffectsClicked(option: DeckCardEffectsOption)

    fun onDeckCardEffectsChanged(option: DeckCardEffectsOption)
}
