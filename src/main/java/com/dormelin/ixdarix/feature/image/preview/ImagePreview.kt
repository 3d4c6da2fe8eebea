/*
 * Opens the full-screen image preview; both functions wrap the URI and an optional signature in
 * ImagePreviewArgs and hand them to ImagePreviewActivity.start.
 */
package com.dormelin.ixdarix.feature.image.preview

import android.app.Activity
import android.net.Uri
import android.widget.ImageView

object ImagePreview {

    /**
     * A null view opens the preview without a shared-element transition.
     */
    fun show(
        activity: Activity,
        imageUri: Uri,
        view: ImageView?,
    ) {
        showWithSignature(
            activity = activity,
            imageUri = imageUri,
            view = view,
            signature = null,
        )
    }

    fun showWithSignature(
        activity: Activity,
        imageUri: Uri,
        view: ImageView?,
        signature: String?,
    ) {
        val args = ImagePreviewArgs(
            imageUri = imageUri,
            signature = signature,
        )

        ImagePreviewActivity.start(
            activity = activity,
            args = args,
            view = view,
        )
    }
}
