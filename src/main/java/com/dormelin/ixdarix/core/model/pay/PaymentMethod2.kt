/*
 * Payment method serialized as the string codes "0" and "1" rather than as its constant names.
 */
package com.dormelin.ixdarix.core.model.pay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PaymentMethod2 {
    @SerialName("0")
    ALIPAY,

    @SerialName("1")
    WECHAT;
}
