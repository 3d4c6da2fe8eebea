/*
 * Produces Network objects from an OkHttp Call.Factory and a kotlinx Json instance, and takes each
 * one from its injected provider on every get call.
 */
package com.dormelin.ixdarix.core.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

import okhttp3.Call;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Network_Factory implements Factory<Network> {
  public Provider<Call.Factory> callFactoryProvider;

  public Provider<Json> jsonProvider;

  @Override
  public Network get() {
    // The call factory provider is read before the Json provider, and both fields must be assigned
    // before get runs.
    return newInstance(callFactoryProvider.get(), jsonProvider.get());
  }

  public static Network newInstance(Call.Factory callFactory, Json json) {
    return new Network(callFactory, json);
  }
}
