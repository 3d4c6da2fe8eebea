/*
 * Derives the table's pixel sizes from the container size, the base card size and a scale factor.
 * Properties are initialised in declaration order, so each derived value may use only the values
 * above it.
 */
package com.ixdarix.lib.tarot.view.tarot

import kotlin.math.roundToInt

data class SpreadSize(
    /**
     * 容器大小宽度。
     */
    val containerWidth: Int,
    /**
     * 容器大小高度。
     */
    val containerHeight: Int,
    /**
     * 卡的默认大小（即牌桌上每张卡显示的大小）宽度。
     */
    val defaultCardWidth: Int,
    /**
     * 卡的默认大小（即牌桌上每张卡显示的大小）高度。
     */
    val defaultCardHeight: Int,

    /**
     * 塔罗牌阴影半径和卡牌宽度的比例。
     */
    val shadowRadiusRatio: Float,
    /**
     * 塔罗牌阴影宽度和卡牌宽度的比例。
     */
    val shadowWidthRatio: Float,

    /**
     * 缩放比例系数。
     */
    val scaleFactor: Float
) {
    /**
     * 相对于默认贴图尺寸进行拉伸系数后的牌宽高。
     */
    val cardWidth = (defaultCardWidth * scaleFactor).roundToInt()
    /**
     * For example, a default size of 100 by 200 at scale 1.25 gives a card of 125 by 250.
     */
    val cardHeight = (defaultCardHeight * scaleFactor).roundToInt()

    /**
     * 牌堆可见部分的高度，为牌高的五分之四。
     */
    val stackVisibleHeight = (cardHeight / 5f * 4).roundToInt()

    /**
     * 抽牌判定的像素偏移值，按缩放后卡宽的 0.12 倍计算。
     */
    val drawDecisionOffsetOfSpread = (defaultCardWidth * 0.12f * scaleFactor).roundToInt()

    /**
     * 卡放大后的大小。
     */
    val cardSize = CardSize(cardWidth, cardHeight, shadowRadiusRatio, shadowWidthRatio)

    /**
     * 卡最大放大后的大小。
     */
    val maxCardSize = CardSize(
        (defaultCardWidth * ZoomLevel.SuperLarge.scaleFactor).roundToInt(),
        (defaultCardHeight * ZoomLevel.SuperLarge.scaleFactor).roundToInt(),
        shadowRadiusRatio, shadowWidthRatio
    )

    /**
     * The visible part of the stack is taken off the height; the width is the full container
     * width.
     */
    val availableSize = AvailableSize(containerWidth, containerHeight - stackVisibleHeight)
}
