/*
 * Empty Hilt module that installs the bindings of CoroutineScopesModule in SingletonComponent,
 * giving them application-wide reach.
 */
package com.dormelin.ixdarix.core.coroutines.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = CoroutineScopesModule.class)
@Module
@InstallIn({SingletonComponent.class})
public final class HiltWrapper_CoroutineScopesModule {
}
