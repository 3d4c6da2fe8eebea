/*
 * Supplies the skin step of the generic purchase view model: Hilt injects the skin repository, and
 * requestPurchase passes the skin to purchaseSkin and wraps the outcome with asDataState.
 */
package com.dormelin.ixdarix.feature.skin.ui.skin.purchase

import com.dormelin.ixdarix.core.data.asDataState
import com.dormelin.ixdarix.core.data.repository.SkinRepository
import com.dormelin.ixdarix.core.model.pay.PaymentResult
import com.dormelin.ixdarix.core.model.skin.Skin
import com.dormelin.ixdarix.feature.payment.ui.purchase.PurchaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SkinPurchaseViewModel @Inject constructor(private val skinRepository: SkinRepository) :
  PurchaseViewModel<Skin, PaymentResult>() {

  override suspend fun requestPurchase(skin: Skin) =
    skinRepository.purchaseSkin(skin).asDataState()
}
