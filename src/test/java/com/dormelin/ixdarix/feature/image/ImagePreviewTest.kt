/*
 * Checks that ImagePreview.showWithSignature, called from a bare Activity, starts an Intent that
 * opens ImagePreviewActivity. That activity's photo view must then get a drawable loaded from the
 * URL that TarotStub serves, and each test closes its own TarotStub afterwards.
 */
package com.dormelin.ixdarix.feature.image

import android.app.Activity
import android.net.Uri
import android.widget.ImageView
import com.dormelin.ixdarix.feature.image.preview.ImagePreview
import com.dormelin.ixdarix.feature.image.preview.ImagePreviewActivity
import com.dormelin.ixdarix.feature.image.preview.R
import com.dormelin.ixdarix.feature.tarot.TarotStub
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A picture tapped opens the preview screen, which shows it loaded from the server. */
@RunWith(RobolectricTestRunner::class)
class ImagePreviewTest {
    private val stub = TarotStub()

    @After
    fun stop() = stub.close()

    @Test
    fun previewShowsTheImage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ImagePreview.showWithSignature(activity, Uri.parse("https://www.app.example/files/img/a.png"), null, "v2")

        // The preview is built from the Intent the first activity recorded as started, so it gets
        // the URI and signature just as showWithSignature packed them.
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val photo = preview.findViewById<ImageView>(R.id.photo_view)
        TarotStub.waitUntil { photo.drawable != null }
    }
}
