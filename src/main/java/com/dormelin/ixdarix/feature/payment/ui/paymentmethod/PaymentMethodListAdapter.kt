/*
 * Binds each PaymentMethodItemUiState to an inflated item view. The icon and title come from
 * resource ids, a marker drawable appears only on the selected item, and disabled items are
 * dimmed.
 */
package com.dormelin.ixdarix.feature.payment.ui.paymentmethod

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4.ViewBindingQuickAdapter
import com.dormelin.ixdarix.core.designsystem.widget.recyclerview.brvah4.ViewBindingQuickViewHolder
import com.dormelin.ixdarix.feature.payment.R
import com.dormelin.ixdarix.feature.payment.databinding.FeaturePaymentUiPaymentMethodItemBinding

/**
 * 支付方式列表适配器
 * 继承自ViewBindingQuickAdapter，用于显示支付方式列表
 */
class PaymentMethodListAdapter :
    ViewBindingQuickAdapter<PaymentMethodItemUiState, FeaturePaymentUiPaymentMethodItemBinding>() {
    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): FeaturePaymentUiPaymentMethodItemBinding {
        // attachToRoot is false because the RecyclerView attaches the item view itself. The parent
        // is passed only so the layout params are resolved.
        val binding =
            FeaturePaymentUiPaymentMethodItemBinding.inflate(
                layoutInflater,
                parent,
                false
            )

        return binding
    }

    override fun onBindViewHolder(
        holder: ViewBindingQuickViewHolder<FeaturePaymentUiPaymentMethodItemBinding>,
        position: Int,
        item: PaymentMethodItemUiState?
    ) {
        // A null item is skipped, so a recycled view keeps whatever it last showed.
        if (item == null) {
            return
        }

        val binding = holder.binding as FeaturePaymentUiPaymentMethodItemBinding

        binding.imageView.setImageResource(item.iconRes)
        binding.titleText.setText(item.titleRes)

        // Both branches set the icon so a recycled holder never keeps the previous item's marker.
        // Resource id 0 clears the image.
        if (item.isSelected) {
            binding.iconView.setImageResource(
                R.drawable.b
            )
        } else {
            binding.iconView.setImageResource(0)
        }

        // Disabled items are drawn at half opacity. Only the look changes here.
        binding.root.alpha = if (item.isEnabled) {
            1.0f
        } else {
            0.5f
        }
    }
}
