package com.dormelin.ixdarix.feature.payment.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * Dagger Hilt Module for ViewModel dependencies.
 * 支付功能的ViewModel依赖注册模块
 */
@Module
@InstallIn(ViewModelComponent::class)
interface ViewModelModule
