/*
 * Empty Dagger module installed in the singleton component and linked to RemoteUserAppConfigWorker
 * by OriginatingElement. It declares no bindings of its own.
 */
package com.dormelin.ixdarix.core.data.source.remote.user.appconfig;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = RemoteUserAppConfigWorker.class
)
public interface RemoteUserAppConfigWorker_HiltModule {
}
