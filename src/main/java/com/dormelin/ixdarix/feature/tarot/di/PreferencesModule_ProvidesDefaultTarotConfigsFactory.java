/*
 * Supplies the DefaultTarotConfigs object built by PreferencesModule, with no inputs; get() and
 * the static provideDefaultTarotConfigs() return the same thing, and one shared factory instance
 * is kept in InstanceHolder.
 */
package com.dormelin.ixdarix.feature.tarot.di;

import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs;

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
    "KotlinInternalInJava",
    "cast"
})
public final class PreferencesModule_ProvidesDefaultTarotConfigsFactory implements Factory<DefaultTarotConfigs> {
  @Override
  public DefaultTarotConfigs get() {
    return provideDefaultTarotConfigs();
  }

  public static DefaultTarotConfigs provideDefaultTarotConfigs() {
    // Preconditions.checkNotNullFromProvides wraps the module result so a null return from the module fails here rather
    // than later at the injection site.
    return Preconditions.checkNotNullFromProvides(PreferencesModule.INSTANCE.provideDefaultTarotConfigs());
  }

  // Holds the single shared factory; the factory keeps no state, so one instance can serve every
  // caller.
  public static final class InstanceHolder {
    public static final PreferencesModule_ProvidesDefaultTarotConfigsFactory INSTANCE = new PreferencesModule_ProvidesDefaultTarotConfigsFactory();
  }
}
