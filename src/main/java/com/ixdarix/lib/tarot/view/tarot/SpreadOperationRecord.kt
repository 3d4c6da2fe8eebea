/*
 * Tracks one spread's drawing progress. Regular positions are drawn first through nextPosition and
 * drawCard; only after they are all gone does drawCard take moon positions, which are also queued
 * for clicking. nextClickPosition peeks at the next position to reveal and moveNextClickPosition
 * pops it, going through the click list first and then the drawn moon positions. After drawStarted
 * is called, moonPositions returns null.
 */
package com.ixdarix.lib.tarot.view.tarot

class SpreadOperationRecord(
    spread: Spread
) {
    /**
     * 是否已经进入抽牌阶段。
     * 进入抽牌阶段后就不允许调整月亮位置了。
     */
    private var drawStarted: Boolean = false

    /**
     * 还未抽完的牌位。
     */
    private val pendingPositions: MutableList<IPosition>

    /**
     * 还未抽完的，有效的牌位。
     */
    private val pendingClickPositions: MutableList<IPosition>

    /**
     * 还未抽完的月亮位置。
     * 该值非空代表 [spread] 含有月亮位置。
     */
    private val remainingMoonPositions: MutableList<MoonPosition>?

    /**
     * 需要显示的月亮位置。
     * 该值非空代表 [spread] 含有月亮位置。
     */
    private val shownMoonPositions: MutableList<MoonPosition>?


    /**
     * 已经抽完的，可以点击显示的塔罗牌位置。
     */
    private val drawnPositions: ArrayList<IPosition>?

    init {
        pendingPositions = spread.positions.toMutableList()
        // When clickPositions is null or empty, every position is clickable. A separate copy is
        // taken so that removals from one list do not change the other.
        pendingClickPositions = spread.clickPositions?.takeIf { it.isNotEmpty() }?.toMutableList()
            ?: pendingPositions.toMutableList()
        remainingMoonPositions = spread.moonPositions?.toMutableList()
        shownMoonPositions = spread.moonPositions?.toMutableList()
        // The list of drawn moon positions exists only when the spread has moon positions. The !!
        // calls in drawCard therefore require such positions once all regular positions have been
        // drawn.
        drawnPositions = if (spread.moonPositions.isNullOrEmpty()) null else arrayListOf()
    }

    fun drawCard(position: IPosition) {
        if (pendingPositions.isNotEmpty()) {
            pendingPositions.remove(position)
        } else {
            // A drawn moon position is appended here, so moon cards become clickable in the order
            // they were drawn.
            remainingMoonPositions!!.remove(position)
            drawnPositions!!.add(position)
        }
    }

    fun drawStarted() {
        this.drawStarted = true
    }

    /**
     * Returns the live list, not a copy, so later drawCard calls show up in it.
     */
    fun moonPositions(): List<MoonPosition>? {
        return if (drawStarted) {
            null
        } else {
            remainingMoonPositions
        }
    }

    /**
     * Removes the head, then also drops any StarPosition that moves to the front. For example, [A,
     * Star, Star, B] becomes [B].
     */
    fun moveNextClickPosition() {
        if (pendingClickPositions.isNotEmpty()) {
            do {
                pendingClickPositions.removeFirst()
            } while (pendingClickPositions.firstOrNull() is StarPosition)
            return
        }

        if (!drawnPositions.isNullOrEmpty()) {
            drawnPositions.removeFirst()
        }
    }

    fun nextClickPosition(): IPosition? {
        var pos: List<IPosition>? = pendingClickPositions
        if (pendingClickPositions.isEmpty()) {
            pos = drawnPositions
            if (pos.isNullOrEmpty()) {
                return null
            }
        }

        // Here pos is non-null and non-empty.
        return pos!!.first()
    }

    fun nextPosition(): IPosition? {
        return pendingPositions.firstOrNull()
    }

    /**
     * Works once: the first call returns every moon position and empties the list, so later calls
     * return an empty list. It returns null when the spread has no moon positions.
     */
    fun showMoonPositions(): List<MoonPosition>? {
        val positions = shownMoonPositions?.toList()
        shownMoonPositions?.clear()
        return positions
    }
}
