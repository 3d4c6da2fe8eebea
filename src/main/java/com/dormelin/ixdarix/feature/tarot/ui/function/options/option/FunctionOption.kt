/*
 * Declares the shared shape of every options-list row: a kind constant, the option, a title, an
 * optional subtitle, a title color and a free-form tag.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options.option

import androidx.annotation.ColorInt

sealed interface FunctionOption {
    val viewType: Int

    val option: Option

    val title: String

    val subTitle: String?

    @get:ColorInt
    val titleColor: Int

    val tag: Any?

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    annotation class Type

    /**
     * These are the row kind values; PlaceholderOption's default of 0 matches none of them.
     */
    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_PREFERENCE = 2
        const val TYPE_RESET_DEFAULT_PREFERENCES = 3
        const val TYPE_DECK_CARD_EFFECTS = 4
    }
}
