/*
 * Binds one permission application row, choosing what the row shows from the item's state and coin
 * count. AUDITING rows show the "applying" text in amber with the audit button hidden.
 * UNAUDITED_OR_PASSED rows show the audit button only when auditCoins is at least 10, and register
 * that button for child-click callbacks. Otherwise they show a grey insufficient-coins message
 * with the count filled in.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dormelin.ixdarix.R
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyDetail
import com.dormelin.ixdarix.core.model.user.DivinerPermissionApplyState

class DivinerPermissionApplyDetailListAdapter(data: MutableList<DivinerPermissionApplyDetail>) :
    BaseQuickAdapter<DivinerPermissionApplyDetail, BaseViewHolder>(
        R.layout.item_user_diviner_permission_apply_audit,
        data
    ) {

    override fun convert(vh: BaseViewHolder, item: DivinerPermissionApplyDetail) {
        val context = vh.itemView.context
        vh.setText(R.id.tvDialogDivinerPermissionName, item.permissionName)
        when (item.state) {
            // The status text is shown and the audit button is hidden, so an item under audit
            // cannot be submitted again.
            DivinerPermissionApplyState.AUDITING -> { // 审核中
                vh.setText(
                    R.id.tvDialogDivinerPermissionAuditStateOrMessage,
                    context.getString(R.string.applying)
                )
                    .setTextColor(
                        R.id.tvDialogDivinerPermissionAuditStateOrMessage,
                        Color.parseColor("#EDBE2F")
                    )
                    .setGone(R.id.tvDialogDivinerPermissionAuditStateOrMessage, true)
                    .setGone(R.id.tvDialogDivinerPermissionAudit, false)
            }

            DivinerPermissionApplyState.UNAUDITED_OR_PASSED -> { // 未申请或审核通过
                // The threshold is inclusive. With 10 coins the button appears, while with 9 coins
                // the message is built with 9 as its argument.
                if (item.auditCoins >= 10) { // 可申请
                    vh.setGone(R.id.tvDialogDivinerPermissionAuditStateOrMessage, false)
                        .setGone(R.id.tvDialogDivinerPermissionAudit, true)
                        .addOnClickListener(R.id.tvDialogDivinerPermissionAudit)
                } else { // 余额不足
                    val message =
                        context.getString(
                            R.string.this_divination_permission_insufficient_coins_1,
                            item.auditCoins
                        )
                    vh.setText(R.id.tvDialogDivinerPermissionAuditStateOrMessage, message)
                        .setTextColor(
                            R.id.tvDialogDivinerPermissionAuditStateOrMessage,
                            Color.parseColor("#777777")
                        )
                        .setGone(R.id.tvDialogDivinerPermissionAuditStateOrMessage, true)
                        .setGone(R.id.tvDialogDivinerPermissionAudit, false)
                }
            }
        }
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

}
