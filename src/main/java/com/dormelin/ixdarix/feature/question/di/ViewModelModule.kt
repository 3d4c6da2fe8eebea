/*
 * Binds RefuseViewModel's assisted factory into the Mavericks Hilt factory map, keyed by the
 * ViewModel class, so Mavericks can build it inside MavericksViewModelComponent.
 */
package com.dormelin.ixdarix.feature.question.di

import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.MavericksViewModelComponent
import com.airbnb.mvrx.hilt.ViewModelKey
import com.dormelin.ixdarix.feature.question.ui.reply.refuse.RefuseViewModel
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.multibindings.IntoMap

/**
 * ViewModel 依赖模块：Mavericks 的 ViewModel 工厂映射。
 */
@Module
@InstallIn(MavericksViewModelComponent::class)
interface ViewModelModule {

    /**
     * Each further ViewModel needs its own bound method with its own key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RefuseViewModel::class)
    fun refuseViewModelFactory(factory: RefuseViewModel.Factory): AssistedViewModelFactory<*, *>
}
