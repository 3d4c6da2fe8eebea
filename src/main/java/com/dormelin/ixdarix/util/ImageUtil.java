/*
 * Exposes one shared constant that picks JPEG as the bitmap compression format.
 */
package com.dormelin.ixdarix.util;

import android.graphics.Bitmap;

public class ImageUtil {

    public static final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
}
