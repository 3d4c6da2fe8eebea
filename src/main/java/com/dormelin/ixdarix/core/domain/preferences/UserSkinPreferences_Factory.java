/*
 * Supplies UserSkinPreferences instances to Dagger. get() draws a Context, a name String, a
 * UserDao, DefaultSkinConfigs and a Json from the five provider fields and passes them to
 * newInstance, which calls the constructor. Each get() call builds a new object.
 */
package com.dormelin.ixdarix.core.domain.preferences;

import android.content.Context;

import com.dormelin.ixdarix.core.database.dao.UserDao;
import com.dormelin.ixdarix.core.domain.model.DefaultSkinConfigs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserSkinPreferences_Factory implements Factory<UserSkinPreferences> {
  public Provider<Context> contextProvider;

  public Provider<String> nameProvider;

  public Provider<UserDao> userDaoProvider;

  public Provider<DefaultSkinConfigs> defaultSkinConfigsProvider;

  public Provider<Json> jsonProvider;

  @Override
  public UserSkinPreferences get() {
    // All five provider fields must be assigned before this runs. They are queried left to right,
    // from contextProvider to jsonProvider, and the first unset one throws a NullPointerException.
    return newInstance(contextProvider.get(), nameProvider.get(), userDaoProvider.get(), defaultSkinConfigsProvider.get(), jsonProvider.get());
  }

  public static UserSkinPreferences newInstance(Context context, String name, UserDao userDao,
      DefaultSkinConfigs defaultSkinConfigs, Json json) {
    return new UserSkinPreferences(context, name, userDao, defaultSkinConfigs, json);
  }
}
