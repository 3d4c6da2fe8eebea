/*
 * Describes a card deck: its cards, named groups of card names, cards to leave out, and drawing
 * settings such as paper texture, aspect ratio and shadow ratios. By default one group under
 * CardGroupId.AllCards holds every card name in card order. equals and hashCode are overridden so
 * the excludeCards array is compared by content rather than by reference.
 */
package com.ixdarix.lib.tarot.view.tarot

/** 卡组。 */
data class Deck
(
    /** 卡组名 */
    val name: String,
    /** 卡组卡牌 */
    val cards: List<Card>,
    /** 卡牌分组 */
    val cardGroups: List<CardGroup> = listOf(CardGroup(CardGroupId.AllCards, cards.map { it.name } )),
    /** 不添加到卡组中的牌。 */
    val excludeCards: Array<ExcludeCard> = arrayOf(),
    /** 牌底纸张肌理类型 */
    val cardRasterMode: CardRasterMode = CardRasterMode.NONE,
    /** 牌底纸张纤维肌理角度 */
    val cardRasterAngle: Int = 0,
    val aspectRatio: Float = 0.6F,
    val shadowRadiusRatio: Float = 0.0F,
    val shadowWidthRatio: Float = 0.0F,

    /** 可任意定义的标签。 */
    val tag: Any? = null,
)
{
    // 数组按内容比较
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        // The class check also rejects null, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as Deck

        if (name != other.name) return false
        if (cards != other.cards) return false
        if (cardGroups != other.cardGroups) return false
        // Two decks holding distinct arrays with equal elements still compare equal.
        if (!excludeCards.contentEquals(other.excludeCards)) return false
        if (cardRasterMode != other.cardRasterMode) return false
        if (cardRasterAngle != other.cardRasterAngle) return false
        if (aspectRatio != other.aspectRatio) return false
        if (shadowRadiusRatio != other.shadowRadiusRatio) return false
        if (shadowWidthRatio != other.shadowWidthRatio) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = name.hashCode()
        result = 31 * result + cards.hashCode()
        result = 31 * result + cardGroups.hashCode()
        // contentHashCode matches the content comparison in equals, so equal decks hash alike.
        result = 31 * result + excludeCards.contentHashCode()
        result = 31 * result + cardRasterMode.hashCode()
        result = 31 * result + cardRasterAngle
        result = 31 * result + aspectRatio.hashCode()
        result = 31 * result + shadowRadiusRatio.hashCode()
        result = 31 * result + shadowWidthRatio.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }
}
