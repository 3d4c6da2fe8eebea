/*
 * Two-valued enum with no data; it works as a named Boolean.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options.option

/**
 * Whether a deck's replace-cards-by-rule option can be switched now.
 */
enum class ReplaceCardsByRuleState {
    AVAILABLE,
    UNAVAILABLE,
}
