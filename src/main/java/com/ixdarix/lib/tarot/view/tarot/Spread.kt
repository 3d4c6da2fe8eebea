/*
 * Holds the fixed description of a spread: its name, deck, card positions, optional clickable and
 * moon positions, orientation flag, theme card and grid size. Three fields are arrays, and a data
 * class compares arrays by reference, so equals and hashCode are written by hand to compare and
 * hash their contents instead.
 */
package com.ixdarix.lib.tarot.view.tarot

data class Spread(
    /**
     * 牌阵名。
     */
    val name: String,
    /**
     * 牌阵要用到的牌组。
     */
    val deck: Deck,
    /**
     * [name] 牌阵的牌位置，不允许为空。
     */
    val positions: Array<IPosition>,
    /**
     * [positions] 中的哪些位置可以被玩家点击触发翻牌行为。
     * 默认情况下 [clickPositions] 可设置为空，这种情况下所有 [positions] 中的位置都会被玩家点击触发翻牌行为。
     */
    val clickPositions: Array<IPosition>? = null,
    /**
     * [name] 牌阵的月亮位置列表，**可能为空**。
     * 月亮位置作为特殊的牌位保存。抽放时需要单独处理。
     */
    val moonPositions: Array<MoonPosition>? = null,

    /**
     * [name] 牌阵在摆放时，是否应该将牌背对着抽放者的视角。朝上的牌按照正位处理，朝下的牌按照逆位处理。
     */
    val reversed: Boolean = false,

    /**
     * 牌阵的主题牌位于哪个位置，默认没有主题牌。
     */
    val themeCardNumber: Int = 0,

    /**
     * 关联到牌阵上的额外信息。
     */
    val tag: Any? = null,

    /**
     * 牌阵行数。
     */
    val rowNumber: Int = 5,

    /**
     * 牌阵列数。
     */
    val columnNumber: Int = 5,
) {
    /**
     * Two spreads are equal only when every field matches and each array has the same elements in
     * the same order; contentEquals compares elements with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Spread

        if (name != other.name) return false
        if (deck != other.deck) return false
        if (!positions.contentEquals(other.positions)) return false
        // For each nullable array, two nulls count as equal and a null against a non-null array
        // does not. An empty clickPositions is therefore unequal to a null one, even though
        // SpreadOperationRecord treats both as "all positions clickable".
        if (clickPositions != null) {
            if (other.clickPositions == null) return false
            if (!clickPositions.contentEquals(other.clickPositions)) return false
        } else if (other.clickPositions != null) return false
        if (moonPositions != null) {
            if (other.moonPositions == null) return false
            if (!moonPositions.contentEquals(other.moonPositions)) return false
        } else if (other.moonPositions != null) return false
        if (themeCardNumber != other.themeCardNumber) return false
        if (reversed != other.reversed) return false
        if (tag != other.tag) return false
        if (rowNumber != other.rowNumber) return false
        if (columnNumber != other.columnNumber) return false

        return true
    }

    /**
     * Kept consistent with equals: arrays are hashed by content, and a null array adds 0, so
     * spreads that are equal by content always get the same hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + deck.hashCode()
        result = 31 * result + positions.contentHashCode()
        result = 31 * result + (clickPositions?.contentHashCode() ?: 0)
        result = 31 * result + (moonPositions?.contentHashCode() ?: 0)
        result = 31 * result + themeCardNumber
        result = 31 * result + reversed.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + rowNumber
        result = 31 * result + columnNumber
        return result
    }
}
