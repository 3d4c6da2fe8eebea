/*
 * Entry point installed in the fragment component. Hilt_PaymentMethodDialogFragment casts its
 * component to this type and calls inject to fill the fragment's fields.
 */
package com.dormelin.ixdarix.feature.payment.ui.paymentmethod;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PaymentMethodDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PaymentMethodDialogFragment_GeneratedInjector {
  void inject(PaymentMethodDialogFragment paymentMethodDialogFragment);
}
