package com.dormelin.ixdarix.feature.payment.ui.paymentmethod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 支付方式选择参数数据类
 * 用于传递支付相关的参数信息
 *
 * @param orderId 订单ID
 * @param tag 标签
 */
@Parcelize
data class PaymentMethodArgs(
    val orderId: String,
    val tag: String,
) : Parcelable
