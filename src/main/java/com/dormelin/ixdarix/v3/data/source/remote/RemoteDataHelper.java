/*
 * Builds service interfaces that all share one fixed base URL, by handing each requested interface
 * class to Network.createService; the class itself holds no state.
 */
package com.dormelin.ixdarix.v3.data.source.remote;

import com.dormelin.ixdarix.net.Network;

/**
 * The newer server of the old stack ({@code api/...} paths, Gson, int code).
 */
public final class RemoteDataHelper {
    public static final String NEW_IXDARIX_SERVER = "https://www.service.example:9002/";

    private RemoteDataHelper() {
    }

    public static <T> T requestNewIxdaRixServer(Class<T> service) {
        return Network.createService(NEW_IXDARIX_SERVER, service);
    }
}
