/*
 * Entry point installed in the fragment component; Hilt_EditRecordFragment casts its component to
 * this type and calls inject to fill the fragment's fields.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EditRecordFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditRecordFragment_GeneratedInjector {
    /**
     * Injects dependencies into {@link EditRecordFragment}.
     */
    void inject(EditRecordFragment fragment);
}
