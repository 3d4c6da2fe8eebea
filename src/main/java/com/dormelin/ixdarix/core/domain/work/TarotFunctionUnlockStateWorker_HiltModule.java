/*
 * Registers a Dagger module in the singleton component and ties it to
 * TarotFunctionUnlockStateWorker; its body declares no bindings.
 */
package com.dormelin.ixdarix.core.domain.work;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TarotFunctionUnlockStateWorker.class
)
public interface TarotFunctionUnlockStateWorker_HiltModule {
}
