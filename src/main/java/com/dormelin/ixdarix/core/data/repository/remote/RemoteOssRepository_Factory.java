/*
 * Constructs RemoteOssRepository from an Android Context obtained through a provider; get()
 * returns a new repository on every call.
 */
package com.dormelin.ixdarix.core.data.repository.remote;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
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
public final class RemoteOssRepository_Factory implements Factory<RemoteOssRepository> {
  // Must hold a provider before get() is used; the Context it returns goes to the repository
  // constructor as is.
  public Provider<Context> contextProvider;

  @Override
  public RemoteOssRepository get() {
    return newInstance(contextProvider.get());
  }

  public static RemoteOssRepository newInstance(Context context) {
    return new RemoteOssRepository(context);
  }
}
