/*
 * Factory for EditRecordViewModel, whose constructor takes no arguments. get and newInstance each
 * return a new view model, and InstanceHolder shares a single stateless factory instance.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditRecordViewModel_Factory implements Factory<EditRecordViewModel> {
    @Override
    public EditRecordViewModel get() {
        return newInstance();
    }

    public static EditRecordViewModel newInstance() {
        return new EditRecordViewModel();
    }

    public static final class InstanceHolder {
        public static final EditRecordViewModel_Factory INSTANCE = new EditRecordViewModel_Factory();
    }
}
