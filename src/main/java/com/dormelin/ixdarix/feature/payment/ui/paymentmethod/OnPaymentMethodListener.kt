package com.dormelin.ixdarix.feature.payment.ui.paymentmethod

/**
 * 支付方式选择监听器接口
 * 用于处理支付方式选择后的回调
 */
interface OnPaymentMethodListener {
    /**
     * 支付方式选择回调
     */
    fun onPaymentMethodSelected(orderId: String, tag: String)
}
