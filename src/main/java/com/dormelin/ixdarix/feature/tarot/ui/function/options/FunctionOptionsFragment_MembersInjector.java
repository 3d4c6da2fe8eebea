/*
 * Writes FunctionOptionsFragment's two injected fields with static setters, one per field.
 * injectMembers throws UnsupportedOperationException on any call, so it cannot be used to fill the
 * fragment.
 */
package com.dormelin.ixdarix.feature.tarot.ui.function.options;

import com.dormelin.ixdarix.core.data.provider.AccountProvider;
import com.dormelin.ixdarix.core.data.source.local.LocalTarotDcFunctionOptionsDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FunctionOptionsFragment_MembersInjector implements MembersInjector<FunctionOptionsFragment> {
  // Members are set through injectAccountProvider and injectDataSource.
  @Override
  public void injectMembers(FunctionOptionsFragment instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectAccountProvider(FunctionOptionsFragment instance,
      AccountProvider accountProvider) {
    instance.accountProvider = accountProvider;
  }

  public static void injectDataSource(FunctionOptionsFragment instance,
      LocalTarotDcFunctionOptionsDataSource dataSource) {
    // The dataSource argument is stored in the field localTarotDcFunctionOptionsDataSource. Each
    // setter overwrites whatever value the field already held.
    instance.localTarotDcFunctionOptionsDataSource = dataSource;
  }
}
