/*
 * Dagger module installed in the ViewModel component that declares no bindings.
 */
package com.dormelin.ixdarix.v3.ui.wallet

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
interface WalletViewModelModule {
}
