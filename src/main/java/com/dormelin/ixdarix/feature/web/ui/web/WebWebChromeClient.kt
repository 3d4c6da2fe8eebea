/*
 * Serves a WebView's JavaScript alert, confirm and prompt calls with modal Material dialogs, and
 * answers page file-input requests by launching a document picker, the photo picker or the camera.
 * onShowFileChooser stores the page's callback in filePathCallback and picks a route from the
 * accept types and the capture flag. Each launcher's result handler then turns its output into a
 * Uri array or null. Every route ends in deliverFileChoice, which clears the stored callback
 * before invoking it, so each request is answered at most once. The activity-result launchers are
 * registered in property initializers, so an instance must be built before the activity reaches
 * the started state.
 */
package com.dormelin.ixdarix.feature.web.ui.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dormelin.ixdarix.core.designsystem.app.DesignSystemActivity
import com.dormelin.ixdarix.core.designsystem.util.dpToPx
import com.dormelin.ixdarix.core.designsystem.widget.showActivityToast
import com.dormelin.ixdarix.feature.common.R
import com.dormelin.ixdarix.feature.common.provider.ExternalFileType
import com.dormelin.ixdarix.feature.common.provider.IxdarixFileProvider

/**
 * WebView 文件选择行为。
 *
 * Android 的 [WebChromeClient.onShowFileChooser] 只能将 callback 异步交给宿主处理，
 * 这里负责把返回值转换成 [ValueCallback.onReceiveValue] 的 URI 数组。
 */
