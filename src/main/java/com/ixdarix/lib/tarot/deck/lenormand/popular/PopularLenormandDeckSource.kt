/*
 * Supplies the 38 cards of a Lenormand deck whose images are PNG assets under
 * tarot/deck/lenormand/popular. Each card takes its LenormandCardGroup constant as its name and
 * gets an asset URI built from that name. The list follows the same order as the constants.
 */
package com.ixdarix.lib.tarot.deck.lenormand.popular

import com.ixdarix.lib.tarot.deck.lenormand.LenormandCardGroup
import com.ixdarix.lib.tarot.deck.lenormand.LenormandSource
import com.ixdarix.lib.tarot.util.toAssetUri
import com.ixdarix.lib.tarot.view.tarot.Card

class PopularLenormandDeckSource: LenormandSource() {

    /**
     * Spaces become underscores and the whole name is lowercased. So "Man A" maps to
     * tarot/deck/lenormand/popular/man_a.png, and "Crossroads" maps to crossroads.png in the same
     * folder.
     */
    private fun createCard(name: String): Card {
        val fileName = "${name.replace(" ", "_")}.png"
            .lowercase()
        return Card(
            name,
            "tarot/deck/lenormand/popular/$fileName".toAssetUri()
        )
    }

    /**
     * Runs only once, through the lazy lenormandCards. The cards keep this order, which
     * LenormandDeck copies into the deck it builds.
     */
    override fun onCreateLenormandCards(): List<Card> = listOf(
        createCard(LenormandCardGroup.Lenormand.RIDER),
        createCard(LenormandCardGroup.Lenormand.CLOVER),
        createCard(LenormandCardGroup.Lenormand.SHIP),
        createCard(LenormandCardGroup.Lenormand.HOUSE),
        createCard(LenormandCardGroup.Lenormand.TREE),
        createCard(LenormandCardGroup.Lenormand.CLOUDS),
        createCard(LenormandCardGroup.Lenormand.SNAKE),
        createCard(LenormandCardGroup.Lenormand.COFFIN),
        createCard(LenormandCardGroup.Lenormand.BOUQUET),
        createCard(LenormandCardGroup.Lenormand.SCYTHE),
        createCard(LenormandCardGroup.Lenormand.WHIPS),
        createCard(LenormandCardGroup.Lenormand.BIRDS),
        createCard(LenormandCardGroup.Lenormand.CHILD),
        createCard(LenormandCardGroup.Lenormand.FOX),
        createCard(LenormandCardGroup.Lenormand.BEAR),
        createCard(LenormandCardGroup.Lenormand.STARS),
        createCard(LenormandCardGroup.Lenormand.STORK),
        createCard(LenormandCardGroup.Lenormand.DOG),
        createCard(LenormandCardGroup.Lenormand.TOWER),
        createCard(LenormandCardGroup.Lenormand.GARDEN),
        createCard(LenormandCardGroup.Lenormand.MOUNTAIN),
        createCard(LenormandCardGroup.Lenormand.CROSSROADS),
        createCard(LenormandCardGroup.Lenormand.MICE),
        createCard(LenormandCardGroup.Lenormand.HEART),
        createCard(LenormandCardGroup.Lenormand.RING),
        createCard(LenormandCardGroup.Lenormand.BOOK),
        createCard(LenormandCardGroup.Lenormand.LETTER),
        createCard(LenormandCardGroup.Lenormand.MAN_A),
        createCard(LenormandCardGroup.Lenormand.MAN_B),
        createCard(LenormandCardGroup.Lenormand.LADY_A),
        createCard(LenormandCardGroup.Lenormand.LADY_B),
        createCard(LenormandCardGroup.Lenormand.LILIES),
        createCard(LenormandCardGroup.Lenormand.SUN),
        createCard(LenormandCardGroup.Lenormand.MOON),
        createCard(LenormandCardGroup.Lenormand.KEY),
        createCard(LenormandCardGroup.Lenormand.FISH),
        createCard(LenormandCardGroup.Lenormand.ANCHOR),
        createCard(LenormandCardGroup.Lenormand.CROSS),
    )

}
