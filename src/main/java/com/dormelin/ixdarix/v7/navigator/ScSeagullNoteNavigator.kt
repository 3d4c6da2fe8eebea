/*
 * Builds a Navigator that opens SeagullNoteListActivity with an int flag chosen by tarot type.
 * Because the class has no @Singleton, each injection gets a new instance.
 */
package com.dormelin.ixdarix.v7.navigator

import com.dormelin.ixdarix.core.model.tarot.TarotType
import com.dormelin.ixdarix.core.navigation.Navigator
import com.dormelin.ixdarix.core.navigation.navigator.SeagullNoteNavigator
import com.dormelin.ixdarix.v3.ui.question.seagullnote.list.SeagullNoteListActivity
import javax.inject.Inject

internal class ScSeagullNoteNavigator @Inject constructor() : SeagullNoteNavigator() {
    override val targetActivityClass: Class<*> = SeagullNoteListActivity::class.java

    override fun buildSeagullNoteNavigator(tarotType: TarotType): Navigator {
        return buildNavigator {
            // LENORMAND maps to 3 here but to 4 in the ask navigators, and ORACLE maps to 0.
            // Because the when is exhaustive, a new TarotType will not compile until it is mapped
            // here.
            putInt(
                "flag",
                when (tarotType) {
                    TarotType.TAROT -> 2
                    TarotType.LENORMAND -> 3
                    TarotType.ORACLE -> 0
                }
            )
        }
    }
}
