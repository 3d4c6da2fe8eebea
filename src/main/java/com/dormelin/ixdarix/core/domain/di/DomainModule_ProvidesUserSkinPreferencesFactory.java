/*
 * Supplies UserSkinPreferences: get resolves a Context, AccountProvider, UserDao,
 * DefaultSkinConfigs and Json from the five provider fields. It passes them to the static
 * providesUserSkinPreferences, which forwards them in the same order to DomainModule.INSTANCE.
 */
package com.dormelin.ixdarix.core.domain.di;

import android.content.Context;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.database.dao.UserDao;
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs;
import com.dormelin.ixdarix.core.domain.preferences.UserSkinPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DomainModule_ProvidesUserSkinPreferencesFactory implements Factory<UserSkinPreferences> {
  public Provider<Context> contextProvider;

  public Provider<AccountProvider> accountProvider;

  public Provider<UserDao> userDaoProvider;

  public Provider<DefaultSkinConfigs> defaultSkinConfigsProvider;

  /**
   * The Json instance handed to the module is the one dependency the tarot factory does not take.
   */
  public Provider<Json> jsonProvider;

  @Override
  public UserSkinPreferences get() {
    // Providers are read left to right on each call, and an exception from any one of them aborts
    // the call before the module method runs.
    return providesUserSkinPreferences(contextProvider.get(), accountProvider.get(), userDaoProvider.get(), defaultSkinConfigsProvider.get(), jsonProvider.get());
  }

  public static UserSkinPreferences providesUserSkinPreferences(Context context,
      AccountProvider accountProvider, UserDao userDao, DefaultSkinConfigs defaultSkinConfigs,
      Json json) {
    // Preconditions.checkNotNullFromProvides rejects a null module result before it reaches injection sites.
    return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.providesUserSkinPreferences(context, accountProvider, userDao, defaultSkinConfigs, json));
  }
}
