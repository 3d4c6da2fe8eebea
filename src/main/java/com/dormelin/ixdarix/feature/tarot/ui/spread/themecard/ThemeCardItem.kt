/*
 * Pairs a theme card with the URI of its card face image.
 */
package com.dormelin.ixdarix.feature.tarot.ui.spread.themecard

import android.net.Uri
import com.dormelin.ixdarix.core.model.tarot.TarotThemeCard

data class ThemeCardItem(
    val themeCard: TarotThemeCard,
    val cardFaceUri: Uri,
)
