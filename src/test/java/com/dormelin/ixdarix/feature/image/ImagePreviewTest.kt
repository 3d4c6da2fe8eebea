package com.dormelin.ixdarix.feature.image

import android.app.Activity
import android.net.Uri
import com.dormelin.ixdarix.feature.image.preview.ImagePreview
import com.dormelin.ixdarix.feature.image.preview.ImagePreviewActivity
import com.dormelin.ixdarix.feature.image.preview.ImagePreviewArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 39: a picture tapped opens the preview screen with its address and cache signature. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ImagePreviewTest {
    @Test
    fun previewOpensWithTheImage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val uri = Uri.parse("https://www.app.example/files/img/a.png")
        ImagePreview.showWithSignature(activity, uri, null, "v2")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, intent.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(ImagePreviewArgs(uri, "v2"), intent.getParcelableExtra<ImagePreviewArgs>("args"))
    }
}
