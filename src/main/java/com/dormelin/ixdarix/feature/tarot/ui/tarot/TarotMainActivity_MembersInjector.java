/*
 * Fills TarotMainActivity's navigators field. injectMembers takes a fresh value from the
 * Navigators provider on every call and hands it to the static injectNavigators, which assigns the
 * field directly.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot;

import com.dormelin.ixdarix.core.navigation.Navigators;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TarotMainActivity_MembersInjector implements MembersInjector<TarotMainActivity> {
    @Override
    public void injectMembers(TarotMainActivity instance) {
        injectNavigators(instance, navigatorsProvider.get());
    }

    public static void injectNavigators(TarotMainActivity instance, Navigators navigators) {
        // This is a plain field write, so navigators must stay non-private and visible from this
        // package.
        instance.navigators = navigators;
    }

    TarotMainActivity_MembersInjector(Provider<Navigators> navigatorsProvider) {
        this.navigatorsProvider = navigatorsProvider;
    }

    private final Provider<Navigators> navigatorsProvider;
}
