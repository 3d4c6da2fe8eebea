package com.dormelin.ixdarix.feature.question.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * ViewModel 依赖模块（当前为空）。
 */
@Module
@InstallIn(ViewModelComponent::class)
interface ViewModelModule
