/*
 * Holds one snapshot of the theme card screen: load flags, two card lists and an error text.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.themecard

data class ThemeCardListUiState(
    val needLoad: Boolean = false,
    val isLoading: Boolean = false,
    val topThemeCards: List<ThemeCardItem>? = null,
    val allThemeCards: List<ThemeCardItem>? = null,
    val errorMessage: String? = null
)
