/*
 * Empty Hilt module installed in the activity-retained component; it declares no bindings.
 */
package com.dormelin.ixdarix.feature.skin.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
internal interface ViewModelModule
