/*
 * Two row shapes share one list type: selectable items keyed by id, and reason-count pairs.
 */
package com.dormelin.ixdarix.feature.question.ui.reply.refuse

sealed class RefuseDataItem {
    data class RefuseItem(val id: String, val reason: String) : RefuseDataItem()

    data class RefuseReason(val reason: String, val count: String) : RefuseDataItem()
}
