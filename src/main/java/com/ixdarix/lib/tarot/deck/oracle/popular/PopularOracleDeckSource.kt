/*
 * Supplies the 52 oracle cards, each built from a name constant in OracleCardGroup.Oracle paired
 * with a PNG asset path. Assigning an instance to OracleDeck.source makes oracleDeck() return
 * these cards. The OracleSource base calls onCreateOracleCards once, on the first read of
 * oracleCards, and reuses the list after that. createCard derives each image path from the card
 * name, so the asset files must be named to match the constants after replacement and lowercasing.
 */
package com.ixdarix.lib.tarot.deck.oracle.popular

import com.ixdarix.lib.tarot.deck.oracle.OracleCardGroup
import com.ixdarix.lib.tarot.deck.oracle.OracleSource
import com.ixdarix.lib.tarot.util.toAssetUri
import com.ixdarix.lib.tarot.view.tarot.Card
import java.util.Locale

class PopularOracleDeckSource : OracleSource() {
    /**
     * Called at most once per instance through the base class's lazy holder, so the 52 Card
     * objects are built once and shared by every later oracleDeck() call.
     */
    override fun onCreateOracleCards(): List<Card> {
        // List order follows CARD_01 through CARD_52, and that order is passed unchanged into the
        // Deck.
        return listOf(
            createCard(OracleCardGroup.Oracle.CARD_01),
            createCard(OracleCardGroup.Oracle.CARD_02),
            createCard(OracleCardGroup.Oracle.CARD_03),
            createCard(OracleCardGroup.Oracle.CARD_04),
            createCard(OracleCardGroup.Oracle.CARD_05),
            createCard(OracleCardGroup.Oracle.CARD_06),
            createCard(OracleCardGroup.Oracle.CARD_07),
            createCard(OracleCardGroup.Oracle.CARD_08),
            createCard(OracleCardGroup.Oracle.CARD_09),
            createCard(OracleCardGroup.Oracle.CARD_10),
            createCard(OracleCardGroup.Oracle.CARD_11),
            createCard(OracleCardGroup.Oracle.CARD_12),
            createCard(OracleCardGroup.Oracle.CARD_13),
            createCard(OracleCardGroup.Oracle.CARD_14),
            createCard(OracleCardGroup.Oracle.CARD_15),
            createCard(OracleCardGroup.Oracle.CARD_16),
            createCard(OracleCardGroup.Oracle.CARD_17),
            createCard(OracleCardGroup.Oracle.CARD_18),
            createCard(OracleCardGroup.Oracle.CARD_19),
            createCard(OracleCardGroup.Oracle.CARD_20),
            createCard(OracleCardGroup.Oracle.CARD_21),
            createCard(OracleCardGroup.Oracle.CARD_22),
            createCard(OracleCardGroup.Oracle.CARD_23),
            createCard(OracleCardGroup.Oracle.CARD_24),
            createCard(OracleCardGroup.Oracle.CARD_25),
            createCard(OracleCardGroup.Oracle.CARD_26),
            createCard(OracleCardGroup.Oracle.CARD_27),
            createCard(OracleCardGroup.Oracle.CARD_28),
            createCard(OracleCardGroup.Oracle.CARD_29),
            createCard(OracleCardGroup.Oracle.CARD_30),
            createCard(OracleCardGroup.Oracle.CARD_31),
            createCard(OracleCardGroup.Oracle.CARD_32),
            createCard(OracleCardGroup.Oracle.CARD_33),
            createCard(OracleCardGroup.Oracle.CARD_34),
            createCard(OracleCardGroup.Oracle.CARD_35),
            createCard(OracleCardGroup.Oracle.CARD_36),
            createCard(OracleCardGroup.Oracle.CARD_37),
            createCard(OracleCardGroup.Oracle.CARD_38),
            createCard(OracleCardGroup.Oracle.CARD_39),
            createCard(OracleCardGroup.Oracle.CARD_40),
            createCard(OracleCardGroup.Oracle.CARD_41),
            createCard(OracleCardGroup.Oracle.CARD_42),
            createCard(OracleCardGroup.Oracle.CARD_43),
            createCard(OracleCardGroup.Oracle.CARD_44),
            createCard(OracleCardGroup.Oracle.CARD_45),
            createCard(OracleCardGroup.Oracle.CARD_46),
            createCard(OracleCardGroup.Oracle.CARD_47),
            createCard(OracleCardGroup.Oracle.CARD_48),
            createCard(OracleCardGroup.Oracle.CARD_49),
            createCard(OracleCardGroup.Oracle.CARD_50),
            createCard(OracleCardGroup.Oracle.CARD_51),
            createCard(OracleCardGroup.Oracle.CARD_52),
        )
    }

    // The card name doubles as its id; "/" is not allowed in the asset file name.
    private fun createCard(name: String): Card {
        // The name string is Card's first argument, and the built path is its second. Example:
        // CARD_29 "呼风唤雨/推波助澜" becomes "tarot/deck/oracle/popular/呼风唤雨_推波助澜.png" before toAssetUri.
        // lowercase(Locale.ROOT) only affects Latin letters and avoids locale-specific case rules.
        // It lowercases the whole path, so on a case-sensitive asset store the folders and files
        // must be lowercase too.
        return Card(
            name,
            "tarot/deck/oracle/popular/${
                name.replace("/", "_")
            }.png".lowercase(Locale.ROOT).toAssetUri()
        )
    }
}
