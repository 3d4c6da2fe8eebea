/*
 * Splits the skin screen into pages by ownership, one constant per page.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin

/**
 * The pages of the skin screen: skins the user owns and skins still for sale.
 */
enum class SkinTab {
    OWNED,
    UNOWNED,
}
