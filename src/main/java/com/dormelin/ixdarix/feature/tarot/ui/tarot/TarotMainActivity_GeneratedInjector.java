/*
 * Entry point installed in the activity component; Hilt_TarotMainActivity casts its component to
 * this type and calls inject to fill the activity's fields.
 */
package com.dormelin.ixdarix.feature.tarot.ui.tarot;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TarotMainActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TarotMainActivity_GeneratedInjector {
    /**
     * Injects dependencies into {@link TarotMainActivity}.
     */
    void inject(TarotMainActivity activity);
}
