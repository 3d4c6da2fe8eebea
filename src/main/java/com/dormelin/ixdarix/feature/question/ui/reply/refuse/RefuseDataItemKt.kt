@file:JvmName("RefuseDataItemKt")

package com.dormelin.ixdarix.feature.question.ui.reply.refuse

import com.dormelin.ixdarix.core.model.question.reply.refuse.RefuseItem
import com.dormelin.ixdarix.core.model.question.reply.refuse.RefuseResult

/**
 * Maps the item's reason into the reason field, keeping id for the selection.
 */
fun RefuseItem.toRefuseDataItem(): RefuseDataItem = RefuseDataItem.RefuseItem(id, reason)

/**
 * Count stays a String and is shown as given, with no formatting.
 */
fun RefuseResult.toRefuseReasonItem(): RefuseDataItem = RefuseDataItem.RefuseReason(reason, count)
