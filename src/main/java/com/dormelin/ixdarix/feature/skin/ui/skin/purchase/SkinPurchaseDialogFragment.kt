/*
 * Shows the purchase dialog for a skin by reusing the generic purchase dialog typed on Skin and
 * PaymentResult, with viewModelClass pointing it at SkinPurchaseViewModel. newInstance stores the
 * skin under "purchase_item" in the arguments. One success case is rerouted to the failure path.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.purchase

import android.os.Bundle
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.feature.payment.ui.purchase.OnPurchaseListener
import com.dormelin.ixdarix.feature.payment.ui.purchase.PurchaseViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SkinPurchaseDialogFragment : Hilt_SkinPurchaseDialogFragment<Skin, PaymentResult>() {
  /**
   * The cast is unchecked because generic types are erased at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override val viewModelClass = SkinPurchaseViewModel::class.java as Class<PurchaseViewModel<Skin, PaymentResult>>

  override fun showSuccess(result: Any?) {
    // A result flagged for the new payment method closes the dialog and reports onPurchaseFailed
    // with its order id; any other result gets the base success handling.
    if (result is PaymentResult && result.isUseNewPaymentMethod) {
      dismiss()
      @Suppress("UNCHECKED_CAST")
      (listener as? OnPurchaseListener<Skin>)?.onPurchaseFailed(purchaseItem, result.orderId)
      return
    }

    super.showSuccess(result)
  }

  companion object {
    fun newInstance(skin: Skin): SkinPurchaseDialogFragment {
      val args = Bundle().apply { putParcelable("purchase_item", skin) }
      return SkinPurchaseDialogFragment().apply { arguments = args }
    }
  }
}
