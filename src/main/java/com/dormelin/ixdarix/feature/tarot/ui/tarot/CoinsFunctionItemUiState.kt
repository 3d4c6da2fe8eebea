package com.dormelin.ixdarix.feature.tarot.ui.tarot

/**
 * One coins function of the deck in use, as a row of the table's menu: [coin] is the function id
 * that a click adds coins for, [title] its name and [price] the second line (its English name).
 */
data class CoinsFunctionItemUiState(
    val coin: String,
    val title: String,
    val price: String,
)
