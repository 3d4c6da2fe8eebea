/*
 * Names one card to leave out of a deck, with an optional tag.
 */
package com.ixdarix.lib.tarot.view.tarot

data class ExcludeCard
(
    /** 卡牌名称 */
    val name: String,
    /** 可任意定义的标签。 */
    val tag: Any? = null,
)
