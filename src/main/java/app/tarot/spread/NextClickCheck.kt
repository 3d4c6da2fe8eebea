/*
 * Reports true when the record has no next click position, and false otherwise.
 */
package app.tarot.spread

import com.ixdarix.lib.tarot.view.tarot.SpreadOperationRecord

/**
 * 回报是否已无下一个点击位置
 */
class NextClickCheck(
    private val owner: TarotSpreadController,
    private val setResult: (Boolean) -> Unit,
    private val record: SpreadOperationRecord
) : () -> Unit {
    override fun invoke() {
        // Nothing is reported at all while the owner has no positions.
        if (owner.hasPositions()) setResult(
            record.nextClickPosition() == null
        )
    }
}
