/*
 * Holds the Mavericks state for the payment-method screen: the order identifiers, the async
 * results for the order info and the payment, and a default list of two methods, the first enabled
 * and selected and the second disabled.
 */
package com.dormelin.ixdarix.feature.payment.ui.paymentmethod

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.dormelin.ixdarix.core.model.pay.PaymentOrderInfo
import com.dormelin.ixdarix.core.model.pay.PaymentResult2
import com.dormelin.ixdarix.feature.payment.R

/**
 * 支付方式选择界面的UI状态数据类
 * 用于管理支付方式页面的状态数据
 *
 * @constructor 支付方式状态构造函数
 */
data class PaymentMethodUiState(
    val orderId: String,
    val tag: String,
    val orderInfo: Async<PaymentOrderInfo> = Uninitialized,
    val paymentMethodItemUiStates: List<PaymentMethodItemUiState> = listOf(
        PaymentMethodItemUiState(
            iconRes = R.drawable.a,
            titleRes = R.string.b,
            isEnabled = true,
            isSelected = true,
        ),
        PaymentMethodItemUiState(
            iconRes = R.drawable.c,
            titleRes = R.string.l,
            isEnabled = false,
        )
    ),

    val payOrderUiState: Async<PaymentResult2> = Uninitialized,
) : MavericksState {
    /**
     * Lets Mavericks build the initial state from PaymentMethodArgs. All other fields keep their
     * defaults, so both async values start Uninitialized.
     */
    constructor(args: PaymentMethodArgs) : this(orderId = args.orderId, tag = args.tag)
}
