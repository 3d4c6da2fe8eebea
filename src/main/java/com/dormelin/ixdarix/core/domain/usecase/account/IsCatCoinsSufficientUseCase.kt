/*
 * Reports whether the account has enough cat coins for an amount by delegating to AccountProvider.
 */
package com.dormelin.ixdarix.core.domain.usecase.account

import com.dormelin.ixdarix.core.data.provider.AccountProvider

class IsCatCoinsSufficientUseCase(
    private val accountProvider: AccountProvider
) {
    operator fun invoke(amount: Int): Boolean {
        return accountProvider.hasEnoughCatCoins(amount)
    }
}
