/*
 * Hilt entry point installed in ActivityComponent; Hilt_WalletActivity.inject casts the generated
 * component to it to inject a WalletActivity once.
 */
package com.dormelin.ixdarix.v3.ui.wallet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WalletActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WalletActivity_GeneratedInjector {
  void inject(WalletActivity walletActivity);
}
