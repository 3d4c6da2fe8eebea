package com.ixdarix.lib.tarot.view.tarot

/** 牌阵操作状态记录。 */
class OperationState
{
    // Set and cleared only by shuffleBegin and shuffleEnd; no nesting count, so one end clears
    // overlapping begins.
    private var isShuffling = false
    private var isTouching = false
    private var isZooming = false

    /** 洗牌中。 */
    fun shuffling(): Boolean = isShuffling

    /** 触摸中 */
    fun touching(): Boolean = isTouching

    /** 缩放中 */
    fun zooming(): Boolean = isZooming

    /** 洗牌开始 */
    fun shuffleBegin() { isShuffling = true }

    /** 洗牌结束 */
    fun shuffleEnd() { isShuffling = false }

    /** 触摸开始 */
    fun touchBegin() { isTouching = true }
    /** 触摸结束 */
    fun touchEnd() { isTouching = false }

    /** 缩放开始 */
    fun zoomBegin() { isZooming = true }
    /** 缩放结束 */
    fun zoomEnd() { isZooming = false }

    override fun toString(): String
    {
        return "OperationState(shuffling=$isShuffling, touching=$isTouching, zooming=${zooming()})"
    }
}
