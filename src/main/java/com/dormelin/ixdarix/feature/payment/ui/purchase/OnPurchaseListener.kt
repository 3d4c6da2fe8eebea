/*
 * Defines the callbacks a purchase dialog's host receives for an item.
 */
package com.dormelin.ixdarix.feature.payment.ui.purchase

import android.os.Parcelable

interface OnPurchaseListener<T : Parcelable> {
    fun onPurchaseCompleted(purchase: T)

    fun onPurchaseFailed(purchase: T, message: String)
}
