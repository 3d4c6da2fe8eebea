/*
 * Creates Navigators by taking six navigator objects from injected providers and passing them to
 * the Navigators constructor. get reads each provider once per call and then delegates to
 * newInstance, which passes the navigators on in the order it received them.
 */
package com.dormelin.ixdarix.core.navigation;

import com.dormelin.ixdarix.core.navigation.navigator.FollowingAskNavigator;
import com.dormelin.ixdarix.core.navigation.navigator.MessageNavigator;
import com.dormelin.ixdarix.core.navigation.navigator.OfficialRecommendAskNavigator;
import com.dormelin.ixdarix.core.navigation.navigator.RandomAskNavigator;
import com.dormelin.ixdarix.core.navigation.navigator.SeagullNoteNavigator;
import com.dormelin.ixdarix.core.navigation.navigator.SpecifedAskNavigator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Navigators_Factory implements Factory<Navigators> {
  /**
   * None of the six provider fields is set by this class. Each one must be assigned before get
   * runs, or the get call on that field throws NullPointerException.
   */
  public Provider<MessageNavigator> messageNavigatorProvider;

  public Provider<SeagullNoteNavigator> seagullNoteNavigatorProvider;

  public Provider<SpecifedAskNavigator> specifedAskNavigatorProvider;

  public Provider<RandomAskNavigator> randomAskNavigatorProvider;

  public Provider<OfficialRecommendAskNavigator> officialRecommendAskNavigatorProvider;

  public Provider<FollowingAskNavigator> followingAskNavigatorProvider;

  @Override
  public Navigators get() {
    // Java evaluates arguments left to right, so the providers are read in the listed order. If
    // one throws, get fails before Navigators is built, and the providers after it are not read.
    return newInstance(messageNavigatorProvider.get(), seagullNoteNavigatorProvider.get(), specifedAskNavigatorProvider.get(), randomAskNavigatorProvider.get(), officialRecommendAskNavigatorProvider.get(), followingAskNavigatorProvider.get());
  }

  /**
   * Callers that already hold all six navigators can use this static entry and skip the providers
   * entirely.
   */
  public static Navigators newInstance(MessageNavigator messageNavigator,
      SeagullNoteNavigator seagullNoteNavigator, SpecifedAskNavigator specifedAskNavigator,
      RandomAskNavigator randomAskNavigator,
      OfficialRecommendAskNavigator officialRecommendAskNavigator,
      FollowingAskNavigator followingAskNavigator) {
    return new Navigators(messageNavigator, seagullNoteNavigator, specifedAskNavigator, randomAskNavigator, officialRecommendAskNavigator, followingAskNavigator);
  }
}
