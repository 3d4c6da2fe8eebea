package com.dormelin.ixdarix.feature.tarot.ui.deck.list

import android.os.Parcelable
import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.feature.tarot.ui.deck.DeckSelectedCard
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the deck list screen, put under Mavericks.KEY_ARG by
 * [DeckListActivity.startDeckList] and handed to its fragments with asMavericksArgs().
 *
 * @property isInSpreadMode the table holds a spread with positions.
 * @property deckSelectedCards the cards drawn on the table, shown as selected.
 * @property isFromActivity started from an activity rather than built by a fragment.
 * @property isNeedShowDeckCategoryListOnFirst open on the category list instead of the decks.
 * @property isFromSelection opened to pick cards; the decks are always shown first.
 * @property openMainOnNoSpecifiedType applying a deck opens the table instead of notifying it.
 * @property isReadOnly the selected cards cannot be changed.
 */
@Parcelize
data class DeckListArgs(
    val tarotType: TarotType,
    val isInSpreadMode: Boolean = false,
    val deckSelectedCards: ArrayList<DeckSelectedCard> = ArrayList(),
    val isFromActivity: Boolean = true,
    val isNeedShowDeckCategoryListOnFirst: Boolean = false,
    val isFromSelection: Boolean = false,
    val openMainOnNoSpecifiedType: Boolean = false,
    val isReadOnly: Boolean = false,
) : Parcelable
