/*
 * Supplies the UserDao binding: get resolves an ScDatabase from scDatabaseProvider and passes it
 * to the static providesUserDao, which delegates to the DaoModule singleton. Callers that already
 * hold a database can use the static method directly.
 */
package com.dormelin.ixdarix.core.database.di;

import com.dormelin.ixdarix.core.database.ScDatabase;
import com.dormelin.ixdarix.core.database.dao.UserDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DaoModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  public Provider<ScDatabase> scDatabaseProvider;

  @Override
  public UserDao get() {
    // The database is asked for again on every call.
    return providesUserDao(scDatabaseProvider.get());
  }

  public static UserDao providesUserDao(ScDatabase scDatabase) {
    // The DaoModule result goes through Preconditions.checkNotNullFromProvides, the Dagger helper that rejects a null
    // binding.
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.providesUserDao(scDatabase));
  }
}
