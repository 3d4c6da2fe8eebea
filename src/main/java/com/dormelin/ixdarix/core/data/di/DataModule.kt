package com.dormelin.ixdarix.core.data.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * 数据模块依赖注入，不包含任何绑定方法。
 */
@Module
@InstallIn(SingletonComponent::class)
internal interface DataModule
