package com.dormelin.ixdarix.feature.tarot.ui.tarot.type;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the fragment component implements; the cast in inject() relies on it.
 */
@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface TarotTypeFragment_GeneratedInjector {
  void injectFragment(TarotTypeFragment fragment);
}
