/*
 * Hands out cache folders, creating them on demand.
 */
package com.dormelin.ixdarix.app;

import android.content.Context;

import java.io.File;

/**
 * Cache folders of the app, under the app's cache directory so the system may clear them.
 */
public class CacheManager {

    /**
     * Folder for media that the video cache proxy has downloaded; created when missing.
     */
    public static File getVideoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        // The result of mkdirs is not checked; the File is returned whether or not the folder now
        // exists.
        dir.mkdirs();
        return dir;
    }
}
