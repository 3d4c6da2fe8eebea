/*
 * Identifies card groups by string id; AllCards is one fixed, shared instance.
 */
package com.ixdarix.lib.tarot.view.tarot

interface CardGroupId {

    val id: String

    object AllCards : CardGroupId {

        override val id: String = "____all_cards"
    }

}