internal class WebWebChromeClient(
    private val activity: DesignSystemActivity,
) : WebChromeClient() {
    /**
     * The page callback still waiting for an answer; null when no chooser request is open.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Destination for a camera capture, set just before the camera launch and read back in
     * handleCameraResult.
     */
    private var cameraUri: Uri? = null

    /** 打开系统文件选择器。 */
    private val fileChooserLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result.resultCode, result.data)
        }

    /** 图片缓存拍摄。 */
    private val takePictureLauncher =
        activity.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            handleCameraResult(success)
        }

    /** 视频缓存拍摄。 */
    private val captureVideoLauncher =
        activity.registerForActivityResult(ActivityResultContracts.CaptureVideo()) { success ->
            handleCameraResult(success)
        }

    /** Android 系统媒体选择器单选。 */
    private val pickVisualMediaLauncher =
        activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            deliverFileChoice(uri?.let { arrayOf(it) })
        }

    /** Android 系统媒体选择器多选。 */
    private val pickMultipleVisualMediaLauncher =
        activity.registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(),
        ) { uris ->
            deliverFileChoice(uris.takeIf { it.isNotEmpty() }?.toTypedArray())
        }

    /** 无法使用系统媒体选择器时的兜底。 */
    private val documentPickerLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result.resultCode, result.data)
        }

    /**
     * Returning true tells the WebView the dialog is handled here, so result.confirm must be
     * called later; only the OK button does that.
     */
    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult,
    ): Boolean {
        MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                result.confirm()
            }
            .create()
            .apply {
                // Together with setCancelable(false), this blocks both back-press and outside
                // taps, so the JsResult cannot be left unanswered by dismissal.
                setCanceledOnTouchOutside(false)
            }
            .show()
        return true
    }

    /**
     * Cancel makes JavaScript confirm() return false and OK makes it return true; back-press and
     * outside taps are disabled, so no other way to dismiss exists.
     */
    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult,
    ): Boolean {
        MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                result.cancel()
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                result.confirm()
            }
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }
            .show()
        return true
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult,
    ): Boolean {
        // The field is wrapped in a TextInputLayout with 20 dp of horizontal padding, converted
        // with dpToPx, and is prefilled with the page's default value.
        val inputLayout =
            TextInputLayout(activity).apply {
                layoutParams =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                val horizontalPadding = dpToPx(20f)
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
            }
        inputLayout.addView(
            TextInputEditText(activity).apply {
                textSize = 15f
                setText(defaultValue)
            },
        )
        // OK passes the field's current text to prompt(), while Cancel makes prompt() return null.
        MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setView(inputLayout)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                result.cancel()
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                result.confirm(inputLayout.editText?.text?.toString())
            }
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
            }.show()
        return true
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams,
    ): Boolean {
        // A new request arriving while one is pending answers the old callback with null first, so
        // the earlier input is released before it is replaced.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback

        val acceptTypes = fileChooserParams.acceptTypes
        // Image or video only types go to the capture chooser when capture is requested, otherwise
        // to the media picker; any other accept list uses the intent the WebView builds.
        val isImageOrVideoOnly = acceptsImageOrVideoOnly(acceptTypes)

        if (isImageOrVideoOnly) {
            if (fileChooserParams.isCaptureEnabled) {
                showCaptureChooser(fileChooserParams)
            } else {
                openVisualMediaPicker(fileChooserParams)
            }
        } else {
            try {
                val intent = fileChooserParams.createIntent()
                // Multiple selection is requested explicitly through EXTRA_ALLOW_MULTIPLE when the
                // page input allows it.
                if (fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                val mimeTypes = splitAcceptTypes(fileChooserParams.acceptTypes)
                // EXTRA_MIME_TYPES is added only for two or more types; for example "text/plain,
                // image/png" yields two entries, while a single type is left to the intent as
                // built.
                if (mimeTypes.size > 1) {
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
                }
                fileChooserLauncher.launch(intent)
            } catch (e: Exception) {
                activity.showActivityToast("${activity.getString(R.string.web_chooser_open_failed)}: ${e.message}")
                deliverFileChoice(null)
            }
        }
        return true
    }

    /** 取消未完成的选择并清理拍摄缓存文件。 */
    fun release() {
        // The pending callback is answered first, then the camera Uri is forgotten and the CAMERA
        // "web" directory is cleared through IxdarixFileProvider.
        deliverFileChoice(null)
        cameraUri = null
        IxdarixFileProvider.clearDirectory(activity, ExternalFileType.CAMERA, "web")
    }

    private fun handleActivityResult(
        resultCode: Int,
        intent: Intent?,
    ) {
        // A non-OK result, or a result with no intent, is delivered as a cancel (null).
        if (resultCode != Activity.RESULT_OK || intent == null) {
            deliverFileChoice(null)
            return
        }

        // clipData is read first, where multi-select pickers put their items, so three picked
        // files give a three-element array. An empty or absent clipData falls back to intent.data,
        // and when both are missing uris is null.
        val uris =
            intent.clipData?.let { clipData ->
                if (clipData.itemCount > 0) {
                    Array(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
                } else {
                    null
                }
            } ?: intent.data?.let { arrayOf(it) }
        deliverFileChoice(uris)
    }

    private fun handleCameraResult(success: Boolean) {
        // Local copy of cameraUri; a failed capture or a missing uri yields null. cameraUri is
        // cleared afterwards either way, so a later capture cannot reuse it.
        val capturedUri = cameraUri
        if (success && capturedUri != null) {
            deliverFileChoice(arrayOf(capturedUri))
        } else {
            deliverFileChoice(null)
        }
        cameraUri = null
    }

    private fun deliverFileChoice(uris: Array<Uri>?) {
        // Clearing the field before invoking makes any later call a no-op. This matters because
        // cancel listeners, failure paths and release can all run after a request has already been
        // answered.
        val callback = filePathCallback
        filePathCallback = null
        callback?.onReceiveValue(uris)
    }

    /**
     * Splits each accept entry on ';' or ',' and drops blank pieces. For example ["image/png,
     * video/mp4", ""] becomes ["image/png", "video/mp4"]. A file extension such as ".pdf" is given
     * as its MIME type, or as any type when none is known.
     */
    private fun splitAcceptTypes(acceptTypes: Array<String>): List<String> =
        acceptTypes
            .flatMap { type -> type.split(Regex("[;,]")) }
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .map { type ->
                if (type.startsWith(".")) {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.substring(1).lowercase()) ?: "*/*"
                } else {
                    type
                }
            }

    /** 未过滤空项：任何不是 image/ 或 video/ 的片段（包括空片段）都返回 false。 */
    private fun acceptsImageOrVideoOnly(acceptTypes: Array<String>): Boolean {
        if (acceptTypes.isEmpty()) {
            return false
        }
        return acceptTypes.all { acceptType ->
            acceptType.split(Regex("[;,]")).all { type ->
                type.trim().startsWith("image/") || type.trim().startsWith("video/")
            }
        }
    }

    private fun acceptsVideoOnly(acceptTypes: Array<String>): Boolean {
        // Blank pieces are dropped and extensions are resolved to MIME types before the test, and
        // an empty result counts as not video-only.
        val types = splitAcceptTypes(acceptTypes)
        return types.isNotEmpty() && types.all { type -> type.startsWith("video/") }
    }

    private fun acceptsImageAndVideo(acceptTypes: Array<String>): Boolean {
        val types = splitAcceptTypes(acceptTypes)
        return types.any { type -> type.startsWith("image/") } &&
            types.any { type -> type.startsWith("video/") }
    }

    private fun showCaptureChooser(params: FileChooserParams) {
        val options =
            arrayOf<CharSequence>(
                activity.getString(R.string.web_chooser_capture),
                activity.getString(R.string.web_chooser_gallery),
            )
        // Item 0 opens the camera and item 1 the media picker. Cancelling the dialog answers the
        // callback with null, so it cannot be left pending.
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.web_chooser_title)
            .setItems(options) { _, which ->
                if (which == 0) {
                    openCameraCapture(params)
                } else {
                    openVisualMediaPicker(params)
                }
            }
            .setOnCancelListener {
                deliverFileChoice(null)
            }
            .show()
    }

    private fun openVisualMediaPicker(params: FileChooserParams) {
        val multiple = params.mode == FileChooserParams.MODE_OPEN_MULTIPLE
        // The video-only check runs first, and mixed image and video types give ImageAndVideo.
        // Everything else, including image-only, gives ImageOnly.
        val mediaType =
            when {
                acceptsVideoOnly(params.acceptTypes) -> ActivityResultContracts.PickVisualMedia.VideoOnly
                acceptsImageAndVideo(params.acceptTypes) -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
                else -> ActivityResultContracts.PickVisualMedia.ImageOnly
            }

        // When the photo picker is available, this branch launches it and returns, so
        // EXTRA_MIME_TYPES is never used on this path.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
            try {
                if (multiple) {
                    pickMultipleVisualMediaLauncher.launch(
                        PickVisualMediaRequest.Builder().setMediaType(mediaType).build(),
                    )
                } else {
                    pickVisualMediaLauncher.launch(
                        PickVisualMediaRequest.Builder().setMediaType(mediaType).build(),
                    )
                }
            } catch (e: Exception) {
                activity.showActivityToast("${activity.getString(R.string.web_chooser_open_failed)}: ${e.message}")
                deliverFileChoice(null)
            }
            return
        }

        // The ACTION_PICK fallback browses either the video or the images collection, so mixed
        // image and video types use images. Its result comes back through handleActivityResult.
        val contentUri =
            if (acceptsVideoOnly(params.acceptTypes)) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
        val intent =
            Intent(Intent.ACTION_PICK, contentUri).apply {
                if (multiple) {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
            }
        val mimeTypes = splitAcceptTypes(params.acceptTypes)
        // As in onShowFileChooser, the MIME list is attached only when there are two or more
        // entries.
        if (mimeTypes.size > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
        }
        try {
            documentPickerLauncher.launch(intent)
        } catch (e: Exception) {
            activity.showActivityToast("${activity.getString(R.string.web_chooser_open_failed)}: ${e.message}")
            deliverFileChoice(null)
        }
    }

    private fun openCameraCapture(params: FileChooserParams) {
        // Video-only decides both the file extension and the launcher; any other accept list
        // captures a JPEG photo. The millisecond timestamp gives each capture a distinct name.
        val videoOnly = acceptsVideoOnly(params.acceptTypes)
        val fileName =
            if (videoOnly) {
                "web_capture_${System.currentTimeMillis()}.mp4"
            } else {
                "web_capture_${System.currentTimeMillis()}.jpg"
            }
        val uri =
            IxdarixFileProvider.createFileUri(
                context = activity,
                fileType = ExternalFileType.CAMERA,
                dirName = "web",
                fileName = fileName,
            )
        // Stored before the null check, so a failed file creation leaves cameraUri null and a
        // later result delivers nothing stale.
        cameraUri = uri
        if (uri == null) {
            activity.showActivityToast(R.string.web_chooser_camera_file_failed)
            deliverFileChoice(null)
            return
        }

        try {
            // Both contracts write into the given uri and report only success, which
            // handleCameraResult pairs with cameraUri.
            if (videoOnly) {
                captureVideoLauncher.launch(uri)
            } else {
                takePictureLauncher.launch(uri)
            }
        } catch (e: Exception) {
            activity.showActivityToast("${activity.getString(R.string.web_chooser_open_failed)}: ${e.message}")
            deliverFileChoice(null)
        }
    }

    companion object
}
