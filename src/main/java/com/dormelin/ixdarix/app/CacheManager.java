package com.dormelin.ixdarix.app;

import android.content.Context;

import java.io.File;

/**
 * Folders the app caches files in, under the app's cache directory.
 */
public class CacheManager {

    /** The folder the audio/video proxy keeps downloaded media in; created when missing. */
    public static File getVideoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
