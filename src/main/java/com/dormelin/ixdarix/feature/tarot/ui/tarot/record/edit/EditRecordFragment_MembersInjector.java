/*
 * Fills EditRecordFragment's navigators field. injectMembers takes a value from the Navigators
 * provider on each call and passes it to the static injectNavigators, which writes the field
 * directly.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot.record.edit;

import com.dormelin.ixdarix.core.navigation.Navigators;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditRecordFragment_MembersInjector implements MembersInjector<EditRecordFragment> {
    @Override
    public void injectMembers(EditRecordFragment instance) {
        injectNavigators(instance, navigatorsProvider.get());
    }

    public static void injectNavigators(EditRecordFragment instance, Navigators navigators) {
        // This is a direct write, so navigators must stay non-private and reachable from this
        // package.
        instance.navigators = navigators;
    }

    EditRecordFragment_MembersInjector(Provider<Navigators> navigatorsProvider) {
        this.navigatorsProvider = navigatorsProvider;
    }

    private final Provider<Navigators> navigatorsProvider;
}
