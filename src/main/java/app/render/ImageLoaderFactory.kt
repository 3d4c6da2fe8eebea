/*
 * Chooses the ImageLoader used for decoding. If the manifest meta-data key TAROT_IMAGE_LOADER
 * names a class, that class is built by reflection; otherwise the default ImageLoader is used.
 */
package app.render

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.ixdarix.lib.tarot.content.res.image.ImageLoader

object ImageLoaderFactory {

    fun createImageLoader(context: Context): ImageLoader {
        // API 33 added the ApplicationInfoFlags overload, and older releases take the int flags.
        val application = if (Build.VERSION.SDK_INT >= 33) {
            val flags = PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            context.packageManager.getApplicationInfo(context.packageName, flags)
        } else {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        }

        val meta = application.metaData
        return if (meta != null && meta.containsKey("TAROT_IMAGE_LOADER")) {
            // The named class needs a public Context constructor and must be an ImageLoader, or
            // this throws.
            Class.forName(meta.getString("TAROT_IMAGE_LOADER") !!)
                .getConstructor(Context::class.java)
                .newInstance(context) as ImageLoader
        } else {
            ImageLoader(context)
        }
    }
}
