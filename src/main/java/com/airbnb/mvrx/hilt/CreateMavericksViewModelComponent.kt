/*
 * Hilt entry point on SingletonComponent, reachable from code outside injection through the
 * application component.
 */
package com.airbnb.mvrx.hilt

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@EntryPoint
interface CreateMavericksViewModelComponent {
  fun c(): MavericksViewModelComponentBuilder
}
