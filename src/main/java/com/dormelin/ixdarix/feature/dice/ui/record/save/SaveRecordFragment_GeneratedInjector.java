/*
 * Declares one injection method for SaveRecordFragment in the fragment component;
 * Hilt_SaveRecordFragment.inject casts its component to this type and calls it.
 */
package com.dormelin.ixdarix.feature.dice.ui.record.save;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SaveRecordFragment.class
)
@GeneratedEntryPoint
@InstallIn(value = FragmentComponent.class)
public interface SaveRecordFragment_GeneratedInjector {
  void inject(SaveRecordFragment saveRecordFragment);
}
