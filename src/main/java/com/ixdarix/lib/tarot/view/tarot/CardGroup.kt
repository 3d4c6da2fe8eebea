/*
 * Ties a group id to the names of the cards in that group.
 */
package com.ixdarix.lib.tarot.view.tarot

data class CardGroup(val id: CardGroupId, val cardNames: List<String>)
