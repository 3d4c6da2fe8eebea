package com.dormelin.ixdarix.feature.payment.ui.paymentmethod

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the payment method list: its icon and title, whether it can be chosen and whether
 * it is the chosen one.
 */
data class PaymentMethodItemUiState(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val isEnabled: Boolean,
    val isSelected: Boolean = false,
)
