/*
 * Lazily creates one shared HttpProxyCacheServer that caches video in CacheManager's video
 * directory, and rewrites source URLs so they play through it. Creation uses double-checked
 * locking on the HttpProxyCacheServer class object.
 */
package com.dormelin.ixdarix.app;

import android.content.Context;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCacheManager {
    public interface VideoCacheListener extends CacheListener {
    }

    public static HttpProxyCacheServer proxyServer;

    public static String getProxyUrl(String originUrl){
        return getProxyServer().getProxyUrl(originUrl);
    }

    public static HttpProxyCacheServer getProxyServer() {
        if (proxyServer == null) {
            synchronized (HttpProxyCacheServer.class) {
                Context context = AppManager.getContext();
                // The check is repeated inside the lock, so threads racing past the first check
                // build only one server.
                if (proxyServer == null) {
                    proxyServer = new HttpProxyCacheServer.Builder(context)
                            .cacheDirectory(CacheManager.getVideoCacheDir(context))
                            .build();
                }
            }
        }
        return proxyServer;
    }


}
