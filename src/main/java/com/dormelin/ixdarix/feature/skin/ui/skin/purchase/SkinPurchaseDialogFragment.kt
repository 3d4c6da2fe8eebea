package com.dormelin.ixdarix.feature.skin.ui.skin.purchase

import android.os.Bundle
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.skin.Skin
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SkinPurchaseDialogFragment : Hilt_SkinPurchaseDialogFragment<Skin, PaymentResult>() {
  override val viewModelClass = SkinPurchaseViewModel::class.java

  /**
   * A result flagged for the new payment method closes the dialog and is reported as a failure
   * carrying its order id, skipping the base handling; a null result falls through to it.
   */
  override fun onPaymentResult(result: PaymentResult?) {
    if (result?.isUseNewPaymentMethod == true) {
      dismiss()
      listener?.onPurchaseFailed(purchaseItem, result.orderId)
      return
    }

    super.onPaymentResult(result)
  }

  companion object {
    fun newInstance(skin: Skin): SkinPurchaseDialogFragment {
      val args = Bundle().apply { putParcelable("purchase_item", skin) }
      return SkinPurchaseDialogFragment().apply { arguments = args }
    }
  }
}
