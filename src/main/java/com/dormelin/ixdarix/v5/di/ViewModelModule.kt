/*
 * Dagger module installed in the ViewModel component with no bindings.
 */
package com.dormelin.ixdarix.v5.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
interface ViewModelModule {
}
