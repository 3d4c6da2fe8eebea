/*
 * Supplies UserTarotPreferences: get resolves a Context, AccountProvider, UserDao and
 * DefaultTarotConfigs from four provider fields and passes them to the static
 * providesUserTarotPreferences, which delegates to DomainModule.INSTANCE. It mirrors the skin
 * factory except that no Json is supplied.
 */
package com.dormelin.ixdarix.core.domain.di;

import android.content.Context;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.database.dao.UserDao;
import com.dormelin.ixdarix.core.domain.model.DefaultTarotConfigs;
import com.dormelin.ixdarix.core.domain.preferences.UserTarotPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DomainModule_ProvidesUserTarotPreferencesFactory implements Factory<UserTarotPreferences> {
  public Provider<Context> contextProvider;

  public Provider<AccountProvider> accountProvider;

  public Provider<UserDao> userDaoProvider;

  public Provider<DefaultTarotConfigs> defaultTarotConfigsProvider;

  @Override
  public UserTarotPreferences get() {
    // All four providers are read on every get, left to right, before the module method is called,
    // and an exception from any of them reaches the caller.
    return providesUserTarotPreferences(contextProvider.get(), accountProvider.get(), userDaoProvider.get(), defaultTarotConfigsProvider.get());
  }

  public static UserTarotPreferences providesUserTarotPreferences(Context context,
      AccountProvider accountProvider, UserDao userDao,
      DefaultTarotConfigs defaultTarotConfigs) {
    // A null UserTarotPreferences from the module is rejected here by Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.providesUserTarotPreferences(context, accountProvider, userDao, defaultTarotConfigs));
  }
}
