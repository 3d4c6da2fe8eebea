/*
 * Tracks whether a spread is being shuffled or touched; callers set each flag through its begin
 * and end pair and read it back.
 */
package com.ixdarix.lib.tarot.view.tarot

/** 牌阵操作状态记录。 */
class OperationState
{
    private var isShuffling = false
    // Zoom begin and end also set this flag, so a zoom reads as a touch.
    private var isTouching = false

    /** 洗牌中。 */
    fun shuffling(): Boolean = isShuffling

    /** 触摸中 */
    fun touching(): Boolean = isTouching

    /** 缩放中 */
    fun zooming(): Boolean = false

    /** 洗牌开始 */
    fun shuffleBegin() { isShuffling = true }

    /** 洗牌结束 */
    fun shuffleEnd() { isShuffling = false }

    /** 触摸开始 */
    fun touchBegin() { isTouching = true }
    /** 触摸结束 */
    fun touchEnd() { isTouching = false }

    /** 缩放开始，记为触摸 */
    fun zoomBegin() { isTouching = true }
    /** 缩放结束，记为触摸结束 */
    fun zoomEnd() { isTouching = false }

    override fun toString(): String
    {
        // zooming() always returns false, so that field always prints false.
        return "OperationState(shuffling=$isShuffling, touching=$isTouching, zooming=${zooming()})"
    }
}
