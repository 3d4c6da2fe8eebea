/*
 * Entry-point interface on the activity component. Hilt_DeckListActivity casts its component to it
 * and calls inject to fill DeckListActivity's members.
 */
package com.dormelin.ixdarix.feature.tarot.ui.deck.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeckListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeckListActivity_GeneratedInjector {
  void inject(DeckListActivity deckListActivity);
}
