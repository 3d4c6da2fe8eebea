/*
 * The entry point the singleton component implements, letting the Hilt base class inject the
 * application.
 */
package com.dormelin.ixdarix.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * InstallIn on SingletonComponent makes the singleton component extend this interface, which is
 * why the cast in Hilt_IxdaRixApplication holds.
 */
@OriginatingElement(
    topLevelClass = IxdaRixApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface IxdaRixApplication_GeneratedInjector {
  /**
   * Implemented by the singleton component; fills IxdaRixApplication's injected fields.
   */
  void injectIxdaRixApplication(IxdaRixApplication ixdaRixApplication);
}
