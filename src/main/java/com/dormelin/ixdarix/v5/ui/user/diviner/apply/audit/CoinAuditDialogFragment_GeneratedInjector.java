/*
 * Declares the one injection method that Hilt_CoinAuditDialogFragment reaches by casting its
 * fragment component to this interface, so that a CoinAuditDialogFragment gets its members filled
 * in.
 */
package com.dormelin.ixdarix.v5.ui.user.diviner.apply.audit;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CoinAuditDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface CoinAuditDialogFragment_GeneratedInjector {
  void inject(CoinAuditDialogFragment coinAuditDialogFragment);
}
