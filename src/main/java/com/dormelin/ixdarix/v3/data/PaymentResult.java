/*
 * Holds an order id and a newpay flag that Gson reads from JSON.
 */
package com.dormelin.ixdarix.v3.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PaymentResult {
    @SerializedName("newpay")
    private String isUseNewPaymentMethod;
    /**
     * 订单号
     */
    @SerializedName("order_id")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    /**
     * 是否可以使用新付款方式
     *
     * @return true 表示可以使用新付款方式
     */
    public boolean isUseNewPaymentMethod() {
        // Only the exact string 1 gives true; null, 0 or any other text gives false.
        return Objects.equals(isUseNewPaymentMethod, "1");
    }
}
