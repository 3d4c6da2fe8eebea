/*
 * Hilt entry point whose inject lets the activity component fill EvaluateActivity's injected
 * members; Hilt_EvaluateActivity.inject casts its component to this type.
 */
package com.dormelin.ixdarix.ui.sound.evaluate;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({})
@OriginatingElement(topLevelClass = EvaluateActivity.class)
@GeneratedEntryPoint
public interface EvaluateActivity_GeneratedInjector {
    public abstract void inject(EvaluateActivity evaluateActivity);
}
