/*
 * Supplies DefaultSkinConfigs by calling provideDefaultSkinConfigs on the shared SkinModule
 * instance. The factory keeps no state and does no caching of its own, so each get call asks the
 * module again. InstanceHolder keeps a single instance of the factory.
 */
package com.dormelin.ixdarix.v7.di;

import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SkinModule_ProvidesDefaultSkinConfigsFactory implements Factory<DefaultSkinConfigs> {
  @Override
  public DefaultSkinConfigs get() {
    return providesDefaultSkinConfigs();
  }

  public static DefaultSkinConfigs providesDefaultSkinConfigs() {
    // Dagger's checkNotNullFromProvides makes a null result from the module fail right here rather
    // than later, at the point where the value is used.
    return Preconditions.checkNotNullFromProvides(SkinModule.INSTANCE.provideDefaultSkinConfigs());
  }

  public static final class InstanceHolder {
    public static final SkinModule_ProvidesDefaultSkinConfigsFactory INSTANCE = new SkinModule_ProvidesDefaultSkinConfigsFactory();
  }
}
